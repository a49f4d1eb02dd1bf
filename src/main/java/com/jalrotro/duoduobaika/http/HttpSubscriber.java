package com.jalrotro.duoduobaika.http;

import android.content.Context;

import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.widgets.HudUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调。传入 Context 时请求期间显示加载框；失败时默认提示信息
 */
public abstract class HttpSubscriber<T> implements Observer<T> {
    private Context context;

    public HttpSubscriber() {
    }

    public HttpSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (context != null) {
            HudUtil.show(context);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        onFailure(e instanceof HttpManager.ServerException ? e.getMessage() : "网络连接失败，请稍后重试");
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (context != null) {
            HudUtil.dismiss();
        }
    }

    protected abstract void onSuccess(T t);

    /**
     * 请求失败，显示信息
     */
    protected void onFailure(String msg) {
        ToastUtil.showOnAnyThread(msg);
    }
}

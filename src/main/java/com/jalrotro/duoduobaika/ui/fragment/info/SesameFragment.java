/*
 * Starts sesame credit authorization. The button sends a request with the argument "1", and the
 * reply's isAuth flag decides the next step. For "0", the returned auth URL is opened with a VIEW
 * intent once isAlipayInstalled confirms an app handles the alipays scheme. For "1", the success
 * web page opens and the host activity finishes. Other flag values do nothing.
 */
package com.jalrotro.duoduobaika.ui.fragment.info;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.app.UrlConstants;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.StringUtils;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.databinding.SesameFragmentBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.vo.ZhimaVo;

/**
 * @描述 芝麻信用认证
 */

public class SesameFragment extends BaseFragment<SesameFragmentBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sesame;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_next starts a request; clicks from other views are ignored.
        if (v.getId() == R.id.btn_next) {
            requestSesameAuth();
        }
    }

    public void requestSesameAuth() {
        HttpManager.getApi().requestZhima("1")
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<ZhimaVo>(activity) {
                    @Override
                    protected void onSuccess(ZhimaVo data) {
                        handleAuthResult(data);
                    }

                    protected void handleAuthResult(ZhimaVo zhimaVo) {
                        switch (zhimaVo.getIsAuth()) {
                            // Not yet authorized: an empty auth URL leads to no action and no
                            // message.
                            case "0":
                                String authUrl = zhimaVo.getAuthUrl();
                                if (!StringUtils.isEmpty(authUrl)) {
                                    // The handler check comes before launching, so without the app
                                    // the user gets an install prompt instead of an intent that
                                    // nothing may answer.
                                    if (isAlipayInstalled(activity)) {
                                        Intent aliIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(authUrl));
                                        startActivity(aliIntent);
                                    } else {
                                        ToastUtil.showOnAnyThread("请先安装支付宝APP");
                                    }
                                }
                                break;
                            case "1":
                                Bundle bundle = new Bundle();
                                bundle.putString("page_title", "芝麻信用认证");
                                bundle.putString("page_name", "WebPageFragment");
                                bundle.putString("url", UrlConstants.ZM_SUCCESS_URL);
                                openActivity(ContainerFullActivity.class, bundle);
                                // Finishing the host activity removes this screen, so leaving the
                                // success page does not come back here; it is skipped when
                                // activity is null.
                                if (activity != null) {
                                    activity.finish();
                                }
                                break;
                        }
                    }

                    // Only delegates, so HttpSubscriber's default failure handling applies
                    // unchanged.
                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                    }
                });
    }

    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

}

package com.jalrotro.duoduobaika.http;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.jalrotro.duoduobaika.app.AppConfig;
import com.jalrotro.duoduobaika.util.PreferenceUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口
 */
public class HttpManager {
    private static Api api;
    private static String apiBaseUrl;

    /**
     * 服务器返回的错误（code 不为 0），信息即 msg
     */
    static class ServerException extends Exception {
        ServerException(String msg) {
            super(msg);
        }
    }

    /**
     * 接口实例，服务器地址（AppConfig.getBaseUrl）改变时重建
     */
    public static Api getApi() {
        String baseUrl = AppConfig.getBaseUrl();
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                                builder.header(header.getKey(), header.getValue());
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    /**
     * 请求头：登录后的 token
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", PreferenceUtil.getString("token"));
        return headers;
    }

    /**
     * 在 io 线程请求，主线程回调；取出 data，code 不为 0 时转为错误；页面（owner）销毁时结束
     */
    public static <T> ObservableTransformer<HttpResult<T>, T> handleObservable(final LifecycleOwner owner) {
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .map(new Function<HttpResult<T>, T>() {
                            @Override
                            @SuppressWarnings("unchecked")
                            public T apply(HttpResult<T> result) throws Exception {
                                if (result.getCode() != 0) {
                                    throw new ServerException(result.getMsg());
                                }
                                // RxJava 不能发出 null：没有 data 时给空字符串
                                return result.getData() == null ? (T) "" : result.getData();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeUntil(destroyOf(owner));
            }
        };
    }

    /**
     * owner 销毁时发出一次
     */
    private static Observable<Lifecycle.Event> destroyOf(final LifecycleOwner owner) {
        return Observable.create(new ObservableOnSubscribe<Lifecycle.Event>() {
            @Override
            public void subscribe(final ObservableEmitter<Lifecycle.Event> emitter) {
                final GenericLifecycleObserver observer = new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            emitter.onNext(event);
                        }
                    }
                };
                owner.getLifecycle().addObserver(observer);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        owner.getLifecycle().removeObserver(observer);
                    }
                });
            }
        });
    }
}

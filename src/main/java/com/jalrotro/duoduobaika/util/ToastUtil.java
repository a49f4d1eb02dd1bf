package com.jalrotro.duoduobaika.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jalrotro.duoduobaika.app.App;

public class ToastUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(String message) {
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 可在任意线程调用，在主线程显示
     */
    public static void showOnAnyThread(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(message);
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        });
    }
}

package com.jalrotro.duoduobaika.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrotro.duoduobaika.app.App;

public class PreferenceUtil {

    private static SharedPreferences getPreferences() {
        return App.instance.getSharedPreferences("duoduobaika", Context.MODE_PRIVATE);
    }

    /**
     * 未保存过时返回空字符串
     */
    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}

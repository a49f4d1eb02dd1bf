package com.jalrotro.duoduobaika.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

public class StringUtil {

    /**
     * 版本名称，取不到时为空字符串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 6-20 位，必须同时含有字母和数字，且只能是字母和数字
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{6,20}$");
    }

    /**
     * 10 个字以内的汉字
     */
    public static boolean isChineseOnly(String text) {
        return text != null && text.matches("^[\\u4e00-\\u9fa5]{1,10}$");
    }

    /**
     * 有内容时显示，否则隐藏
     */
    public static void setVisibleIfNotEmpty(View view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}

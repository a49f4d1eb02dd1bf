package com.jalrotro.duoduobaika.app;

import android.text.TextUtils;

import com.jalrotro.duoduobaika.R;

public class AppConfig {

    /**
     * 渠道号
     */
    public static String getChannel() {
        return App.instance.getString(R.string.channel);
    }

    /**
     * 服务器地址：系统属性 duoduobaika.base_url，未设置时取资源 base_url
     */
    public static String getBaseUrl() {
        // A non-empty system property wins. UrlConstants appends paths like "page/..." directly,
        // so the value should end with a slash.
        String baseUrl = System.getProperty("duoduobaika.base_url");
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        return App.instance.getString(R.string.base_url);
    }
}

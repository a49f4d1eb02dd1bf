package com.jalrotro.duoduobaika.app;

import android.app.Application;
import android.text.TextUtils;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.callback.LogoutEvent;
import com.jalrotro.duoduobaika.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {

    /**
     * Set in onCreate. getAppName and AppConfig read it, so calling them before the Application is
     * created fails.
     */
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 保存了 token 即为已登录
     */
    public boolean isLoggedIn() {
        // An empty token counts as logged out, which is what clearLoginData writes.
        return !TextUtils.isEmpty(PreferenceUtil.getString("token"));
    }

    /**
     * 清除登录信息（token 和保存的密码），保留手机号
     */
    public void clearLoginData() {
        PreferenceUtil.putString("token", "");
        PreferenceUtil.putString("password", "");
    }

    /**
     * 退出登录并通知首页
     */
    public void logout() {
        clearLoginData();
        EventBus.getDefault().post(new LogoutEvent());
    }

    public static String getAppName() {
        return instance.getString(R.string.app_name);
    }
}

/*
 * Switches the window's status bar between translucent and normal and picks icon contrast by API
 * level. On MIUI it takes a separate path that sets a vendor dark-mode flag by reflection. MIUI
 * detection checks the manufacturer first, then build.prop through BuildProp. getStatusBarHeight
 * supplies the bar height that StatusBarLayout adds to views.
 */
package com.jalrotro.library.system;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * 设置状态栏透明
     * @param activity
     */
    public static void makeStatusBarTransparent(Activity activity) {
        setStatusBarAppearance(activity, true , true);
    }

    /**
     * 设置状态栏模式
     * @param activity    - 需要操作的Activity
     * @param transparent - 是否使用透明状态栏
     * @param textDark    - 状态栏字体颜色
     */
    public static void setStatusBarAppearance(Activity activity, boolean transparent, boolean textDark) {
        if(transparent) {
            // Below KitKat neither branch does anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //android4.4以上系统支持
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // On MIUI before Nougat the vendor path runs instead of the API-level branches
                // below.
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.N && isMiui()) {
                    setMiuiStatusBarDarkMode(activity);
                }
                else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    // On API 23 and up textDark true sets the light-bar flag, which draws dark icons.
                    if(!textDark) {// 布局延伸至状态栏
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                    else {// 浅色状态栏，字体为深色
                        // setSystemUiVisibility replaces all flags, so this call drops
                        // LAYOUT_STABLE.
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && textDark) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }

            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //android4.4以上系统支持
            // Only the translucent flag is cleared; system UI visibility flags set earlier stay.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static boolean isMiui() {
        try {
            // A xiaomi manufacturer gives true without reading build.prop. Otherwise any one of
            // the three MIUI keys is enough, and an unreadable file gives false.
            if (TextUtils.equals(DeviceUtil.getManufacturer().toLowerCase(), "xiaomi"))
                return true;

            BuildProp buildProp = BuildProp.getInstance();
            return buildProp.getProperty("ro.miui.ui.version.code", null) != null
                    || buildProp.getProperty("ro.miui.ui.version.name", null) != null
                    || buildProp.getProperty("ro.miui.internal.storage", null) != null;

        } catch (IOException e) {
            return false;
        }
    }

    // 小米
    private static void setMiuiStatusBarDarkMode(Activity activity) {
        try {
            Window window = activity.getWindow();
            Class<? extends Window> clazz = window.getClass();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // getInt ignores its argument for a static field. A missing class or field throws into
            // the catch below, which only logs.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
            // isMiui runs again here, which may reread build.prop.
            if (isMiui()) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            Log.w("LOG_CAT", "非MUI系统");
        }
    }

    /**
     * 获取状态栏高度，失败时返回0
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        try{
            // Reads the hidden internal dimen id by reflection and falls back to the public lookup.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field's value is parsed from its text form into the resource id.
            int resourceId = Integer.parseInt(field.get(obj).toString());

            return context.getResources().getDimensionPixelSize(resourceId);
        }
        catch(Exception e1) {
            e1.printStackTrace();
        }
        // getIdentifier returns 0 when no such dimen exists, which makes the result 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

}

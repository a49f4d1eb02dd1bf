/*
 * Wraps a single static KProgressHUD so any screen can show or hide a loading indicator through
 * static calls. show passes a null message to showWithMessage. A new HUD is built only when none
 * is held or the held one is not showing. dismiss releases the instance so the next call builds a
 * fresh one.
 */
package com.jalrotro.duoduobaika.widgets;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 描述：封装常用的loading
 */
public class HudUtil {
    /**
     * One instance shared by every caller; it is not thread-confined by this class, so calls are
     * expected from the UI thread.
     */
    private static KProgressHUD hud;


    public static void show(Context mContext){
        showWithMessage(mContext,null);
    }

    /**
     * 显示HUD
     *
     * @param mContext
     * @param text     显示文字
     */
    public static void showWithMessage(Context mContext, String text) {
        //判断输入是否正常
        if (mContext == null) {
            // Fails fast before the shared hud is touched.
            throw new NullPointerException("context==null");
        }
        //如果hud已经存在，并且正在显示，则再次显示
        if (hud != null && hud.isShowing()) {
            // When the held HUD is still showing, it is reused as is, so the new text argument is
            // not applied.
            hud.iM();
        } else
            //如果hud不存在,或者hud已经存在但是hud已经领藏了
            hud = KProgressHUD.x(mContext)
                    .a(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .ag(text)
                    .B(false)
                    .g(0.5f)
                    .iM();
    }


    /**
     * 销毁HUD
     */
    public static void dismiss() {
        if (hud != null) {
            hud.dismiss();
            // Clearing the field makes the next show build a new HUD with the caller's context.
            hud = null;
        }
    }
}

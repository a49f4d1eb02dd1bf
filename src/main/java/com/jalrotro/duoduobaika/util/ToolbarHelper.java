package com.jalrotro.duoduobaika.util;

import android.app.Activity;
import android.view.View;

import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.library.system.StatusBarLayout;

/**
 * 描述：标题栏（layout_toolbar）的标题和返回键
 */
public class ToolbarHelper {
    private Activity activity;
    private TitleBarBinding toolbar;

    /**
     * @param showBack 是否显示返回键，返回键默认交给页面的返回处理
     */
    public ToolbarHelper(final Activity activity, TitleBarBinding toolbar, boolean showBack) {
        this.activity = activity;
        this.toolbar = toolbar;
        toolbar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        setBackVisible(showBack);
    }

    public void setTitle(String title) {
        toolbar.tvTitle.setText(title);
    }

    public void setTitle(String title, boolean showBack) {
        setTitle(title);
        setBackVisible(showBack);
    }

    /**
     * @param fitStatusBar 标题栏延伸到透明状态栏下
     */
    public void setTitle(String title, boolean showBack, boolean fitStatusBar) {
        setTitle(title, showBack);
        if (fitStatusBar) {
            StatusBarLayout.applyStatusBarPadding(activity, toolbar.toolbar);
        }
    }

    /**
     * @param backListener 返回键的点击处理
     */
    public void setTitle(String title, View.OnClickListener backListener) {
        setTitle(title, true);
        toolbar.tvLeft.setOnClickListener(backListener);
    }

    public void showBackButton() {
        setBackVisible(true);
    }

    private void setBackVisible(boolean visible) {
        toolbar.tvLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Resizes an activity's content view when the soft keyboard covers part of the window. attach
 * builds an adjuster that registers a global layout listener on the first child of
 * android.R.id.content. On each layout pass it measures the visible window frame. When more than a
 * quarter of the root height is hidden, the content is shrunk to the visible height; otherwise it
 * is restored to full height. The translucent status flag decides whether the frame's top offset
 * is subtracted.
 */
package com.jalrotro.duoduobaika.widgets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 描述：软键盘弹出时调整内容区域高度
 */
public class SoftKeyboardAdjuster {
    /**
     * The attached activity, consulted for its own status bar flag.
     */
    private Activity mActivity;
    private View contentView;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * The new instance stays reachable through the listener it registers, so the return value is
     * not needed. Call after setContentView: the content frame must have a child, and that child's
     * layout params must be FrameLayout.LayoutParams.
     */
    public static void attach(Activity activity){
        new SoftKeyboardAdjuster(activity);
    }

    private SoftKeyboardAdjuster(Activity activity) {
        mActivity=activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    adjustContentHeight();
                }
            });
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - visibleHeight;
            // A hidden share above a quarter counts as an open keyboard. With a root of 1920 and
            // 1000 visible, 920 > 480, so the height becomes 1000. With 1800 visible, 120 is below
            // 480, so the height goes back to 1920.
            if (heightDifference > (rootViewHeight / 4)) {
                contentLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                contentLayoutParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            // requestLayout triggers another global layout pass; recording the height here makes
            // that pass see no change and stop.
            lastVisibleHeight = visibleHeight;
        }
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // With a translucent status bar the content is drawn from the top of the screen, so the
        // full bottom edge is used. Otherwise the status bar height (r.top) is subtracted.
        if(hasTranslucentStatus(mActivity))
            return r.bottom;
        else
            return r.bottom - r.top;
    }


    private boolean hasTranslucentStatus(Activity activity) {
        int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        return (activity.getWindow().getAttributes().flags & flag) == flag;
    }
}

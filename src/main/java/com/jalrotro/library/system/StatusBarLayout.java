/*
 * Makes the status bar transparent, then, in a runnable posted to the view, grows the view by the
 * status bar height. By default it also pushes the view's content down with top padding so that it
 * sits below the bar. New layout params are created only for LinearLayout, RelativeLayout and
 * FrameLayout parents.
 */
package com.jalrotro.library.system;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class StatusBarLayout {

    /**
     * 应用状态栏Padding布局
     */
    public static void applyStatusBarPadding(Activity activity, View view) {
        applyStatusBarLayout(activity, view, false);
    }

    /**
     * 应用状态栏布局
     * @param activity
     * @param isPadding 为true时不设置顶部Padding
     */
    public static void applyStatusBarLayout(final Activity activity, final View view, final boolean isPadding) {
        StatusBarUtil.makeStatusBarTransparent(activity);
        // Posting defers the size read to a later turn of the UI thread, after the view can have
        // been measured.
        view.post(new Runnable() {
            @Override
            public void run() {
                int viewHeight = view.getMeasuredHeight();
                // Example: a measured height of 56 and a bar height of 24 give a height of 80 with
                // width MATCH_PARENT; views with any other parent keep their params.
                if(view.getParent() instanceof LinearLayout) {
                    view.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            viewHeight+ StatusBarUtil.getStatusBarHeight(activity))
                    );
                }
                else if(view.getParent() instanceof RelativeLayout) {
                    view.setLayoutParams(new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            viewHeight+ StatusBarUtil.getStatusBarHeight(activity))
                    );
                }
                else if(view.getParent() instanceof FrameLayout) {
                    view.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            viewHeight+ StatusBarUtil.getStatusBarHeight(activity))
                    );
                }

                // The top padding is replaced, not added to.
                if(!isPadding)
                    view.setPadding(view.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(activity), view.getPaddingRight(), view.getPaddingBottom());
            }
        });
    }
}

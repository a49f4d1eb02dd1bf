package com.jalrotro.duoduobaika.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 描述：不拦截横向滑动的下拉刷新布局（内部可放轮播图）
 */
public class FreeSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float downX, downY;
    private boolean horizontalDrag;

    public FreeSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public FreeSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Distance in pixels a finger must move before it counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each gesture starts undecided.
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // 横向滑动交给子View处理
                if (horizontalDrag || (dx > touchSlop && dx > Math.abs(ev.getY() - downY))) {
                    horizontalDrag = true;
                    // Not intercepting leaves the move events to the child view.
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

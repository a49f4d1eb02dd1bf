package com.jalrotro.library.rvlib.loadmore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

/**
 * description： 加载更多的底部View
 */
public abstract class LoadMoreView extends FrameLayout implements LoadMoreState {

    /**
     * Code only: inflating this view from XML would need a constructor taking an AttributeSet.
     */
    public LoadMoreView(@NonNull Context context) {
        super(context);
    }
}

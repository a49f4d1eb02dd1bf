package com.jalrotro.library.rvlib.loadmore;

/**
 * description： 加载更多的状态
 */

public interface LoadMoreState {
    /**
     * 正在加载时的显示的布局
     */
    void onLoading();

    /**
     * 隐藏加载中的Progress
     */
    void hideProgress();

    /**
     * 显示无更多数据的布局
     */
    void showNoMoreData();

    /**
     * 加载复位，即初始状态
     */
    void onReset();
}

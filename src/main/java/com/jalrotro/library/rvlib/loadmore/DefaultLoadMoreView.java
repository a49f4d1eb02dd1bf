/*
 * Builds a load-more footer by inflating a layout with a progress bar and a text view, then
 * changes their text and visibility as the overridden state methods are called. The constructor
 * inflates and binds it first, so the state methods can rely on the binding.
 */
package com.jalrotro.library.rvlib.loadmore;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrotro.library.LayoutResources;
import com.jalrotro.library.databinding.ProgressBinding;

/**
 * description： 默认的加载更多
 */

public class DefaultLoadMoreView extends LoadMoreView {
    private ProgressBinding binding;

    public DefaultLoadMoreView(@NonNull Context context) {
        super(context);
        inflateLoadingView(context);
    }

    private void inflateLoadingView(Context context) {
        // Passing false takes layout params from this parent without attaching, so the explicit
        // addView below adds it exactly once.
        View loadingView = LayoutInflater.from(context).inflate(LayoutResources.LayoutIds.default_loading, this, false);
        binding = DataBindingUtil.bind(loadingView);
        addView(loadingView);
    }

    @Override
    public void onLoading() {
        // Only the text changes, so a progress bar hidden earlier stays hidden until onReset shows
        // it again.
        binding.textView.setText("正在加载...");
    }

    @Override
    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNoMoreData() {
        binding.textView.setText("已加载全部");
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        // Back to the first state: the progress bar and no text.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.textView.setText("");
    }
}

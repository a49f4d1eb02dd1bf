package com.jalrotro.library.rvlib;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * description： 持有条目binding的ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public ViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * 空布局和加载更多的底部没有binding
     */
    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Null when the holder was built from a bare View, as for the empty layout and the load-more
     * footer.
     */
    public ViewDataBinding getBinding() {
        return binding;
    }
}

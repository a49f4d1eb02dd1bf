package com.jalrotro.library.rvlib;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrotro.library.LayoutResources;
import com.jalrotro.library.rvlib.loadmore.DefaultLoadMoreView;
import com.jalrotro.library.rvlib.loadmore.LoadMoreView;

import java.util.List;

/**
 * description： 通用适配器：空布局、分页加载更多、多种条目布局
 */
public class CommonAdapter<T> extends PureAdapter<T> {
    /**
     * Extreme negative values cannot collide with the positive layout ids used as view types.
     */
    private static final int TYPE_EMPTY = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;
    /**
     * A page with fewer than 10 items means there are no more pages.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * READY goes to LOADING in startLoadMore; onLoadResult sets READY or NO_MORE; resetLoadMore
     * goes back to READY.
     */
    private static final int STATE_READY = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;

    private boolean emptyViewEnabled;
    private boolean loadMoreWhenNotFull;
    private RecyclerView recyclerView;
    private LoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView;
    private int loadMoreState = STATE_READY;
    private ViewTypeProvider viewTypeProvider;
    private final SparseIntArray viewTypeLayouts = new SparseIntArray();

    public CommonAdapter() {
    }

    public CommonAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public CommonAdapter<T> setEmptyViewEnabled(boolean emptyViewEnabled) {
        this.emptyViewEnabled = emptyViewEnabled;
        return this;
    }

    /**
     * 数据不满一屏时，底部出现也加载下一页
     */
    public CommonAdapter<T> setLoadMoreWhenNotFull(boolean loadMoreWhenNotFull) {
        this.loadMoreWhenNotFull = loadMoreWhenNotFull;
        return this;
    }

    /**
     * The footer row exists only after this call, since getItemCount counts it only when
     * loadMoreView is set.
     */
    public CommonAdapter<T> enableLoadMore(RecyclerView recyclerView, LoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.loadMoreListener = listener;
        this.loadMoreView = new DefaultLoadMoreView(recyclerView.getContext());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 滑到底部时加载下一页
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
        return this;
    }

    public CommonAdapter<T> setViewTypeProvider(ViewTypeProvider viewTypeProvider) {
        this.viewTypeProvider = viewTypeProvider;
        return this;
    }

    @Override
    public CommonAdapter<T> addData(List<T> list) {
        super.addData(list);
        return this;
    }

    @Override
    public CommonAdapter<T> setBindListener(BindListener bindListener) {
        super.setBindListener(bindListener);
        return this;
    }

    @Override
    public CommonAdapter<T> setClickListener(ClickListener clickListener) {
        super.setClickListener(clickListener);
        return this;
    }

    @Override
    public CommonAdapter<T> bindRecyclerView(RecyclerView recyclerView) {
        super.bindRecyclerView(recyclerView);
        return this;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * 刷新前复位加载更多
     */
    public void resetLoadMore() {
        // Without this, a list that reached NO_MORE would never load again after a refresh.
        loadMoreState = STATE_READY;
        if (loadMoreView != null) {
            loadMoreView.onReset();
        }
    }

    /**
     * 一页数据返回后调用：不满一页即没有更多数据
     *
     * @param isRefresh 是否为刷新的第一页
     * @param count     本页的条数
     */
    public void onLoadResult(boolean isRefresh, int count) {
        // For example, 10 items keep it READY, while 7 or 0 items give NO_MORE.
        loadMoreState = count < getPageSize() ? STATE_NO_MORE : STATE_READY;
        if (loadMoreView == null) {
            return;
        }
        if (loadMoreState == STATE_NO_MORE) {
            loadMoreView.showNoMoreData();
        } else {
            loadMoreView.hideProgress();
        }
    }

    private void startLoadMore() {
        // Only one load at a time, none after the last page, and none while the list is empty.
        if (loadMoreState != STATE_READY || loadMoreListener == null || getData().isEmpty()) {
            return;
        }
        loadMoreState = STATE_LOADING;
        // onReset clears any earlier no-more state before the loading progress shows.
        loadMoreView.onReset();
        loadMoreView.onLoading();
        // 不能在RecyclerView布局的过程中改动数据
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMore();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // When empty, the only row (if any) is the empty view.
        if (getData().isEmpty()) {
            return TYPE_EMPTY;
        }
        // The row just past the data is the load-more footer.
        if (position == getData().size()) {
            return TYPE_LOAD_MORE;
        }
        if (viewTypeProvider != null) {
            int viewType = viewTypeProvider.getItemViewType(position);
            // onCreateViewHolder gets only the view type, so the layout is recorded here; each
            // view type must always map to the same layout.
            viewTypeLayouts.put(viewType, viewTypeProvider.getLayoutId(position));
            return viewType;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutResources.LayoutIds.layout_no_data, parent, false));
        }
        if (viewType == TYPE_LOAD_MORE) {
            // The single footer view is reused, and a view can have only one parent, so it is
            // detached before a new holder takes it.
            if (loadMoreView.getParent() != null) {
                ((ViewGroup) loadMoreView.getParent()).removeView(loadMoreView);
            }
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(loadMoreView);
        }
        if (viewTypeProvider != null) {
            return super.onCreateViewHolder(parent, viewTypeLayouts.get(viewType));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_EMPTY) {
            return;
        }
        if (viewType == TYPE_LOAD_MORE) {
            // When the list does not fill the screen it cannot scroll, so onScrolled never fires;
            // binding the footer starts the load instead.
            if (loadMoreWhenNotFull) {
                startLoadMore();
            }
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (getData().isEmpty()) {
            // An empty list has no footer: one row for the empty view, or none.
            return emptyViewEnabled ? 1 : 0;
        }
        // For example, 10 items with load-more enabled give 11 rows.
        return getData().size() + (loadMoreView == null ? 0 : 1);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface ViewTypeProvider {
        int getLayoutId(int position);

        int getItemViewType(int position);
    }
}

/*
 * Shows the user's messages in a paged, pull-to-refresh list. A refresh resets pageIndex to 1 and
 * replaces the rows, while load-more, fired by the adapter, advances pageIndex and appends. Both
 * paths share loadMessages. Each request captures the isRefresh value it started with, so that a
 * late answer can be compared with the latest request. The list also refreshes when the app
 * returns to the foreground, and tapping a row opens MessageDetailFragment with that message's id.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.RefreshListBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.vo.MessageVo;
import com.jalrotro.library.rvlib.CommonAdapter;

import java.util.List;

public class MessageFragment extends BaseFragment<RefreshListBinding> implements
        SwipeRefreshLayout.OnRefreshListener, CommonAdapter.LoadMoreListener {
    /**
     * 1-based number of the last page requested; a failed load-more moves it back by one.
     */
    private int pageIndex = 1;
    /**
     * Kind of the latest request started, true for refresh and false for load-more; callbacks
     * compare it with their own captured copy.
     */
    private boolean isRefresh;

    private CommonAdapter<MessageVo> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    protected void initViews() {
        initList();
        autoRefresh();
    }

    private void initList() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        // Shows an empty view for an empty list, and lets load-more fire even when the first page
        // does not fill the screen.
        adapter = new CommonAdapter<MessageVo>(R.layout.item_message).setEmptyViewEnabled(true)
                .setLoadMoreWhenNotFull(true)
                .setClickListener(new CommonAdapter.ClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        Bundle args = new Bundle();
                        args.putString("page_title", "消息详情");
                        // The position indexes straight into the adapter's data, so the data and
                        // the rows must stay in step.
                        args.putString("id", adapter.getData().get(position).getId());
                        args.putString("page_name", "MessageDetailFragment");
                        openActivity(ContainerActivity.class, args);
                    }
                }).enableLoadMore(binding.rvList, this)
                .bindRecyclerView(binding.rvList);

        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void autoRefresh() {
        // Posted so the spinner is set once the layout is attached; setRefreshing does not call
        // the refresh listener itself, hence the explicit onRefresh.
        binding.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        loadMessages();
    }

    private void loadMessages() {
        // Each answer is handled as the kind of request that asked for it.
        final boolean refresh = isRefresh;
        HttpManager.getApi().getUserMessages(pageIndex, adapter.getPageSize())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<List<MessageVo>>() {
                    @Override
                    protected void onSuccess(List<MessageVo> result) {
                        showMessages(result);
                    }

                    protected void showMessages(List<MessageVo> messageVos) {
                        // A load-more answer that a later refresh overtook is dropped.
                        if (!refresh && isRefresh) return;
                        binding.swipeRefreshLayout.setRefreshing(false);

                        // A refresh re-arms load-more, clears the old rows if there are any, then
                        // adds the new first page.
                        if (refresh) adapter.resetLoadMore();

                        if (refresh && adapter.getData().size() != 0) {
                            adapter.clearData();
                        }

                        adapter.addData(messageVos);
                        // The adapter is told which kind of load finished and how many items came
                        // back.
                        adapter.onLoadResult(refresh, messageVos.size());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // The failed page is asked for again by the next load-more.
                        if (!refresh && !isRefresh) {
                            // Example: pageIndex 3 fails and drops back to 2, so the next
                            // load-more asks for page 3 again. A failed refresh, or a load-more
                            // already overtaken by a refresh, changes no page count and keeps the
                            // current rows.
                            pageIndex--;
                            adapter.resetLoadMore();
                        }
                    }
                });
    }

    @Override
    protected void onReturnToForeground() {
        // Each return to the foreground reloads from page 1 and, on success, replaces every page
        // already loaded.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        pageIndex++;
        loadMessages();
    }
}

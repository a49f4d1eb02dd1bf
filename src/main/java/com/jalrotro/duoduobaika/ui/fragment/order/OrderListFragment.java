/*
 * Shows one paged, pull-to-refresh list of orders for the type given in its arguments. A refresh
 * sets page back to 1 and replaces the rows, while load-more advances page and appends; both go
 * through loadOrders. The page and isRefresh fields are shared between these entry points and the
 * asynchronous callbacks, which compare them with the kind of request that produced each answer. A
 * refresh runs on every resume while the user is logged in, and tapping a row opens that order's
 * detail page in a container activity.
 */
package com.jalrotro.duoduobaika.ui.fragment.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.app.App;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.databinding.OrderItemBinding;
import com.jalrotro.duoduobaika.databinding.RefreshListBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.vo.OrderVo;
import com.jalrotro.duoduobaika.vo.ResultList;
import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.library.rvlib.ViewHolder;

public class OrderListFragment extends BaseFragment<RefreshListBinding> implements SwipeRefreshLayout.OnRefreshListener, CommonAdapter.LoadMoreListener {
    private CommonAdapter<OrderVo> adapter;
    /**
     * Order type sent with every list request, read from the "type" argument.
     */
    private int type;
    /**
     * One-based page number: onRefresh resets it to 1 and onLoadMore increments it before
     * requesting.
     */
    private int page = 1;
    /**
     * Kind of the most recently started request: true after onRefresh, false after onLoadMore.
     */
    private boolean isRefresh;

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // Without arguments neither the adapter nor the refresh listener is set up.
        if (bundle == null) return;

        type = bundle.getInt("type");
        initAdapter();
        initData();
    }

    private void initAdapter() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<OrderVo>(R.layout.item_order_list).setEmptyViewEnabled(true).setBindListener(new CommonAdapter.BindListener() {
            @Override
            public void onBind(ViewHolder holder, Integer position) {
                OrderItemBinding orderItemBinding = (OrderItemBinding) holder.getBinding();
                // Every branch sets the background and all three text colours, so a row view
                // reused from another status never keeps the wrong colours. Statuses 5 and 8 are
                // greyed out, 7 gets the warning colour, and any other status gets the theme
                // colour.
                int status = adapter.getData().get(position).getStatus();
                switch (status) {
                    case 5:
                    case 8:
                        // grayed-out item
                        orderItemBinding.rootLayout.setBackgroundColor(0xFFF9F9F9);
                        orderItemBinding.moneyDayText.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        orderItemBinding.moneyUnitText.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        orderItemBinding.statusText.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                        break;
                    case 7:
                        orderItemBinding.rootLayout.setBackgroundResource(R.color.white);
                        orderItemBinding.moneyDayText.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                        orderItemBinding.moneyUnitText.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                        orderItemBinding.statusText.setTextColor(ContextCompat.getColor(activity, R.color.warn));
                        break;
                    default:
                        orderItemBinding.rootLayout.setBackgroundResource(R.color.white);
                        orderItemBinding.statusText.setTextColor(ContextCompat.getColor(activity, R.color.theme_text));
                        orderItemBinding.moneyDayText.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                        orderItemBinding.moneyUnitText.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                        break;
                }
            }
        }).setClickListener(new CommonAdapter.ClickListener() {
            @Override
            public void onItemClick(Integer position) {
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "订单详情");
                // The detail page is chosen by name and receives the tapped order's id.
                bundle.putString("orderId", adapter.getData().get(position).getId());
                bundle.putString("page_name", "OrderDetailFragment");
                openActivity(ContainerActivity.class, bundle);
            }
        }).enableLoadMore(binding.rvList, this)
                .bindRecyclerView(binding.rvList);

        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens only here or through user actions, since initData does nothing; page 1
        // is reloaded every time the fragment resumes.
        if (App.instance.isLoggedIn()) {
            onRefresh();
        }
    }

    private void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        loadOrders();
    }

    private void loadOrders() {
        // Each answer is handled as the kind of request that asked for it.
        final boolean refresh = isRefresh;
        // The page size comes from the adapter, so the request and the adapter's paging agree on
        // how many rows make a full page.
        HttpManager.getApi().orderList(type, page, adapter.getPageSize())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<ResultList<OrderVo>>() {
                    @Override
                    protected void onSuccess(ResultList<OrderVo> result) {
                        handleResult(result);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                        // The spinner is stopped on every failure, whatever kind of request
                        // failed.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // The failed page is asked for again by the next load-more.
                        if (!refresh && !isRefresh) {
                            // Only when both this request and the latest one are load-more.
                            // Example: page 3 fails, page drops back to 2, and the next load-more
                            // asks for 3 again. If a refresh started meanwhile, page is already 1
                            // and must not be lowered.
                            page--;
                            adapter.resetLoadMore();
                        }
                    }

                    protected void handleResult(ResultList<OrderVo> result) {
                        // A load-more answer that a later refresh overtook is dropped.
                        if (!refresh && isRefresh) return;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // A refresh answer re-arms load-more and clears the old rows before
                        // appending, so page 1 replaces the list instead of adding to it.
                        if (refresh) {
                            adapter.resetLoadMore();
                            if (adapter.getData().size() != 0) {
                                adapter.clearData();
                            }
                        }
                        adapter.addData(result.getList());
                        // Tells the adapter the request kind and how many rows came back.
                        adapter.onLoadResult(refresh, result.getList().size());
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Marks load-more as the latest request, so this answer is handled as an append and a
        // failure may roll the page back.
        isRefresh = false;
        // The page is advanced before the request and rolled back if it fails.
        page++;
        loadOrders();
    }
}

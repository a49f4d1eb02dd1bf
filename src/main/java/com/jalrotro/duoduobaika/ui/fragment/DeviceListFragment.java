/*
 * Shows a paged, pull-to-refresh list of devices and lets the user pick one. A refresh resets page
 * to 1 and a load-more advances it. Both go through loadDevices, which records which kind of
 * request it sent so late answers can be told apart. Picking a row saves that device as JSON in
 * preferences under select_device and finishes the host activity.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.DeviceItemBinding;
import com.jalrotro.duoduobaika.databinding.RefreshListBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ImageLoader;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.vo.DeviceVo;
import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.library.rvlib.ViewHolder;

import java.util.List;

public class DeviceListFragment extends BaseFragment<RefreshListBinding> implements SwipeRefreshLayout.OnRefreshListener, CommonAdapter.LoadMoreListener {

    /**
     * Set to true when a refresh starts and to false when a load-more starts; it stays true after
     * the refresh answer arrives, until the next load-more.
     */
    private boolean isRefreshing;
    /**
     * Reset to 1 on refresh and incremented on load more; each request asks for this page.
     */
    private int page = 1;
    private CommonAdapter<DeviceVo> adapter;

    @Override
    protected void initViews() {
        initRecyclerView();
        autoRefresh();
    }

    private void initRecyclerView() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        // The page size for every request comes from this adapter, so the adapter must exist
        // before the first loadDevices call.
        adapter = new CommonAdapter<DeviceVo>(R.layout.item_device_list)
                .setEmptyViewEnabled(true)
                .setLoadMoreWhenNotFull(true)
                .enableLoadMore(binding.rvList, this)//开启加载更多和null数据空视图
                .setBindListener(new CommonAdapter.BindListener() {
                    @Override
                    public void onBind(ViewHolder viewHolder, Integer position) {
                        //绑定数据
                        DeviceItemBinding itemBinding = (DeviceItemBinding) viewHolder.getBinding();
                        ImageLoader.load(DeviceListFragment.this, itemBinding.phoneIcon, R.mipmap.ic_mobile, adapter.getData().get(position).getPiceUrl());
                    }
                })
                .setClickListener(new CommonAdapter.ClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        PreferenceUtil.putString("select_device", new Gson().toJson(adapter.getData().get(position)));
                        activity.finish();
                    }
                })
                .bindRecyclerView(binding.rvList);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void autoRefresh() {
        // Posted to the view's queue so setRefreshing runs once the layout is ready; the first
        // page is then loaded as a normal refresh.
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
        isRefreshing = true;
        page = 1;
        loadDevices();
    }

    private void loadDevices() {
        // Each answer is handled as the kind of request that asked for it.
        final boolean refresh = isRefreshing;
        HttpManager.getApi().devicelist(page, adapter.getPageSize()).compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<List<DeviceVo>>(activity) {
                    @Override
                    protected void onSuccess(List<DeviceVo> result) {
                        showDevices(result);
                    }

                    protected void showDevices(List<DeviceVo> datas) {
                        // A load-more answer that a later refresh overtook is dropped.
                        if (!refresh && isRefreshing) return;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (refresh) {
                            // A refresh restarts the load-more state and replaces the old rows
                            // instead of adding to them.
                            adapter.resetLoadMore();
                            if (adapter.getData().size() != 0) {
                                adapter.clearData();
                            }
                        }
                        adapter.addData(datas);
                        // Reports the kind of load and the number of rows received to the
                        // adapter's load-more handling.
                        adapter.onLoadResult(refresh, datas.size());//处理刷新和加载更多数据
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // The failed page is asked for again by the next load-more.
                        if (!refresh && !isRefreshing) {
                            page--;
                            adapter.resetLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        page++;
        loadDevices();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_list;
    }
}

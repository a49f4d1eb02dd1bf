package com.jalrotro.duoduobaika.packingui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.FragmentNewsBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.vo.MessageVo;
import com.jalrotro.library.rvlib.CommonAdapter;

import java.util.List;

/**
 * News list of the "发现" tab; a row opens its detail page.
 */
public class NewsFragment extends BaseFragment<FragmentNewsBinding> implements CommonAdapter.LoadMoreListener {
    private int pageIndex = 1;

    private CommonAdapter<MessageVo> adapter;

    @Override
    protected void initViews() {
        binding.setFragment(this);
        initList();
        loadNews();
    }

    private void initList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<MessageVo>(R.layout.item_message_time).setEmptyViewEnabled(true)
                .setClickListener(new CommonAdapter.ClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        MessageVo news = adapter.getData().get(position);
                        // NewsDetailsFragment shows "content" as the title and "tvtitle" as the
                        // body.
                        Bundle args = new Bundle();
                        args.putString("page_title", "资讯详情");
                        args.putString("content", news.getTitle());
                        args.putString("time", news.getCreateTime());
                        args.putString("tvtitle", news.getContent());
                        args.putString("page_name", "NewsDetailsFragment");
                        openActivity(ContainerActivity.class, args);
                    }
                }).enableLoadMore(binding.recyclerView, this)
                .bindRecyclerView(binding.recyclerView);
    }

    private void loadNews() {
        HttpManager.getApi().newsList(pageIndex, adapter.getPageSize())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<List<MessageVo>>(activity) {
                    @Override
                    protected void onSuccess(List<MessageVo> news) {
                        adapter.addData(news);
                        adapter.onLoadResult(pageIndex == 1, news.size());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                        // The failed page is asked for again by the next load-more.
                        if (pageIndex > 1) {
                            pageIndex--;
                            adapter.resetLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadNews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }
}

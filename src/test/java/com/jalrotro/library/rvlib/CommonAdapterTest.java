package com.jalrotro.library.rvlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.library.databinding.ProgressBinding;
import com.jalrotro.library.rvlib.loadmore.DefaultLoadMoreView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A tall screen, matched by layout()'s 480 by 2000 pixels, lets a full page and its footer all
 * become children, which footer() relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w480dp-h2000dp")
public class CommonAdapterTest {

    private RecyclerView recyclerView;
    private CommonAdapter<String> adapter;
    private int loadMoreCalls;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        // Empty view and load-more are both on: an empty list gives one item, a list with rows one
        // footer item more.
        adapter = new CommonAdapter<String>(R.layout.item_text).setEmptyViewEnabled(true)
                .setLoadMoreWhenNotFull(true)
                .enableLoadMore(recyclerView, new CommonAdapter.LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadMoreCalls++;
                    }
                }).bindRecyclerView(recyclerView);
    }

    private List<String> page(int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add("row " + i);
        }
        return rows;
    }

    private void layout() {
        // Applies posted adapter changes before measuring.
        ShadowLooper.idleMainLooper();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        // Runs work posted during layout before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    private ProgressBinding footer() {
        // The footer is the last laid-out child; the cast fails if layout stops before reaching
        // it.
        DefaultLoadMoreView footer = (DefaultLoadMoreView) recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        return android.databinding.DataBindingUtil.bind(footer.getChildAt(0));
    }

    @Test
    public void emptyListShowsTheEmptyViewOnly() {
        layout();
        // The single item is the empty view; no footer and no load-more call.
        assertEquals(1, adapter.getItemCount());
        assertEquals(0, loadMoreCalls);
    }

    @Test
    public void fullPageKeepsLoadingAndShortPageEndsIt() {
        adapter.addData(page(adapter.getPageSize()));
        // true with a full page means more may follow, so laying out the footer asks for the next
        // page.
        adapter.onLoadResult(true, adapter.getPageSize());
        layout();
        // the rows are bound through the item binding's variable 3
        assertEquals("row 0", ((TextView) recyclerView.getChildAt(0)).getText().toString());
        assertEquals(adapter.getPageSize() + 1, adapter.getItemCount());
        // Exactly once, although addData and layout both ran.
        assertEquals(1, loadMoreCalls);
        assertEquals("正在加载...", footer().textView.getText().toString());

        adapter.addData(page(3));
        // false with a short page ends paging: the footer shows the all-loaded text, hides its
        // progress and stops calling the listener.
        adapter.onLoadResult(false, 3);
        layout();
        assertEquals("已加载全部", footer().textView.getText().toString());
        assertEquals(View.GONE, footer().progressBar.getVisibility());
        assertEquals(1, loadMoreCalls);

        // a refresh starts the paging again
        adapter.resetLoadMore();
        adapter.clearData();
        adapter.addData(page(adapter.getPageSize()));
        layout();
        assertEquals(View.VISIBLE, footer().progressBar.getVisibility());
        // The new full page shows progress again and calls the listener a second time.
        assertEquals(2, loadMoreCalls);
    }

    @Test
    public void defaultLoadMoreViewShowsItsStates() {
        // A footer outside any list, driven through its states directly.
        DefaultLoadMoreView view = new DefaultLoadMoreView(recyclerView.getContext());
        ProgressBinding binding = android.databinding.DataBindingUtil.bind(view.getChildAt(0));
        ProgressBar progressBar = binding.progressBar;
        view.onLoading();
        assertEquals("正在加载...", binding.textView.getText().toString());
        view.showNoMoreData();
        assertEquals("已加载全部", binding.textView.getText().toString());
        assertEquals(View.GONE, progressBar.getVisibility());
        // onReset makes the progress bar visible again after showNoMoreData hid it.
        view.onReset();
        assertTrue(progressBar.getVisibility() == View.VISIBLE);
    }
}

/*
 * Shows a tabbed order screen: two order-list pages sit in a view pager whose tabs are linked to a
 * tab layout. Each page is told which list to show through a "type" argument equal to its tab
 * position. The adapter reads the shared fragments list and pageTitles array, so both must keep
 * the same length.
 */
package com.jalrotro.duoduobaika.ui.fragment.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.databinding.FragmentOrderBinding;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment<FragmentOrderBinding> {
    /**
     * Pages are built once and reused; the index is both the tab position and the order type
     * handed to the page.
     */
    private ArrayList<OrderListFragment> fragments = new ArrayList<>();
    /**
     * Indexed by position in getPageTitle, so there must be one title per fragment.
     */
    private String[] pageTitles = {"进行中", "已关闭"};


    @Override
    protected void initViews() {
        this.activity.asyncLoadStatusBar(binding.tvTitle);
        initViewPager();
    }

    private void initViewPager() {
        fragments.add(new OrderListFragment());
        fragments.add(new OrderListFragment());
        binding.viewPager.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
        // A limit equal to the page count keeps both pages in memory, so switching tabs does not
        // rebuild either list.
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        // Called after setAdapter so the tabs take their titles from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Example: position 1 stores type 1, which that page sends to the API as its order
            // type.
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            fragments.get(position).setArguments(bundle);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}

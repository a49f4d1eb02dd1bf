/*
 * Home page of the ledger: a two-tab pager holding IncomeFragment and ExpensesFragment, plus
 * labels showing the stored income and expense totals. Its save button does not save anything
 * itself; it posts SaveIncomeEvent or SaveExpensesEvent depending on the selected tab. The
 * matching child fragment then stores the amounts and posts SaveMoneyEvent, and this fragment
 * answers that by re-reading the totals. It registers with EventBus when its views are set up and
 * unregisters in onDestroy.
 */
package com.jalrotro.duoduobaika.packingui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.PackHomeBinding;
import com.jalrotro.duoduobaika.event.SaveExpensesEvent;
import com.jalrotro.duoduobaika.event.SaveIncomeEvent;
import com.jalrotro.duoduobaika.event.SaveMoneyEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包装的自定义首页
 */

public class PackHomeFragment extends BaseFragment<PackHomeBinding> implements View.OnClickListener  {

    /**
     * The pager pages are filled once in setupViewPager. Index 0 must stay the income page,
     * because pageTitles and the save button's tab check both assume that order.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private String[] pageTitles = new String[] { "收入", "支出" };

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        binding.setPackHomeFragment(this);
        activity.asyncLoadStatusBar(binding.titleLayout);
        setupViewPager();
        showTotals();

    }
    private void showTotals(){
        long time = System.currentTimeMillis();
        binding.todayView.setText(formatDate(time).concat("今日实际支出"));

        String expensesPrice = PreferenceUtil.getString("EXPENSES_MONEY");
        // An absent total shows as "0.00", matching the two decimal places that the saves write.
        expensesPrice = StringUtils.isEmpty(expensesPrice) ? "0.00" : PreferenceUtil.getString("EXPENSES_MONEY");
        binding.phoneValueView.setText( expensesPrice);

        String incomePrice = PreferenceUtil.getString("INCOME_MONEY");
        incomePrice = StringUtils.isEmpty(incomePrice) ? "0.00" : PreferenceUtil.getString("INCOME_MONEY");
        binding.payKeyView.setText( incomePrice);

        // The expense total is shown in two views, so it is read a second time for payValueView.
        String expensesPrice1 = PreferenceUtil.getString("EXPENSES_MONEY");
        expensesPrice1 = StringUtils.isEmpty(expensesPrice1) ? "0.00" : PreferenceUtil.getString("EXPENSES_MONEY");
        binding.payValueView.setText( expensesPrice1);
    }

    private void setupViewPager() {
        fragments.add(new IncomeFragment());
        fragments.add(new ExpensesFragment());
        binding.viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager()));
        // The limit equals the page count, so neither page is destroyed when it scrolls off
        // screen.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Tab 0 is the income page, following the order the fragments were added in; any
                // other selected tab means expenses.
                if (binding.tabLayout.getTabAt(0).isSelected()) {
                    EventBus.getDefault().post(new SaveIncomeEvent());
                } else {
                    EventBus.getDefault().post(new SaveExpensesEvent());
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveMoneyEvent(SaveMoneyEvent event) {
       showTotals();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static String formatDate(long time) {
        Date date = new Date(time);
        // A new SimpleDateFormat is built on each call and uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }
    @Override protected int getLayoutId() {
        return R.layout.fragment_pack_home;
    }

    private class FragmentTabAdapter extends FragmentPagerAdapter {

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            // getItem sets a "type" argument to the position on the prebuilt instance and returns
            // that instance rather than building a new fragment.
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

package com.jalrotro.duoduobaika.packingui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.jalrotro.duoduobaika.JobTest;
import com.jalrotro.duoduobaika.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 工具前台：记账（J37-J38）、“我的”（J36）、计算器（J39）、利率表（J41），登录拦截与连按两次返回退出
 */
@RunWith(RobolectricTestRunner.class)
public class PackingJobsTest extends JobTest {

    /**
     * Opened directly, without the splash screen. The idle lets the first layout and callbacks
     * settle.
     */
    private static Activity packingMain() {
        Activity main = Robolectric.buildActivity(PackingMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Activity tab(Activity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Takes the next started intent. It throws if nothing was started.
     */
    private static String pageOf(Activity from) {
        return shadowOf(from).getNextStartedActivity().getStringExtra("page_name");
    }

    @Test
    public void income_addsUpToTotal_inHeader() {
        Activity main = packingMain();
        // Saving with every income field empty is refused with a toast.
        main.findViewById(R.id.btn_save_income).performClick();
        assertEquals("请输入收入金额", ShadowToast.getTextOfLatestToast());

        type(main, R.id.et_income1, "100");
        type(main, R.id.et_income3, "0.1");
        type(main, R.id.et_income4, "0.2");
        // 100 + 0.1 + 0.2 = 100.30, shown to two decimals in the toast.
        main.findViewById(R.id.btn_save).performClick();
        assertEquals("账本保存成功100.30", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_income2, "0.1");
        // The header adds the new 0.1 to the saved 100.30, giving 100.40, and the income fields
        // are emptied.
        main.findViewById(R.id.btn_save_income).performClick();
        assertEquals("100.40", text(main, R.id.tv_pay_key));
        assertEquals("0.00", text(main, R.id.tv_pay_value));
        assertEquals("", text(main, R.id.et_income1) + text(main, R.id.et_income2));
    }

    @Test
    public void expenses_onTheirTab_addUpToTotal() {
        Activity main = packingMain();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 holds the expense fields, and btn_save there saves expenses.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入支出金额", ShadowToast.getTextOfLatestToast());

        type(main, R.id.et_expenses1, "20");
        type(main, R.id.et_expenses6, "5.25");
        // 20 + 5.25 = 25.25, shown as both the pay and phone values. The income total stays 0.00.
        main.findViewById(R.id.btn_save).performClick();
        assertEquals("账本保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("25.25", text(main, R.id.tv_pay_value));
        assertEquals("25.25", text(main, R.id.tv_phone_value));
        assertEquals("0.00", text(main, R.id.tv_pay_key));
    }

    @Test
    public void mine_gatedByLogin_thenOpensItsPages() throws Exception {
        Activity main = packingMain();
        // Without a login, each of these tabs opens the phone-check page and the home tab stays
        // checked.
        for (int id : new int[]{R.id.rb_find, R.id.rb_order, R.id.rb_my}) {
            tab(main, id);
            assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
            assertEquals("CheckPhoneFragment", pageOf(main));
        }

        String phone = login();
        tab(main, R.id.rb_my);
        // Only the first 3 and last 4 digits show, so 13600000000 becomes 136****0000.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(main, R.id.tv_phone));
        int[] rows = {R.id.tv_my_info, R.id.tv_message, R.id.tv_about_us, R.id.tv_settings};
        String[] pages = {"FeedbackFragment", "MessageFragment", "AboutUsFragment", "SettingsFragment"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(pages[i], pageOf(main));
        }
        main.findViewById(R.id.tv_my_bank).performClick();
        // The bank row asks the server, so the test waits for the toast a user without real-name
        // verification gets.
        waitFor(() -> "您尚未进行实名认证".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void calculator1_checksInputs_andShowsMonthlyFigures() {
        login();
        Activity main = tab(packingMain(), R.id.rb_order);
        main.findViewById(R.id.card_1).performClick();
        // The card starts its own screen, which is then built as the system would build it.
        Activity calc = start(shadowOf(main).getNextStartedActivity());
        String[] refusals = {"请选择期数", "请输入金额", "请输入利率"};
        int[] fields = {R.id.et_choose_num, R.id.et_price, R.id.et_lilv};
        String[] values = {"12", "1", "0.5"};
        for (int i = 0; i < fields.length; i++) {
            calc.findViewById(R.id.btn_next).performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            type(calc, fields[i], values[i]);
        }
        calc.findViewById(R.id.btn_next).performClick();
        // For 12 periods, amount 1 and rate 0.5: principal 833, interest 50.0, total 833 + 50 =
        // 883.0.
        assertEquals("每月应还本金（元）：833", text(calc, R.id.tv_shouxufei));
        assertEquals("每月应还利息（元）：50.0", text(calc, R.id.tv_lixi));
        assertEquals("每月应还总金额（元）：883.0", text(calc, R.id.tv_zongjine));
    }

    @Test
    public void rateCards_showTheirTables() {
        login();
        Activity main = tab(packingMain(), R.id.rb_order);
        int[] cards = {R.id.card_3, R.id.card_4, R.id.card_5, R.id.card_6};
        // Images pair with cards by index, not by number: card_3 shows view3 and card_4 shows
        // view2.
        int[] images = {R.mipmap.icon_lilv_view3, R.mipmap.icon_lilv_view2, R.mipmap.icon_lilv_view4, R.mipmap.icon_lilv_view1};
        String[] titles = {"活期和定期利率", "零存整取利率", "贷款基准利率", "公积金贷款基准利率"};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            Activity rate = start(shadowOf(main).getNextStartedActivity());
            assertEquals(titles[i], text(rate, R.id.tv_title));
            assertEquals(images[i], shadowOf(((ImageView) rate.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void backTwice_exits() {
        Activity main = packingMain();
        // The first back press only warns. The second one finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

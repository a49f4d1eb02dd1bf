package com.jalrotro.duoduobaika.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrotro.duoduobaika.JobTest;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.ui.activity.MainActivity;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.vo.DeviceVo;
import com.jalrotro.duoduobaika.vo.OperatorVo;
import com.jalrotro.duoduobaika.vo.OrderVo;
import com.jalrotro.library.rvlib.CommonAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;


/**
 * 订单：列表、详情、还款、续期、短信确认支付、网页支付、寄回物流、选择设备（J23-J30），如用户打开和点击
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends JobTest {

    /** 新用户完成服务器要求的资料（实名、芝麻、运营商、通讯录、银行卡、交易密码 123456）后借一笔（800+200元，7天），返回订单号 */
    protected String newOrder() throws Exception {
        String phone = login();
        String name = verifyRealName();
        // Opening the auth URL completes the sesame authorisation without the UI, as in the
        // profile test.
        new URL(api.requestZhima("1").blockingFirst().getData().getAuthUrl()).openStream().close();
        OperatorVo op = api.operatorVerify(phone, "123456").blockingFirst().getData();
        // Re-verify with the token and website from the first step and the code just sent to the
        // phone.
        api.operatorReVerify(phone, "123456", server.getLastSmsCode(phone), op.getJxlToken(), op.getWebsite(), "").blockingFirst();
        api.uploadContacts("[{\"name\":\"妈妈\",\"phone\":\"13800000001\"}]").blockingFirst();
        // The card's phone is not the login phone, so a code is sent to it before binding.
        api.getSmsCode("13700000000").blockingFirst();
        api.bindBankCard(name, "6225880000000001", "招商银行", "13700000000", server.getLastSmsCode("13700000000")).blockingFirst();
        api.setPayPwd("123456", "123456").blockingFirst();
        return borrow();
    }

    /**
     * Profile setup is done once in newOrder. After an order is repaid, more loans can be taken
     * with this alone. Returns the order id as a string.
     */
    private String borrow() {
        api.submitOrderInfo("1").blockingFirst();
        return api.applyLoan("800", "200", "7", "1000.00", "123456", "d", "iPhone 7 32G", "android", "0.0", "0.0", "wifi")
                .blockingFirst().getData();
    }

    /** 经接口还清（短信确认） */
    private void repay(String orderId) {
        // The payment record's infoId keys both the code request and the confirmation. A
        // non-numeric orderId throws NumberFormatException.
        int infoId = api.userPay(Integer.parseInt(orderId), 1).blockingFirst().getData().getMap().getInfoId();
        api.getSmsCode(infoId).blockingFirst();
        api.confirmPay(infoId, server.getLastSmsCode(PreferenceUtil.getString("userPhone"))).blockingFirst();
    }

    private static Bundle order(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        return args;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Views are not laid out here unless forced, and a RecyclerView creates no child rows
        // until it is measured and laid out. Tests read rows only after this.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static boolean shows(View root, String text) {
        return find(root, TextView.class, text) != null;
    }

    /** 在交易密码键盘上按下各位数字（1-9） */
    private static void enterPayPassword(String digits) throws Exception {
        RecyclerView keys = laidOut((RecyclerView) dialog(view -> view.findViewById(R.id.rv_keys) != null).findViewById(R.id.rv_keys));
        // digit - '1' maps '1' to position 0 and '9' to 8. "654321" presses positions 5, 4, 3, 2,
        // 1, 0. A '0' would give -1 and a null holder.
        for (char digit : digits.toCharArray()) keys.findViewHolderForAdapterPosition(digit - '1').itemView.performClick();
        // Let the clicks' posted work run before the caller waits on the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orderTab_listsOpenAndClosedOrders_andRowOpensDetail() throws Exception {
        repay(newOrder());
        // Eleven repaid orders fill the first closed page of 10 and spill one onto page 2. The
        // next borrow leaves one open order.
        for (int i = 0; i < 10; i++) repay(borrow());
        final String open = borrow();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.view_pager);
        final RecyclerView going = (RecyclerView) find(pager.getChildAt(0), RecyclerView.class, null);
        final RecyclerView closed = (RecyclerView) find(pager.getChildAt(1), RecyclerView.class, null);
        // 进行中：一行订单和"已加载全部"；已关闭：满一页10行和加载更多
        waitFor(() -> going.getAdapter().getItemCount() == 2 && closed.getAdapter().getItemCount() == 11);
        assertTrue(shows(laidOut(going).getChildAt(0), "800元") && shows(going.getChildAt(0), "7天") && shows(going.getChildAt(0), "待还款"));
        assertTrue(shows(laidOut(closed).getChildAt(0), "已还款"));
        // 第2页加载失败（登录失效）后再滑到底，仍加载第2页
        String token = PreferenceUtil.getString("token");
        PreferenceUtil.putString("token", "");
        // A 600-pixel-high list makes 10 rows overflow, so scrollBy moves and reaches the end.
        closed.layout(0, 0, 1080, 600);
        closed.scrollBy(0, 100000);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        PreferenceUtil.putString("token", token);
        // Scroll up and back down so a new reach-the-end event fires and page 2 is requested
        // again.
        closed.scrollBy(0, -100);
        closed.scrollBy(0, 100000);
        // 10 + 1 closed rows plus the footer give 12.
        waitFor(() -> closed.getAdapter().getItemCount() == 12);

        going.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("OrderDetailFragment " + open, detail.getStringExtra("page_name") + " " + detail.getStringExtra("orderId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void orderTab_loadMoreWhileRefreshing_showsEachOrderOnce() throws Exception {
        repay(newOrder());
        for (int i = 0; i < 10; i++) repay(borrow());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView closed = (RecyclerView) find(((ViewPager) main.get().findViewById(R.id.view_pager)).getChildAt(1), RecyclerView.class, null);
        // This is the adapter's live list, so the waits below see it change.
        final List<OrderVo> rows = ((CommonAdapter<OrderVo>) closed.getAdapter()).getData();
        waitFor(() -> rows.size() == 10);
        final OrderVo first = rows.get(0);
        // 离开后回到页面（刷新第1页），刷新未返回时滑到底加载第2页
        main.pause();
        // Shorten the list so the scroll reaches the end and starts page 2 while paused.
        laidOut(closed).layout(0, 0, 1080, 600);
        closed.scrollBy(0, 100000);
        main.resume();
        // 刷新的第1页替换旧行，且不与第2页重复
        waitFor(() -> rows.get(0) != first);
        assertEquals(rows.size(), rows.stream().map(OrderVo::getId).distinct().count());
    }

    @Test
    public void detail_showsOrderAndTimeline_andButtonsOpenRepayAndExtend() throws Exception {
        String id = newOrder();
        final Activity detail = open(ContainerActivity.class, "OrderDetailFragment", "订单详情", order(id));
        final RecyclerView timeline = detail.findViewById(R.id.rv);
        // A new order has two timeline entries. After repayment there are three.
        waitFor(() -> laidOut(timeline).getChildCount() == 2);
        View root = detail.findViewById(R.id.ll_device).getRootView();
        // 800 borrowed plus the 200 fee gives the 1000.00 total.
        assertTrue(shows(root, "1000.00") && shows(root, "7") && shows(root, "待还款") && shows(root, "违约金：200元"));
        // Only the last four digits of the bound card are shown.
        assertEquals("到账银行：招商银行（0001）", text(detail, R.id.tv_bank));
        assertTrue(text(detail, R.id.tv_content).startsWith("订单已提交\niPhone 7 32G"));

        detail.findViewById(R.id.tv_huankuan).performClick();
        // Each intent is consumed as it is read, so repay and delay come in click order.
        Intent repay = shadowOf(detail).getNextStartedActivity();
        detail.findViewById(R.id.tv_xuqi).performClick();
        Intent delay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContainerFullActivity.class.getName(), repay.getComponent().getClassName());
        assertEquals("OrderCancelFragment " + id, repay.getStringExtra("page_name") + " " + repay.getStringExtra("orderId"));
        assertEquals("DelayContractFragment " + id, delay.getStringExtra("page_name") + " " + delay.getStringExtra("orderId"));
    }

    @Test
    public void repay_showsAmounts_passwordOpensPayPage() throws Exception {
        String id = newOrder();
        final Activity cancel = open(ContainerFullActivity.class, "OrderCancelFragment", null, order(id));
        waitFor(() -> cancel.findViewById(R.id.btn_next).isEnabled());
        assertEquals("1000.00 1000.00", text(cancel, R.id.tv_total_money) + " " + text(cancel, R.id.tv_perPayMoney));
        cancel.findViewById(R.id.btn_next).performClick();
        enterPayPassword("654321");
        waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the repay screen open for another try.
        assertFalse(cancel.isFinishing());
        cancel.findViewById(R.id.btn_next).performClick();
        enterPayPassword("123456");
        waitFor(cancel::isFinishing);
        Intent next = shadowOf(cancel).getNextStartedActivity();
        assertEquals("PayFragment", next.getStringExtra("page_name"));
        // Here orderId is an int extra, while the detail page passes it as a string.
        assertEquals(Integer.parseInt(id), next.getIntExtra("orderId", 0));
        // Type 1 is repayment. The extension path sends type 2.
        assertEquals(1, next.getIntExtra("type", 0));

        final Activity pay = start(next);
        waitFor(() -> shows(pay.findViewById(R.id.btn_next).getRootView(), "招商银行（尾号0001）"));
        assertTrue(shows(pay.findViewById(R.id.btn_next).getRootView(), "本次应付：1000.00元"));
    }

    @Test
    public void extend_showsFee_passwordOpensPayPageAsExtension() throws Exception {
        String id = newOrder();
        final Activity delay = open(ContainerFullActivity.class, "DelayContractFragment", null, order(id));
        waitFor(() -> delay.findViewById(R.id.btn_next).isEnabled());
        View root = delay.findViewById(R.id.btn_next).getRootView();
        // The extension shows a fee of 120 for 7 days.
        assertTrue(shows(root, "120") && shows(root, "7"));
        delay.findViewById(R.id.btn_next).performClick();
        enterPayPassword("123456");
        waitFor(delay::isFinishing);
        Intent next = shadowOf(delay).getNextStartedActivity();
        assertEquals("PayFragment 2", next.getStringExtra("page_name") + " " + next.getIntExtra("type", 0));
    }

    @Test
    public void payPage_smsCodeConfirmsExtension_detailShowsIt() throws Exception {
        String id = newOrder();
        Bundle args = new Bundle();
        args.putInt("orderId", Integer.parseInt(id));
        args.putInt("type", 2);
        final Activity pay = open(ContainerActivity.class, "PayFragment", "支付", args);
        // 120.00 is the extension fee shown on the extend screen.
        waitFor(() -> shows(pay.findViewById(R.id.btn_next).getRootView(), "本次应付：120.00元"));
        pay.findViewById(R.id.tv_get_sms).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.findViewById(R.id.tv_get_sms).isEnabled());

        // Always type a code that differs from the one sent: 111111 if that code is 000000,
        // otherwise 000000.
        type(pay, R.id.et_sms_code, "000000".equals(server.getLastSmsCode(PreferenceUtil.getString("userPhone"))) ? "111111" : "000000");
        pay.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        type(pay, R.id.et_sms_code, server.getLastSmsCode(PreferenceUtil.getString("userPhone")));
        pay.findViewById(R.id.btn_next).performClick();
        waitFor(pay::isFinishing);
        assertEquals("续期成功", ShadowToast.getTextOfLatestToast());
        OrderVo vo = api.orderDetail(id).blockingFirst().getData();
        // The extension adds 7 days to the original 7, giving 14.
        assertEquals("已续期 14", vo.getStatusStr() + " " + vo.getMoneyDay());
    }

    @Test
    public void paidOrder_detailHidesButtons_andRepayScreenShowsServerRefusal() throws Exception {
        String id = newOrder();
        repay(id);
        final Activity detail = open(ContainerActivity.class, "OrderDetailFragment", "订单详情", order(id));
        waitFor(() -> laidOut((RecyclerView) detail.findViewById(R.id.rv)).getChildCount() == 3);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_buttons).getVisibility());

        final Activity cancel = open(ContainerFullActivity.class, "OrderCancelFragment", null, order(id));
        waitFor(() -> "该订单已结清".equals(ShadowToast.getTextOfLatestToast()));
        // A settled order leaves the repay button disabled.
        assertFalse(cancel.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void payWeb_successPageClosesItAndTheRepayScreen() throws Exception {
        String id = newOrder();
        Activity cancel = open(ContainerFullActivity.class, "OrderCancelFragment", null, order(id));
        String url = "http://127.0.0.1:" + server.getPort() + "/page/loan_protocol";
        Bundle args = new Bundle();
        args.putString("url", url);
        Activity web = open(ContainerFullActivity.class, "PayWebFragment", "支付", args);
        android.webkit.WebView webView = web.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(PreferenceUtil.getString("token"), shadowOf(webView).getLastAdditionalHttpHeaders().get("token"));

        // The page's own URL loads in the WebView. The success URL is intercepted, and after idle
        // it closes both screens.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://pay.example/fuiou/suc"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing() && cancel.isFinishing());
    }

    @Test
    public void expressInfo_pickCompanyAndNumber_submits() throws Exception {
        String id = newOrder();
        final Activity express = open(ContainerActivity.class, "ExpressInfoFragment", "物流信息", order(id));
        View root = express.findViewById(R.id.btn_next).getRootView();
        waitFor(() -> shows(root, "多多白卡回收中心"));
        assertTrue(shows(root, "寄件时请备注订单号" + id));
        type(express, R.id.et_express_no, "SF1234567890");
        // A number without a chosen company keeps next disabled.
        assertFalse(express.findViewById(R.id.btn_next).isEnabled());
        express.findViewById(R.id.tv_express).performClick();
        View picker = dialog(view -> find(view, NumberPicker.class, null) != null).getWindow().getDecorView();
        ((NumberPicker) find(picker, NumberPicker.class, null)).setValue(0);
        find(picker, Button.class, "确定").performClick();
        assertEquals("顺丰速运", text(express, R.id.tv_express));
        assertTrue(express.findViewById(R.id.btn_next).isEnabled());

        // "SF1" is rejected by the format check, not by the server.
        type(express, R.id.et_express_no, "SF1");
        express.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "请输入正确的快递单号".equals(ShadowToast.getTextOfLatestToast()));
        // Surrounding spaces are accepted and stored trimmed, as the server's text shows.
        type(express, R.id.et_express_no, " SF1234567890 ");
        express.findViewById(R.id.btn_next).performClick();
        find(dialog(view -> shows(view, "物流信息已提交")).getWindow().getDecorView(), TextView.class, "知道了").performClick();
        assertTrue(express.isFinishing());
        assertEquals("已寄出：顺丰速运 SF1234567890", api.logisticsInfo(id).blockingFirst().getData().getResInfo());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void deviceList_pagesIn_rowIsSavedAsChoice() throws Exception {
        login();
        final Activity devices = open(ContainerActivity.class, "DeviceListFragment", "选择设备", new Bundle());
        final RecyclerView list = devices.findViewById(R.id.rv);
        final List<DeviceVo> rows = ((CommonAdapter<DeviceVo>) list.getAdapter()).getData();
        // The first page holds 10 devices. Scrolling to the end loads an 11th, with no name
        // repeated.
        waitFor(() -> rows.size() == 10);
        laidOut(list).scrollBy(0, 100000);
        waitFor(() -> rows.size() == 11);
        assertEquals(11, rows.stream().map(DeviceVo::getEquipmentName).distinct().count());
        // Scroll back to the top and lay out again so position 1 has a bound row to click.
        list.scrollBy(0, -100000);
        View row = laidOut(list).findViewHolderForAdapterPosition(1).itemView;
        assertTrue(shows(row, "iPhone 8") && shows(row, "¥1500"));
        row.performClick();
        assertTrue(devices.isFinishing());
        // The choice is stored as JSON text in preferences.
        assertTrue(PreferenceUtil.getString("select_device").contains("\"equipmentName\":\"iPhone 8\""));
    }
}

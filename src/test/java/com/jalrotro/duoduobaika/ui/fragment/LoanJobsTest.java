package com.jalrotro.duoduobaika.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.duoduobaika.JobTest;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.ui.activity.MainActivity;
import com.jalrotro.duoduobaika.vo.OperatorVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;


/**
 * 首页、申请借款、确认提交订单（J20-J22），如用户打开和点击
 */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest extends JobTest {

    /** 新用户经服务器完成全部资料（实名、通讯录、运营商、银行卡、芝麻信用），返回手机号 */
    private String readyUser() throws Exception {
        String phone = login();
        // Real name comes before the bank card, because the card is bound in that name.
        String name = verifyRealName();
        api.uploadContacts("[{\"name\":\"妈妈\",\"phone\":\"13800000001\"}]").blockingFirst();
        OperatorVo carrier = api.operatorVerify(phone, "123456").blockingFirst().getData();
        // Re-verify uses the SMS code that operatorVerify just sent to the phone.
        api.operatorReVerify(phone, "123456", server.getLastSmsCode(phone), carrier.getJxlToken(), carrier.getWebsite(), "").blockingFirst();
        // The card's phone needs its own SMS code before bindBankCard.
        api.getSmsCode("13700000000").blockingFirst();
        api.bindBankCard(name, "6225880000000001", "招商银行", "13700000000", server.getLastSmsCode("13700000000")).blockingFirst();
        // Only the request to the auth URL matters; its body is never read.
        new URL(api.requestZhima("1").blockingFirst().getData().getAuthUrl()).openStream().close();
        return phone;
    }

    @Test
    public void home_showsBannersTickerAndQuota_andBannerOpensItsPage() throws Exception {
        String phone = readyUser();
        api.setPayPwd("123456", "123456").blockingFirst();
        api.submitOrderInfo("1").blockingFirst();
        // A finished loan gives the ticker a line of 1000 for this user.
        api.applyLoan("800", "200", "7", "1000.00", "123456", "d", "iPhone 7 32G", "android", "0.0", "0.0", "WIFI").blockingFirst();

        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner wraps its ViewPager, so the pager is found by type.
        final ViewPager banner = (ViewPager) find(main.findViewById(R.id.banner), ViewPager.class, null);
        waitFor(() -> banner.getAdapter().getCount() == 3 && find(main.findViewById(R.id.roll_view), TextView.class,
                phone.substring(0, 3) + "****" + phone.substring(7) + " 成功借款1000元") != null);
        assertEquals("1000", ((TextView) find(main.getWindow().getDecorView(), TextView.class, "1000")).getText().toString());
        // 透明状态栏上用深色图标
        assertTrue((main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        banner.getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("WebPageFragment 新用户专享", page.getStringExtra("page_name") + " " + page.getStringExtra("page_title"));
        assertTrue(page.getStringExtra("url").endsWith("/page/loan_protocol"));
    }

    @Test
    public void apply_asksLoginThenProfile_thenOpensTheOrderWhereTheUserIs() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View sell = main.findViewById(R.id.btn_sell);
        sell.performClick();
        // Without login the gate opens phone check at once, with no wait.
        assertEquals("CheckPhoneFragment", shadowOf(main).getNextStartedActivity().getStringExtra("page_name"));

        login();
        sell.performClick();
        // The profile check goes to the server, so the screen starts later.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("PerfectInfoFragment", shadowOf(main).getNextStartedActivity().getStringExtra("page_name"));
        assertEquals("请先完善资料", ShadowToast.getTextOfLatestToast());

        readyUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        sell.performClick();
        // GPS 关着：提示打开，取消也照样下单
        Dialog gps = dialog(view -> find(view, TextView.class, "为了更好的为您服务，请打开您的GPS") != null);
        // android.R.id.button2 is the dialog's negative button, i.e. cancel.
        gps.findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SubmitOrderFragment 1", order(main));

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        sell.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("SubmitOrderFragment 1", order(main));
    }

    private static String order(Activity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // The order always opens in ContainerFullActivity.
        assertEquals(ContainerFullActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("page_name") + " " + next.getStringExtra("deviceId");
    }

    /** 在交易密码框的数字键盘上依次按键（0-8 为 1-9，10 为 0） */
    private static void press(int... keys) throws Exception {
        RecyclerView keyList = dialog(view -> view.findViewById(R.id.rv_keys) != null).findViewById(R.id.rv_keys);
        for (int key : keys) {
            keyList.findViewHolderForAdapterPosition(key).itemView.performClick();
        }
    }

    @Test
    public void submitOrder_showsTheTerms_asksPayPassword_andOpensTheSuccessPage() throws Exception {
        readyUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerFullActivity.class)
                .putExtra("page_name", "SubmitOrderFragment").putExtra("deviceId", "1");
        final Activity page = start(intent);
        waitFor(() -> text(page, R.id.tv_bank_card).length() > 0);
        assertEquals("招商银行（0001） 1000.00元", text(page, R.id.tv_bank_card) + " " + text(page, R.id.tv_perPayMoney));

        page.findViewById(R.id.btn_next).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        // With no trade password set, the order sends the user to set one instead of asking for
        // it.
        assertEquals("SetPayPwdFragment", shadowOf(page).getNextStartedActivity().getStringExtra("page_name"));
        api.setPayPwd("123456", "123456").blockingFirst();

        page.findViewById(R.id.btn_next).performClick();
        // Positions 5,4,3,2,1,10 enter 654320, which is wrong.
        press(5, 4, 3, 2, 1, 10);
        waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.btn_next).performClick();
        // Positions 0-5 enter 123456, the password set above.
        press(0, 1, 2, 3, 4, 5);
        waitFor(page::isFinishing);
        Intent success = shadowOf(page).getNextStartedActivity();
        assertEquals("SubmitOrderSuccessFragment", success.getStringExtra("page_name"));
        assertEquals(3, api.orderDetail(success.getStringExtra("orderId")).blockingFirst().getData().getStatus());

        // 未结清时再申请：显示服务器的理由
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_sell).performClick();
        // The check is that a dialog with the server's reason appears.
        dialog(view -> find(view, TextView.class, "您有未结清的订单，结清后才能再次借款") != null);
    }
}

package com.jalrotro.duoduobaika.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrotro.duoduobaika.JobTest;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.packingui.PackingMainActivity;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;


/**
 * 网页、成功页、通讯录、银行卡、个税计算、资讯（J16-J19、J22 成功页、J40、J42-J43），如用户打开和点击
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest extends JobTest {
    @Before
    public void loginUser() {
        // Every test here starts logged in.
        login();
    }

    @Test
    public void webPage_loadsUrlWithToken_andBackWalksHistory() {
        String url = "http://127.0.0.1:" + server.getPort() + "/page/loan_protocol";
        Bundle args = new Bundle();
        args.putString("url", url);
        Activity activity = open(ContainerFullActivity.class, "WebPageFragment", "用户服务协议", args);
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The page is loaded with the stored token as a "token" header.
        assertEquals(PreferenceUtil.getString("token"), shadowOf(webView).getLastAdditionalHttpHeaders().get("token"));
        assertEquals("用户服务协议", text(activity, R.id.tv_title));

        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // With history, back steps the WebView back and keeps the screen open.
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        // With no history left, tv_left closes the screen.
        activity.findViewById(R.id.tv_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void successPages_leadToLogin_closeOperator_showOrder() {
        Bundle args = new Bundle();
        args.putInt("type", 1);
        Activity setPwd = open(ContainerFullActivity.class, "SetPwdSuccessFragment", "找回登录密码成功", args);
        assertEquals("请使用新密码重新登录", text(setPwd, R.id.tv_message));
        setPwd.findViewById(R.id.btn_next).performClick();
        assertEquals("LoginFragment", shadowOf(setPwd).getNextStartedActivity().getStringExtra("page_name"));
        assertTrue(setPwd.isFinishing());

        Activity operator = open(ContainerActivity.class, "OperatorFragment", "运营商", new Bundle());
        Activity success = open(ContainerFullActivity.class, "OperatorSuccessFragment", "运营商", new Bundle());
        success.findViewById(R.id.btn_next).performClick();
        // Continuing from the success page closes the operator page as well.
        assertTrue(operator.isFinishing() && success.isFinishing());

        args = new Bundle();
        args.putString("orderId", "1001");
        Activity order = open(ContainerFullActivity.class, "SubmitOrderSuccessFragment", "提交订单成功", args);
        order.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals("OrderDetailFragment 1001", next.getStringExtra("page_name") + " " + next.getStringExtra("orderId"));
    }

    /** 手机通讯录：一位联系人 */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // No setup is needed; returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets this one row whatever the URI or selection. The projection must
            // have exactly two columns, name first and number second, or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"妈妈", "13800000001"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void addressBook_readsContactsAfterPermission_andUploads() throws Exception {
        // Registered under the contacts authority, so the app's contact query reaches this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        final Activity activity = open(ContainerActivity.class, "AddressBookFragment", "上传通讯录", new Bundle());
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("通讯录上传成功", ShadowToast.getTextOfLatestToast());
        // 1 means the server now marks the contacts as uploaded.
        assertEquals(1, api.queryPerfectInfo().blockingFirst().getData().getIsPhone());
    }

    @Test
    public void bindBankCard_withSmsCode_thenBankCardShowsIt() throws Exception {
        final String name = verifyRealName();

        final Activity bind = open(ContainerActivity.class, "BindBankCardFragment", "绑定银行卡", new Bundle());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(text(bind, R.id.tv_name));
            }
        });
        type(bind, R.id.et_bank_card, "6225880000000001");
        bind.findViewById(R.id.tv_bank).performClick();
        ViewGroup picker = (ViewGroup) dialog(view -> find(view, NumberPicker.class, null) != null).getWindow().getDecorView();
        ((NumberPicker) find(picker, NumberPicker.class, null)).setValue(5);
        find(picker, Button.class, "确定").performClick();
        assertEquals("招商银行", text(bind, R.id.tv_bank));
        type(bind, R.id.et_phone, "13700000000");
        bind.findViewById(R.id.tv_get_sms).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getLastSmsCode("13700000000") != null;
            }
        });
        type(bind, R.id.et_sms_code, server.getLastSmsCode("13700000000"));
        // Enabled only once card, bank, phone and SMS code are all filled in.
        assertTrue(bind.findViewById(R.id.btn_next).isEnabled());
        bind.findViewById(R.id.btn_next).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bind.isFinishing();
            }
        });
        assertEquals(1, api.queryPerfectInfo().blockingFirst().getData().getIsCard());

        final Activity card = open(ContainerActivity.class, "BankCardFragment", "绑定银行卡", new Bundle());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(card, R.id.tv_card_no).length() > 0;
            }
        });
        // Only the last 4 digits of the card are shown.
        assertEquals("招商银行 储蓄卡 **** **** **** 0001",
                text(card, R.id.tv_bank_name) + " " + text(card, R.id.tv_card_type) + " " + text(card, R.id.tv_card_no));
        card.findViewById(R.id.btn_next).performClick();
        assertEquals("BindBankCardFragment", shadowOf(card).getNextStartedActivity().getStringExtra("page_name"));
    }

    @Test
    public void calculator2_refusesEmptyIncome_andShowsTaxAndNet() {
        Activity activity = open(ContainerActivity.class, "Calculator2Fragment", "个人所得税", new Bundle());
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入税前月收入", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_price, "10000");
        type(activity, R.id.et_age, "1000");
        activity.findViewById(R.id.btn_next).performClick();
        // (10000 - 1000 - 5000) × 10% - 210
        assertEquals("应缴个税（元）：190.00", text(activity, R.id.tv_shui));
        // Net is income minus the 1000 entered and the tax: 10000 − 1000 − 190 = 8810.
        assertEquals("税后收入（元）：8810.00", text(activity, R.id.tv_price));
    }

    @Test
    public void news_tabListsNews_andRowOpensItsDetail() throws Exception {
        final Activity activity = Robolectric.buildActivity(PackingMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Nothing lays the list out in the test, so it is measured and laid out at
                // 1080×1920 on each poll to create its rows.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return list.getChildCount() >= 3;
            }
        });
        // The first child of a row is its title.
        assertEquals("如何合理规划个人消费", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(ContainerActivity.class, detail).setup().get();
        // Runs the detail page's posted work before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // 标题在上，正文在下
        assertEquals("个人所得税专项附加扣除", text(details, R.id.tv_1));
        assertEquals("2019-03-06 08:00:00", text(details, R.id.tv_time));
        assertTrue(text(details, R.id.tv_title_1).startsWith("子女教育"));
    }
}

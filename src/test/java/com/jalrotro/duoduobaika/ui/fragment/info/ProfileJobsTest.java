package com.jalrotro.duoduobaika.ui.fragment.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrotro.duoduobaika.JobTest;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Map;


/**
 * 完善资料、实名认证、芝麻信用、运营商认证（J12-J15），如用户打开和点击
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends JobTest {

    /** 按提示文字找输入框 */
    private static EditText input(View view, String hint) {
        // Depth-first search that returns the first EditText whose hint equals the text exactly,
        // or null if none does. A view with no hint compares as the text "null".
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) return (EditText) view;
        // For a view that is not a ViewGroup the loop never runs, so a leaf that did not match
        // returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    /** 等选择框打开（列表可能还在加载），在里面依次选中各列的位置并确定 */
    private static void pick(int... values) throws Exception {
        // The picker dialog may open only after its list has loaded, so this waits for any dialog
        // that holds a NumberPicker.
        ViewGroup picker = (ViewGroup) dialog(view -> find(view, NumberPicker.class, null) != null).getWindow().getDecorView();
        for (int i = 0; i < values.length; i++) {
            // Each value goes to the i-th child of the first wheel's parent, so the wheels must be
            // siblings in column order.
            NumberPicker wheel = (NumberPicker) ((ViewGroup) find(picker, NumberPicker.class, null).getParent()).getChildAt(i);
            wheel.setValue(values[i]);
        }
        // Confirm only after every column is set, so the dialog reads the final positions.
        find(picker, Button.class, "确定").performClick();
    }

    /** 打开完善资料，等各项状态加载完（加载框关闭；加载前点按只会重新加载） */
    private static Activity perfectInfo() throws Exception {
        final Activity activity = open(ContainerActivity.class, "PerfectInfoFragment", "完善资料", new Bundle());
        // A click made before the statuses load only reloads them, so wait until no shown dialog
        // is still showing.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return activity;
    }

    @Test
    public void perfectInfo_showsEachStep_andOpensItsScreenOnceRealNamed() throws Exception {
        login();
        Activity hub = perfectInfo();
        View root = hub.getWindow().getDecorView();
        // Before real-name verification the operator row shows a toast and starts nothing.
        hub.findViewById(R.id.btn_operator).performClick();
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
        hub.findViewById(R.id.btn_real_name).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ContainerFullActivity.class.getName() + " RealNameFragment",
                next.getComponent().getClassName() + " " + next.getStringExtra("page_name"));

        verifyRealName();
        // Reopen the page so the statuses are loaded again after verification.
        hub = perfectInfo();
        root = hub.getWindow().getDecorView();
        assertNotNull(find(root, TextView.class, "已认证"));
        String[][] rows = {{"btn_operator", "OperatorFragment"}, {"btn_address_book", "AddressBookFragment"},
                {"btn_bind_bank", "BindBankCardFragment"}, {"btn_sesame_credit", "SesameFragment"}};
        int[] ids = {R.id.btn_operator, R.id.btn_address_book, R.id.btn_bind_bank, R.id.btn_sesame_credit};
        // Each getNextStartedActivity consumes the intent, so each pass checks only the intent
        // from its own click.
        for (int i = 0; i < ids.length; i++) {
            hub.findViewById(ids[i]).performClick();
            assertEquals(rows[i][1], shadowOf(hub).getNextStartedActivity().getStringExtra("page_name"));
        }
    }

    @Test
    public void realName_scanStopsAtTheRefusedLicence_thenSavesWithUploadedPhotos() throws Exception {
        login();
        // Camera permission is granted up front, so the scan option below runs with it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // 资料没能加载（登录失效）时点照片：只重新加载
        String token = PreferenceUtil.getString("token");
        PreferenceUtil.putString("token", "");
        final Activity page = open(ContainerFullActivity.class, "RealNameFragment", "实名认证", new Bundle());
        // Restore the token only after the login toast, or the load could already see the real
        // token.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        PreferenceUtil.putString("token", token);
        page.findViewById(R.id.iv_id_front).performClick();
        // Pickers open only after the page data loads, so this pick also waits for the reload
        // before the photo is clicked again.
        page.findViewById(R.id.ll_education).performClick();
        pick(3);
        page.findViewById(R.id.iv_id_front).performClick();
        View sheet = dialog(view -> find(view, TextView.class, "智能扫描") != null).getWindow().getDecorView();
        // No large-image option is offered while no photo is shown.
        assertNull(find(sheet, TextView.class, "查看大图"));
        find(sheet, TextView.class, "智能扫描").performClick();
        // Runs main-looper tasks posted with delays of up to 400 ms, which a plain idle would not
        // reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 旷视的授权服务器总是拒绝：扫描界面不会打开
        waitFor(() -> "联网授权失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());

        // 照片已由扫描上传（服务器一侧）时，页面带出照片，填写其余各项后保存
        upload(1);
        upload(3);
        // Only the last upload's returned map is kept. Its realName and idCardNumber fill the form
        // below.
        Map<String, String> front = upload(2);
        final Activity form = open(ContainerFullActivity.class, "RealNameFragment", "实名认证", new Bundle());
        // 选择框等页面的资料和地址加载完才打开；之后再填写，免得被加载结果覆盖
        form.findViewById(R.id.ll_education).performClick();
        pick(3);
        form.findViewById(R.id.ll_now_address).performClick();
        // Three columns. Positions 1, 0, 2 give the province, city and district joined in the next
        // assertion.
        pick(1, 0, 2);
        assertEquals("本科 上海市上海市浦东新区", text(form, R.id.tv_education) + " " + text(form, R.id.tv_address));
        input(form.getWindow().getDecorView(), "请输入真实姓名").setText(front.get("realName"));
        input(form.getWindow().getDecorView(), "请输入18位身份证号").setText(front.get("idCardNumber"));
        // Save stays disabled until the street field is filled, even with name and ID already set.
        assertFalse(form.findViewById(R.id.btn_save).isEnabled());
        input(form.getWindow().getDecorView(), "街道、门牌号").setText("世纪大道1号");
        assertTrue(form.findViewById(R.id.btn_save).isEnabled());
        form.findViewById(R.id.btn_save).performClick();
        // 婚姻状况、居住时长本页不查，由服务器拒绝
        waitFor(() -> "请完善个人信息".equals(ShadowToast.getTextOfLatestToast()));
        form.findViewById(R.id.ll_marital_status).performClick();
        pick(1);
        form.findViewById(R.id.ll_residence_time).performClick();
        pick(0);
        form.findViewById(R.id.btn_save).performClick();
        // Read the toast only after the page finishes, because it is shown as part of a successful
        // save.
        waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, api.queryPerfectInfo().blockingFirst().getData().getIsVerified());
    }

    @Test
    public void sesame_asksForAlipay_opensTheAuthLink_andShowsSuccessOnceAuthorised() throws Exception {
        login();
        verifyRealName();
        final Activity page = open(ContainerActivity.class, "SesameFragment", "芝麻信用认证", new Bundle());
        page.findViewById(R.id.btn_next).performClick();
        // With nothing resolving the scheme, pressing next only shows a toast.
        waitFor(() -> "请先安装支付宝APP".equals(ShadowToast.getTextOfLatestToast()));

        // Register an activity for the alipays: view intent so the page finds the app.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayEntrance";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi")), alipay);
        page.findViewById(R.id.btn_next).performClick();
        // The link starts asynchronously. Peek does not consume the intent, so it is still there
        // for the next line.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent auth = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, auth.getAction());
        // 用户在支付宝里授权
        try (InputStream in = new URL(auth.getDataString()).openStream()) {
            // Reading one byte makes sure the request to the auth URL is sent and answered.
            in.read();
        }
        // A second press after authorisation finishes the page and opens the success page.
        page.findViewById(R.id.btn_next).performClick();
        waitFor(page::isFinishing);
        Intent success = shadowOf(page).getNextStartedActivity();
        assertEquals("WebPageFragment 芝麻信用认证", success.getStringExtra("page_name") + " " + success.getStringExtra("page_title"));
        assertEquals(1, api.queryPerfectInfo().blockingFirst().getData().getIsZhima());
    }

    @Test
    public void operator_smsCodeThenQueryPassword_opensSuccess() throws Exception {
        // Register a fresh number rather than calling login(), so userPhone is this number and its
        // SMS codes can be looked up.
        String phone = "13000000001";
        api.getSmsCode(phone).blockingFirst();
        PreferenceUtil.putString("token", api.register(phone, "abc123", server.getLastSmsCode(phone), "t").blockingFirst().getData().get("token"));
        PreferenceUtil.putString("userPhone", phone);
        verifyRealName();
        final Activity page = open(ContainerActivity.class, "OperatorFragment", "运营商", new Bundle());
        // The middle four digits are masked: 13000000001 shows as 130****0001.
        assertEquals("130****0001", text(page, R.id.tv_phone));
        View next = page.findViewById(R.id.btn_next);
        next.performClick();
        // An empty password is rejected on the page, so the toast is checked without waiting.
        assertEquals("服务密码不能为空", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_pwd, "1234");
        next.performClick();
        // The server rejects "1234", so the page stays on the password step.
        waitFor(() -> "服务密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(page, R.id.et_pwd, "123456");
        next.performClick();
        waitFor(() -> page.findViewById(R.id.ll_sms_code).getVisibility() == View.VISIBLE);
        assertEquals("请输入收到的验证码", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_code, server.getLastSmsCode(phone));
        next.performClick();
        // 联通号还要查询密码
        waitFor(() -> page.findViewById(R.id.ll_query_pwd).getVisibility() == View.VISIBLE);
        next.performClick();
        // An empty query password is also rejected without a request.
        assertEquals("查询密码不能为空", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_query_pwd, "654321");
        next.performClick();
        // Peek first so the intent is still there to be consumed on the next line.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("OperatorSuccessFragment", shadowOf(page).getNextStartedActivity().getStringExtra("page_name"));
        assertEquals(1, api.queryPerfectInfo().blockingFirst().getData().getIsOperator());
    }
}


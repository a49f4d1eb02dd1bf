package com.jalrotro.duoduobaika.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrotro.duoduobaika.JobTest;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.app.App;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.ui.activity.MainActivity;
import com.jalrotro.duoduobaika.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * 账号与密码（J02-J11）：升级提示、手机号校验、注册、登录、找回/修改登录密码、安全设置、交易密码，如用户点击
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTest {
    /**
     * The last intent captured by next(); tests pass it to start() or read its extras after next()
     * returns.
     */
    private Intent started;

    /** Waits for the next screen the activity starts and returns its page_name. */
    private String next(final Activity activity) throws Exception {
        // Cleared first so the wait below cannot end on the intent from an earlier call.
        started = null;
        // The || stops polling once an intent is held, because getNextStartedActivity removes it
        // from the queue and a second call would lose it.
        waitFor(() -> started != null || (started = shadowOf(activity).getNextStartedActivity()) != null);
        return started.getStringExtra("page_name");
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main thread, so the caller can assert on its
        // result straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the digits on SetPayPwdFragment's keypad and lets the 250 ms check run. */
    private static void keys(Activity activity, String digits) {
        RecyclerView keys = activity.findViewById(R.id.rv_keys);
        for (char c : digits.toCharArray()) {
            // Keypad positions 0-8 are the digits 1-9 and position 10 is 0, so '1' goes to 0, '9'
            // to 8 and '0' to 10.
            keys.findViewHolderForAdapterPosition(c == '0' ? 10 : c - '1').itemView.performClick();
        }
        // 300 ms is just past the 250 ms delay, so the check for a full entry has run before the
        // caller asserts.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void j02_olderAppIsOfferedTheUpdate_andUpdateOpensTheDownload() throws Exception {
        // A version name of 0.9 makes this build count as older, so MainActivity offers the
        // update.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = dialog(view -> view.findViewById(R.id.tv_title) != null);
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("优化借款流程"));
        dialog.findViewById(R.id.tv_ok).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:" + server.getPort() + "/page/download", view.getDataString());
    }

    @Test
    public void j03_newPhoneLeadsToRegister_registeredOneToLogin() throws Exception {
        Activity check = open(ContainerActivity.class, "CheckPhoneFragment", "多多白卡", new Bundle());
        // The button stays disabled until the number is complete; "1390000" has only 7 of 11
        // digits.
        assertFalse(check.findViewById(R.id.btn_next).isEnabled());
        type(check, R.id.et_phone, "1390000");
        assertFalse(check.findViewById(R.id.btn_next).isEnabled());
        type(check, R.id.et_phone, "13900000001");
        click(check, R.id.btn_next);
        assertEquals("RegisterFragment", next(check));
        // The checked number is saved for RegisterFragment, which reads it from preferences.
        assertEquals("13900000001", PreferenceUtil.getString("userPhone"));

        String phone = login();
        type(check, R.id.et_phone, phone);
        click(check, R.id.btn_next);
        // The same screen sends a registered number to login instead of register.
        assertEquals("LoginFragment", next(check));
    }

    @Test
    public void j04_registerWithTheSmsCode_savesTheToken() throws Exception {
        // RegisterFragment takes its number from preferences and asks for an SMS code on its own;
        // nothing here taps tv_get_sms.
        PreferenceUtil.putString("userPhone", "13900000002");
        // Opened first so the test can check that finishing registration also finishes this
        // screen.
        Activity check = open(ContainerActivity.class, "CheckPhoneFragment", "多多白卡", new Bundle());
        final Activity register = open(ContainerActivity.class, "RegisterFragment", "注册", new Bundle());
        waitFor(() -> server.getLastSmsCode("13900000002") != null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(register.findViewById(R.id.tv_get_sms).isEnabled());
        assertEquals("《用户服务协议》", text(register, R.id.v_credit_protocol));
        type(register, R.id.et_code, server.getLastSmsCode("13900000002"));
        // Register needs code, password and agreement; it stays disabled until all three are
        // given.
        assertFalse(register.findViewById(R.id.btn_register).isEnabled());
        type(register, R.id.et_pwd, "abc123");
        assertFalse(register.findViewById(R.id.btn_register).isEnabled());
        click(register, R.id.cb_agree);
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
        assertFalse(PreferenceUtil.getString("token").isEmpty());
        // Code 0 from the server means the new account logs in with the chosen password.
        assertEquals(0, api.login("13900000002", "abc123").blockingFirst().getCode());
    }

    @Test
    public void j04_wrongSmsCode_showsTheServersMessage() throws Exception {
        PreferenceUtil.putString("userPhone", "13900000003");
        Activity register = open(ContainerActivity.class, "RegisterFragment", "注册", new Bundle());
        waitFor(() -> server.getLastSmsCode("13900000003") != null);
        // A made-up code; the server's message is shown and the screen stays open.
        type(register, R.id.et_code, "0000");
        type(register, R.id.et_pwd, "abc123");
        click(register, R.id.cb_agree);
        click(register, R.id.btn_register);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void j05_loginWithPassword_closesTheLoginGate() throws Exception {
        String phone = login();
        // Logs out but keeps userPhone, so btn_next below works without typing a number.
        PreferenceUtil.putString("token", "");
        Activity check = open(ContainerActivity.class, "CheckPhoneFragment", "多多白卡", new Bundle());
        click(check, R.id.btn_next);
        assertEquals("LoginFragment", next(check));
        final Activity login = start(started);
        // The phone is masked to its first 3 and last 4 digits, e.g. 13900000001 shows as
        // 139****0001.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(login, R.id.tv_phone));
        type(login, R.id.et_pwd, "abc");
        click(login, R.id.btn_next);
        // Too short, so the format check rejects it on the device; the toast is there without
        // waiting for the server.
        assertEquals("请输入6-20位字母加数字登录密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pwd, "abc124");
        click(login, R.id.btn_next);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_next);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
        // The login password is never kept in preferences.
        assertEquals("", PreferenceUtil.getString("password"));
        assertFalse(PreferenceUtil.getString("token").isEmpty());
    }

    @Test
    public void j06_forgotLoginPassword_smsThenNewPassword() throws Exception {
        String phone = login();
        Activity login = open(ContainerActivity.class, "LoginFragment", "登录", new Bundle());
        click(login, R.id.v_forget_pwd);
        assertEquals("PwdSmsFragment", next(login));
        Activity sms = start(started);
        waitFor(() -> server.getLastSmsCode(phone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(sms, R.id.tv_phone));
        type(sms, R.id.et_code, server.getLastSmsCode(phone));
        click(sms, R.id.btn_next);
        assertEquals("SetPwdFragment", next(sms));
        final Activity setPwd = start(started);
        type(setPwd, R.id.et_pwd, "xyz789");
        click(setPwd, R.id.btn_next);
        waitFor(setPwd::isFinishing);
        assertTrue(sms.isFinishing());
        assertEquals("SetPwdSuccessFragment", shadowOf(setPwd).getNextStartedActivity().getStringExtra("page_name"));
        // A reset clears the token, so the user must log in again.
        assertEquals("", PreferenceUtil.getString("token"));
        assertEquals(0, api.login(phone, "xyz789").blockingFirst().getCode());
    }

    @Test
    public void j07_changeLoginPassword_thenLogInAgain() throws Exception {
        String phone = login();
        Activity settings = open(ContainerActivity.class, "SettingsFragment", "安全设置", new Bundle());
        click(settings, R.id.ll_login_pwd);
        assertEquals("ChangePwdFragment", next(settings));
        final Activity change = start(started);
        type(change, R.id.et_old_pwd, "abc123");
        // Stays disabled while the new password is empty.
        assertFalse(change.findViewById(R.id.btn_next).isEnabled());
        type(change, R.id.et_new_pwd, "new456");
        click(change, R.id.btn_next);
        waitFor(change::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginFragment", shadowOf(change).getNextStartedActivity().getStringExtra("page_name"));
        assertEquals(0, api.login(phone, "new456").blockingFirst().getCode());
    }

    @Test
    public void j08_settingsShowsPayPasswordState_andLogoutReturnsHome() throws Exception {
        login();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_my);
        final Activity settings = open(ContainerActivity.class, "SettingsFragment", "安全设置", new Bundle());
        // "设置" means no trade password yet; the label comes from the server, hence the wait.
        waitFor(() -> "设置".equals(text(settings, R.id.tv_pay)));
        click(settings, R.id.btn_logout);
        // Logout finishes the screen synchronously, with no server round trip to wait for.
        assertTrue(settings.isFinishing());
        assertFalse(App.instance.isLoggedIn());
        // Logout moves MainActivity back to the home tab, which is why the "my" tab was selected
        // first.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
    }

    @Test
    public void j09_setPayPasswordTwice() throws Exception {
        login();
        final Activity settings = open(ContainerActivity.class, "SettingsFragment", "安全设置", new Bundle());
        waitFor(() -> "设置".equals(text(settings, R.id.tv_pay)));
        click(settings, R.id.ll_pay_pwd);
        assertEquals("SetPayPwdFragment", next(settings));
        assertEquals("设置交易密码", started.getStringExtra("page_title"));
        final Activity set = start(started);
        assertEquals("请设置6位交易密码", text(set, R.id.tv_tip));
        keys(set, "123456");
        assertEquals("请再次输入6位交易密码", text(set, R.id.tv_tip));
        keys(set, "123457");
        // A mismatch throws away both entries, so the next two keys() calls start from the first
        // entry again.
        assertEquals("两次输入密码不一致，请重新设置", ShadowToast.getTextOfLatestToast());
        keys(set, "123456");
        keys(set, "123456");
        waitFor(set::isFinishing);
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api.checkPayPwd("123456").blockingFirst().getCode());
    }

    @Test
    public void j09_setRefusedByServer_startsOverAtTheFirstEntry() throws Exception {
        login();
        // The password is already set on the server, so setting it again with type 0 is refused.
        api.setPayPwd("123456", "123456").blockingFirst();
        Bundle args = new Bundle();
        args.putInt("type", 0);
        final Activity set = open(ContainerActivity.class, "SetPayPwdFragment", "设置交易密码", args);
        keys(set, "111111");
        keys(set, "111111");
        waitFor(() -> "交易密码已设置".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请设置6位交易密码", text(set, R.id.tv_tip));
        // One key after the refusal fills only the first dot, so the earlier digits were cleared.
        keys(set, "2");
        assertTrue(set.findViewById(R.id.pwd_key_1).isShown());
        assertFalse(set.findViewById(R.id.pwd_key_2).isShown());
    }

    @Test
    public void j10_changePayPassword_afterTheCurrentOneIsChecked() throws Exception {
        login();
        api.setPayPwd("123456", "123456").blockingFirst();
        final Activity settings = open(ContainerActivity.class, "SettingsFragment", "安全设置", new Bundle());
        waitFor(() -> "修改".equals(text(settings, R.id.tv_pay)));
        click(settings, R.id.ll_pay_pwd);
        assertEquals("SetPayPwdFragment", next(settings));
        assertEquals("修改交易密码", started.getStringExtra("page_title"));
        final Activity change = start(started);
        assertEquals("请输入当前交易密码", text(change, R.id.tv_tip));
        // The current password is checked by the server, so the error toast needs a wait.
        keys(change, "000000");
        waitFor(() -> "当前交易密码不正确，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        keys(change, "123456");
        waitFor(() -> "请设置新的6位交易密码".equals(text(change, R.id.tv_tip)));
        keys(change, "654321");
        keys(change, "654321");
        waitFor(change::isFinishing);
        assertEquals("交易密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api.checkPayPwd("654321").blockingFirst().getCode());
    }

    @Test
    public void j11_forgotPayPasswordInThePayDialog_resetsItViaSms() throws Exception {
        final String phone = login();
        api.setPayPwd("123456", "123456").blockingFirst();
        Bundle args = new Bundle();
        args.putString("deviceId", "1");
        Activity order = open(ContainerFullActivity.class, "SubmitOrderFragment", "提交订单", args);
        click(order, R.id.btn_next);
        dialog(view -> view.findViewById(R.id.tv_forgot_pwd) != null).findViewById(R.id.tv_forgot_pwd).performClick();
        assertEquals("PayPwdSmsFragment", next(order));
        // The last code already on the server for this phone; the wait below needs a newer one.
        final String loginCode = server.getLastSmsCode(phone);
        Activity sms = start(started);
        // PayPwdSmsFragment asks for its code on its own when it opens.
        waitFor(() -> !loginCode.equals(server.getLastSmsCode(phone)));
        type(sms, R.id.et_code, server.getLastSmsCode(phone));
        click(sms, R.id.btn_next);
        assertEquals("SetPayPwdFragment", next(sms));
        Activity set = start(started);
        assertEquals("请设置6位交易密码", text(set, R.id.tv_tip));
        keys(set, "246810");
        keys(set, "246810");
        waitFor(set::isFinishing);
        assertTrue(sms.isFinishing());
        assertEquals(0, api.checkPayPwd("246810").blockingFirst().getCode());
    }
}

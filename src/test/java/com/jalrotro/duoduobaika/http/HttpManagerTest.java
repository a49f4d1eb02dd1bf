package com.jalrotro.duoduobaika.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.vo.PerfectInfoStatusVo;
import com.jalrotro.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Map;

/**
 * 请求经 HttpManager / HttpSubscriber 到达服务器替身，如同各页面的用法
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private static StandInServer server;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private Object result;
    private String failure;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, 1);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clears the URL so other classes do not reach this stopped server.
        System.clearProperty("duoduobaika.base_url");
    }

    @Before
    public void setUp() {
        // Reset before each test, because one test points the URL at a closed port.
        System.setProperty("duoduobaika.base_url", "http://127.0.0.1:" + server.getPort() + "/");
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Stores the outcome in the outer fields. The no-arg form shows no loading HUD, and the
     * context form does.
     */
    private class Recorder<T> extends HttpSubscriber<T> {
        Recorder() {
        }

        Recorder(FragmentActivity context) {
            super(context);
        }

        @Override
        protected void onSuccess(T t) {
            result = t;
        }

        @Override
        protected void onFailure(String msg) {
            // Keeps the base behaviour, which shows the message as a toast, as the first test
            // asserts.
            super.onFailure(msg);
            failure = msg;
        }
    }

    /** 回调只在主线程 Looper 运行时到达，所以可先清空上次的结果 */
    private void await() throws InterruptedException {
        result = null;
        failure = null;
        // Up to 250 rounds of 20 ms each, about 5 s.
        for (int i = 0; i < 250 && result == null && failure == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void serverErrorAndNetworkFailure_reachOnFailureAndToast() throws Exception {
        // The server refuses phone "123", and its message reaches both onFailure and the toast.
        HttpManager.getApi().checkPhone("123").compose(HttpManager.handleObservable(activity))
                .subscribe(new Recorder<Map<String, String>>());
        await();
        assertEquals("手机号码格式不正确", failure);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        // Binding port 0 and then closing leaves a port that nothing listens on, so the next call
        // cannot connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("duoduobaika.base_url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        HttpManager.getApi().getPayPwdStatus().compose(HttpManager.handleObservable(activity))
                .subscribe(new Recorder());
        await();
        assertEquals("网络连接失败，请稍后重试", failure);
        assertNull(result);
    }

    @Test
    public void tokenSavedAtLogin_isSentWithLaterCalls() throws Exception {
        String phone = "13800138000";
        HttpManager.getApi().queryPerfectInfo().compose(HttpManager.handleObservable(activity))
                .subscribe(new Recorder<PerfectInfoStatusVo>());
        await();
        // Without a token, the server answers with its login-required message.
        assertEquals("请先登录", failure);

        HttpManager.getApi().getSmsCode(phone).compose(HttpManager.handleObservable(activity))
                .subscribe(new Recorder<Object>());
        await();
        HttpManager.getApi().register(phone, "abc123", server.getLastSmsCode(phone), "test")
                .compose(HttpManager.handleObservable(activity)).subscribe(new Recorder());
        await();
        HttpManager.getApi().login(phone, "abc123").compose(HttpManager.handleObservable(activity))
                .subscribe(new Recorder<Map<String, String>>());
        await();
        String token = ((Map<String, String>) result).get("token");
        // Saved as LoginFragment saves it. getHeaders then carries it on later calls.
        PreferenceUtil.putString("token", token);
        assertEquals(token, HttpManager.getHeaders().get("token"));

        HttpManager.getApi().queryPerfectInfo().compose(HttpManager.<PerfectInfoStatusVo>handleObservable(activity))
                .subscribe(new Recorder<PerfectInfoStatusVo>());
        await();
        assertNull(failure);
        assertEquals(0, ((PerfectInfoStatusVo) result).getIsVerified());
        assertEquals(0, ((PerfectInfoStatusVo) result).getIsCard());
    }

    @Test
    public void contextSubscriber_showsHudWhileLoading_andOwnerDestroyEndsCall() throws Exception {
        HttpManager.getApi().getAddress().compose(HttpManager.handleObservable(activity))
                .subscribe(new Recorder(activity));
        // The HUD is shown as soon as the call is subscribed, before any answer arrives.
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        await();
        assertTrue(result != null);
        assertFalse(hud.isShowing());

        result = null;
        HttpManager.getApi().devicelist(1, 10).compose(HttpManager.handleObservable(activity))
                .subscribe(new Recorder(activity));
        // Destroying the owner before the answer arrives must end the call: neither callback runs
        // and the HUD is gone.
        controller.pause().stop().destroy();
        // Gives a late answer time to arrive, so a callback that slipped through would be caught.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result);
        assertNull(failure);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

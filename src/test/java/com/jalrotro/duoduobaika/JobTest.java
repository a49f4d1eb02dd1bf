package com.jalrotro.duoduobaika;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.duoduobaika.http.Api;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * What the job tests share: the server stand-in on a free port, a registered and logged-in user,
 * opening a screen as the app opens it, typing and waiting for the server's answer.
 */
public abstract class JobTest {
    protected static StandInServer server;
    private static int users;
    protected Api api;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, 1);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("duoduobaika.base_url");
    }

    @Before
    public void pointAtServer() {
        System.setProperty("duoduobaika.base_url", "http://127.0.0.1:" + server.getPort() + "/");
        api = HttpManager.getApi();
    }

    /** Registers a new user through the server and saves the login as LoginFragment does; returns the phone. */
    protected String login() {
        String phone = "1360000" + String.format("%04d", users++);
        api.getSmsCode(phone).blockingFirst();
        Map<String, String> token = api.register(phone, "abc123", server.getLastSmsCode(phone), "t").blockingFirst().getData();
        PreferenceUtil.putString("token", token.get("token"));
        PreferenceUtil.putString("userPhone", phone);
        return phone;
    }

    /** Opens a container page with the bundle its openers pass. */
    protected static Activity open(Class<? extends Activity> screen, String pageName, String title, Bundle extras) {
        extras.putString("page_name", pageName);
        extras.putString("page_title", title);
        return start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
    }

    /** Starts the activity an intent names, as the system would. */
    protected static Activity start(Intent intent) {
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until done holds (the server answers on another thread). */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first view of the type (with the text, if given) under view. */
    protected static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

package com.jalrotro.duoduobaika;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * What the job tests share: the server stand-in on a free port, a registered and logged-in user,
 * opening a screen as the app opens it, typing and waiting for the server's answer.
 */
public abstract class JobTest {
    /**
     * Started once per test class on a free port and shared by its tests.
     */
    protected static StandInServer server;
    /**
     * Counts registrations so that each login() uses a phone number not yet registered.
     */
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
        // Clears the URL so later classes do not reach this stopped server.
        System.clearProperty("duoduobaika.base_url");
    }

    @Before
    public void pointAtServer() {
        // Set before fetching the API, so its requests go to this class's server port.
        System.setProperty("duoduobaika.base_url", "http://127.0.0.1:" + server.getPort() + "/");
        api = HttpManager.getApi();
    }

    /** Registers a new user through the server and saves the login as LoginFragment does; returns the phone. */
    protected String login() {
        // Builds 11 digits: the 7-digit prefix plus the counter padded to 4, so 3 gives
        // 13600000003. From 10000 on, the number grows to 12 digits.
        String phone = "1360000" + String.format("%04d", users++);
        api.getSmsCode(phone).blockingFirst();
        // The code is read back from the server, which keeps the last SMS code it sent to each
        // phone.
        Map<String, String> token = api.register(phone, "abc123", server.getLastSmsCode(phone), "t").blockingFirst().getData();
        PreferenceUtil.putString("token", token.get("token"));
        PreferenceUtil.putString("userPhone", phone);
        return phone;
    }

    /** Uploads an ID photo as a scan would (type 1 face, 2 front, 3 back); returns the server's answer. */
    protected Map<String, String> upload(int type) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "" + type)
                .addFormDataPart("attach", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{9}))
                .build();
        return api.uploadImages(body).blockingFirst().getData();
    }

    /** Passes the real-name step through the server with the name read off the ID photo; returns that name. */
    protected String verifyRealName() {
        upload(1);
        upload(3);
        // The front (type 2) goes last, and its answer supplies the realName and idCardNumber
        // passed to the verify call.
        Map<String, String> front = upload(2);
        api.realNameVerify(front.get("realName"), front.get("idCardNumber"), 1, 1, 110000, 110100, 110101, "一号", 1).blockingFirst();
        return front.get("realName");
    }

    /** Opens a container page with the bundle its openers pass. */
    protected static Activity open(Class<? extends Activity> screen, String pageName, String title, Bundle extras) {
        // Overwrites any page_name or page_title already in extras. The caller's bundle is changed
        // in place.
        extras.putString("page_name", pageName);
        extras.putString("page_title", title);
        return start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
    }

    /** Starts the activity an intent names, as the system would. */
    protected static Activity start(Intent intent) {
        Class<? extends Activity> screen;
        try {
            // A null component throws NullPointerException, so only explicit intents can be
            // started.
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the posted work so the first layout and callbacks are done before the test reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until done holds (the server answers on another thread). */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 750 rounds of 20 ms each, about 15 s, before the final assert fails.
        for (int i = 0; i < 750 && !done.call(); i++) {
            // Sleeping lets the network thread answer. Idling then runs the callbacks it posted to
            // the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more so that a timeout fails here, with no later wrong read.
        assertTrue(done.call());
    }

    /** Waits for a showing dialog whose window holds what is asked for (a loading HUD may stand above it) and returns it. */
    protected static Dialog dialog(Predicate<View> holds) throws Exception {
        final Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Hidden dialogs are skipped. Among matches, the one shown last wins.
                if (dialog.isShowing() && holds.test(dialog.getWindow().getDecorView())) found[0] = dialog;
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static String text(Activity activity, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first view of the type (with the text, if given) under view. */
    protected static View find(View view, Class<?> type, String text) {
        // Depth-first, parent before children. When text is given, a matching view must be a
        // TextView or the cast throws.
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

package com.jalrotro.duoduobaika.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrotro.duoduobaika.callback.LogoutEvent;
import com.jalrotro.duoduobaika.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Counted by onLogout while this instance is registered with EventBus below.
     */
    private int logoutEvents;

    @Subscribe
    public void onLogout(LogoutEvent event) {
        logoutEvents++;
    }

    @Test
    public void loginState_followsTokenClearAndLogout() {
        App app = App.instance;
        // Preferences start empty, so no one is logged in yet.
        assertFalse(app.isLoggedIn());

        PreferenceUtil.putString("userPhone", "13800000000");
        PreferenceUtil.putString("token", "t1");
        PreferenceUtil.putString("password", "abc123");
        assertTrue(app.isLoggedIn());

        // Clearing drops the token and password but keeps userPhone.
        app.clearLoginData();
        assertFalse(app.isLoggedIn());
        assertEquals("", PreferenceUtil.getString("password"));
        assertEquals("13800000000", PreferenceUtil.getString("userPhone"));

        PreferenceUtil.putString("token", "t2");
        // Registered only around logout(), so exactly one LogoutEvent is counted and the
        // subscriber does not outlive the test.
        EventBus.getDefault().register(this);
        try {
            app.logout();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertFalse(app.isLoggedIn());
        assertEquals(1, logoutEvents);
    }

    @Test
    public void baseUrl_propertyElseLocalResource() {
        String saved = System.getProperty("duoduobaika.base_url");
        try {
            System.clearProperty("duoduobaika.base_url");
            // With the property cleared, the URL falls back to the local default on port 8080.
            assertEquals("http://127.0.0.1:8080/", AppConfig.getBaseUrl());
            System.setProperty("duoduobaika.base_url", "http://127.0.0.1:4321/");
            assertEquals("http://127.0.0.1:4321/", AppConfig.getBaseUrl());
        } finally {
            // Restores the earlier value so that other tests keep their server URL.
            if (saved == null) {
                System.clearProperty("duoduobaika.base_url");
            } else {
                System.setProperty("duoduobaika.base_url", saved);
            }
        }
    }
}

package com.jalrotro.duoduobaika.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalrotro.duoduobaika.packingui.PackingMainActivity;
import com.jalrotro.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J01: launched from the launcher intent with the permissions granted, the splash screen asks the
 * server for the version and opens the front its display flag names.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StandInServer server;

    @After
    public void stopServer() {
        // Clears the URL so the next test points it at its own server.
        server.stop();
        System.clearProperty("duoduobaika.base_url");
    }

    private String launch(int display, boolean reachable) throws Exception {
        server = new StandInServer(0, display);
        server.start();
        System.setProperty("duoduobaika.base_url", "http://127.0.0.1:" + server.getPort() + "/");
        // The URL still names the now-closed port, so the version request fails to connect.
        if (!reachable) server.stop();
        Application app = RuntimeEnvironment.getApplication();
        // Granted so that the splash screen goes straight on to the version request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Guards that the manifest still launches the splash screen.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = null;
        // Up to 250 rounds, about 5 s of real time. Each round also moves the looper clock 100 ms
        // forward so delayed posts run.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The splash screen must finish itself when it moves on.
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void displayZeroOpensTheToolsFront() throws Exception {
        assertEquals(PackingMainActivity.class.getName(), launch(0, true));
    }

    @Test
    public void displayOneOpensTheMainFront() throws Exception {
        assertEquals(MainActivity.class.getName(), launch(1, true));
    }

    @Test
    public void unreachableServerOpensTheToolsFront() throws Exception {
        // A failed version request opens the tools front even with display 1.
        assertEquals(PackingMainActivity.class.getName(), launch(1, false));
    }
}

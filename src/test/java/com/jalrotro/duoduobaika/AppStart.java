package com.jalrotro.duoduobaika;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.jalrotro.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start, in its host (Robolectric): starts the server stand-in on 127.0.0.1, launches the
 * launcher activity from the launcher intent with the permissions granted, runs the app until no
 * other screen opens, prints that screen and writes target/screens/&lt;screen&gt;.png.
 * <pre>mvn -q test -Dtest=AppStart -Ddisplay=1</pre>
 * display 1: the server's version answer opens the loan front; 0: the tools/news front.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port. The display property defaults to 1 and picks
        // which front the version answer opens.
        StandInServer server = new StandInServer(0, Integer.parseInt(System.getProperty("display", "1")));
        server.start();
        // Set before launching, so the requests whose base URL AppConfig reads from this property
        // reach the local server.
        System.setProperty("duoduobaika.base_url", "http://127.0.0.1:" + server.getPort() + "/");
        try {
            Application app = RuntimeEnvironment.getApplication();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Grants every permission the manifest requests, so no permission prompt holds up the
            // start.
            shadowOf(app).grantPermissions(info.requestedPermissions);

            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = launch(intent);
            long quietSince = System.currentTimeMillis();
            // Follows each newly started screen. It stops only after 3000 ms pass with no new
            // launch, and every launch restarts that window.
            while (System.currentTimeMillis() - quietSince < 3000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The real sleep gives the server thread time to answer. idleFor alone only
                // advances the looper clock.
                Thread.sleep(50);
                Intent next = shadowOf(activity).getNextStartedActivity();
                // An intent without a component cannot be built by class name, so it is passed
                // over.
                if (next != null && next.getComponent() != null) {
                    activity = launch(next);
                    quietSince = System.currentTimeMillis();
                }
            }
            String screen = activity.getClass().getSimpleName();
            File png = new File("target/screens/" + screen + ".png");
            png.getParentFile().mkdirs();
            View decor = activity.getWindow().getDecorView();
            // The decor fills the configured screen: 360dp by 720dp at xhdpi (2x) is 720 by 1440
            // px.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // lets a running page scroll (the banner's) end before the picture is taken
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            decor.draw(new Canvas(bitmap));
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + activity.getClass().getName() + " -> " + png.getPath());
        } finally {
            // Stops the server even when launching or drawing throws.
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work here, because a null component throws.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}

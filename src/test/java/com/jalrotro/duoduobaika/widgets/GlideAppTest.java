package com.jalrotro.duoduobaika.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.util.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideAppTest {

    @Test
    public void glideBuildsGlideRequests_andImageLoaderShowsThePlaceholder() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once; Glide refuses to load for a fragment that is
        // not attached.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();

        // Glide's module glue makes every request manager a GlideRequests.
        assertEquals(GlideRequests.class, GlideApp.with(activity).getClass());
        assertEquals(GlideRequests.class, GlideApp.with(fragment).getClass());

        ImageView imageView = new ImageView(activity);
        // The URL points at local port 1 and cannot load, so the drawable found afterwards is the
        // placeholder.
        ImageLoader.load(fragment, imageView, R.mipmap.ic_launcher, "http://127.0.0.1:1/none.png");
        assertNotNull(imageView.getDrawable());
    }
}

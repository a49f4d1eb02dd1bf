package com.jalrotro.duoduobaika.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.widgets.ProgressWebChromeClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolbarHelperTest {

    private AppCompatActivity activity;
    private TitleBarBinding toolbar;

    @Before
    public void setUp() {
        // setup() brings the activity to resumed, so isFinishing() reflects a finish() made by the
        // back button.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        toolbar = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_toolbar, null, false);
        activity.setContentView(toolbar.getRoot());
    }

    @Test
    public void backButtonShowsAndGoesBack() {
        // The third argument shows the back button as soon as the helper is built.
        ToolbarHelper helper = new ToolbarHelper(activity, toolbar, true);
        assertEquals(View.VISIBLE, toolbar.tvLeft.getVisibility());

        // With both flags false the back button is hidden again.
        helper.setTitle("我的", false, false);
        assertEquals("我的", toolbar.tvTitle.getText().toString());
        assertEquals(View.GONE, toolbar.tvLeft.getVisibility());

        // The one-flag overload shows it again, and its default click finishes the activity.
        helper.setTitle("续期", true);
        assertEquals(View.VISIBLE, toolbar.tvLeft.getVisibility());
        toolbar.tvLeft.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleListenerTakesTheBackButtonAndWebTitlesShow() {
        ToolbarHelper helper = new ToolbarHelper(activity, toolbar, false);
        final boolean[] clicked = {false};
        // A listener passed with the title replaces finishing as the back button's action.
        helper.setTitle("实名认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        toolbar.tvLeft.performClick();
        assertTrue(clicked[0]);
        assertFalse(activity.isFinishing());

        // A null WebView is enough here: the test proves the chrome client forwards the title to
        // the toolbar without touching the view.
        new ProgressWebChromeClient(new ProgressBar(activity), helper).onReceivedTitle(null, "支付");
        assertEquals("支付", toolbar.tvTitle.getText().toString());
    }
}

package com.jalrotro.duoduobaika.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalInputWatcherTest {

    /**
     * Each call builds a new EditText, so one setText is the whole input the watcher sees.
     */
    private String typed(String text) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(new DecimalInputWatcher(edit));
        edit.setText(text);
        return edit.getText().toString();
    }

    @Test
    public void limitsAmounts() {
        // A third decimal is dropped, not rounded.
        assertEquals("12.34", typed("12.345"));
        assertEquals("12.3", typed("12.3"));
        // A bare point gets a leading 0, and a digit after a leading 0 is refused.
        assertEquals("0.", typed("."));
        assertEquals("0", typed("05"));
        assertEquals("0.5", typed("0.5"));
        assertEquals("105", typed("105"));
    }
}

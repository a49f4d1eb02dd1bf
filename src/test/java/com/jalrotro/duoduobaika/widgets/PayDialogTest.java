package com.jalrotro.duoduobaika.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrotro.duoduobaika.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayDialogTest {

    private Fragment host;
    /**
     * Listener events in order, so tests check both which callback ran and how often.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
    }

    private PayDialog.PayDialogListener entered() {
        return new PayDialog.PayDialogListener() {
            @Override
            public void onForgetPassword() {
                calls.add("forget");
            }

            @Override
            public void onPasswordEntered(String password) {
                calls.add("entered " + password);
            }
        };
    }

    private PayDialog show(PayDialog dialog) {
        dialog.show(host);
        // The dialog is added through the host's child fragment manager, so views exist only after
        // the transactions and posted work have run.
        idle();
        return dialog;
    }

    private void idle() {
        host.getChildFragmentManager().executePendingTransactions();
        // Also runs posted work such as the dismissal after a password or a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(PayDialog dialog, int id) {
        // The keys and dots live in the Dialog's window, not in the fragment's own view.
        return dialog.getDialog().findViewById(id);
    }

    private void press(PayDialog dialog, int... keys) {
        RecyclerView keyList = (RecyclerView) view(dialog, R.id.rv_keys);
        for (int key : keys) {
            // Positions 0 to 5 are digits 1 to 6, 9 is a blank cell, 10 is digit 0 and 11 deletes;
            // a position not laid out gives null here.
            keyList.findViewHolderForAdapterPosition(key).itemView.performClick();
        }
    }

    @Test
    public void sixDigitsGiveThePasswordOnceAndClose() {
        PayDialog dialog = show(new PayDialog().setPayListener(entered()));
        // keys 1, 2, 3, delete, blank cell
        press(dialog, 0, 1, 2, 11, 9);
        // After 1, 2, 3, delete and blank, two digits remain: dot 2 shows and dot 3 does not.
        assertEquals(View.VISIBLE, view(dialog, R.id.pwd_key_2).getVisibility());
        assertEquals(View.INVISIBLE, view(dialog, R.id.pwd_key_3).getVisibility());
        assertTrue(calls.isEmpty());
        // keys 4, 5, 6, 0
        press(dialog, 3, 4, 5, 10);
        // The sixth digit completes 124560, the listener fires once and the dialog dismisses
        // itself; idle runs that dismissal.
        idle();
        assertEquals("[entered 124560]", calls.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void forgotAndCloseDismiss() {
        PayDialog dialog = show(new PayDialog().setPayListener(entered()));
        view(dialog, R.id.tv_forgot_pwd).performClick();
        idle();
        assertEquals("[forget]", calls.toString());
        assertFalse(dialog.isAdded());

        dialog = show(new PayDialog().setPayListener(entered()));
        // Close dismisses without calling the listener, so calls still holds only the first
        // "forget".
        view(dialog, R.id.iv_close).performClick();
        idle();
        assertEquals("[forget]", calls.toString());
        assertFalse(dialog.isAdded());
    }
}

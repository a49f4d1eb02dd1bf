/*
 * Stand-in for PickerView's (com.bigkoo.pickerview, Android-PickerView) options listener; the
 * library is not served.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * The selected positions of the three wheels (0 for a wheel not in use) and the clicked view.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

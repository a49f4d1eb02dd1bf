/*
 * Stand-in for the data-binding runtime (android.databinding), which no registry serves.
 * The text setter that the bindings call for their text expressions.
 */
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Text whose characters match is skipped even if it is Spanned with new spans, which the
        // real adapter applies.
        if (text != null && TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}

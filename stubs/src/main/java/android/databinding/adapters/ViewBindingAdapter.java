/*
 * Stand-in for the data-binding runtime (android.databinding), which no registry serves.
 * The background setter that the bindings call for their background expressions.
 */
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground needs API 16; the real adapter uses setBackgroundDrawable below it.
        view.setBackground(drawable);
    }
}

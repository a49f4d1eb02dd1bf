/*
 * Stand-in for PhotoView's (com.bm.library, bm-x/PhotoView) image info, which the caller uses under
 * this minified name; the library is not served. Where a PhotoView sits on the screen.
 */
package com.bm.library;

import android.graphics.RectF;

public class a {
    final RectF rect;

    a(RectF rect) {
        this.rect = rect;
    }
}

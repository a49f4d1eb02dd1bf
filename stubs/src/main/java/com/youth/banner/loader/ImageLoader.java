/*
 * Stand-in for Banner's (com.youth.banner, youth5201314/banner) image loader; the library is not
 * served. The app's subclass loads one banner image into its ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

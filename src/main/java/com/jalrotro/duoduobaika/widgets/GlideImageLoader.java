package com.jalrotro.duoduobaika.widgets;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载器，用 Glide 加载
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is passed to Glide as given, for example a URL string or a resource id.
        GlideApp.with(context).load(path).into(imageView);
    }
}

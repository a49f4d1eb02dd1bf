package com.jalrotro.duoduobaika.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jalrotro.duoduobaika.callback.ConfirmListener;
import com.jalrotro.duoduobaika.widgets.GlideApp;
import com.jalrotro.duoduobaika.widgets.GlideRequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片加载（Glide，跟随 fragment 的生命周期）和压缩
 */
public class ImageLoader {

    /**
     * model 为图片地址或文件
     */
    public static void load(Fragment fragment, ImageView imageView, @DrawableRes int placeholder, Object model) {
        load(fragment, imageView, placeholder, model, false);
    }

    /**
     * skipCache 为 true 时不用缓存，同一地址换了新图（如重新上传后）也显示新图
     */
    public static void load(Fragment fragment, ImageView imageView, @DrawableRes int placeholder, Object model,
                            boolean skipCache) {
        request(fragment, model, skipCache).placeholder(placeholder).into(imageView);
    }

    /**
     * 图片加载成功时回调 listener，图片随即显示
     */
    public static void load(Fragment fragment, ImageView imageView, Object model, boolean skipCache,
                            final ConfirmListener listener) {
        request(fragment, model, skipCache).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                listener.onConfirm();
                return false;
            }
        }).into(imageView);
    }

    private static GlideRequestBuilder<Drawable> request(Fragment fragment, Object model, boolean skipCache) {
        GlideRequestBuilder<Drawable> builder = GlideApp.with(fragment).load(model);
        if (skipCache) {
            builder = builder.apply(RequestOptions.skipMemoryCacheOf(true).diskCacheStrategy(DiskCacheStrategy.NONE));
        }
        return builder;
    }

    /**
     * 按 quality（0-100）压成 JPEG，写到原图旁的 compressed_ 文件；读写失败时返回原文件
     */
    public static File compressImage(String path, int quality) {
        File source = new File(path);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return source;
        }
        File result = new File(source.getParentFile(), "compressed_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(result)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return source;
        } finally {
            bitmap.recycle();
        }
        return result;
    }
}

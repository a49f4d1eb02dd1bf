/*
 * Subclasses Glide's RequestOptions and overrides a set of setters so that chaining keeps the
 * GlideRequestOptions type. Each override is final and casts the superclass result. GlideRequests
 * and GlideRequestBuilder convert plain options into this type with new
 * GlideRequestOptions().apply(other). Those conversions let the typed methods work on any options
 * the manager or builder holds. Copies go through copyOptions, which also backs clone.
 */
package com.jalrotro.duoduobaika.widgets;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 描述：请求参数，覆写的方法都返回本类类型
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    /**
     * clone routes to copyOptions, so copies keep the subclass type instead of a plain
     * RequestOptions.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        // Any copy made through clone() is therefore also of this subclass, which the casts in the
        // other methods rely on.
        return copyOptions();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return (GlideRequestOptions) super.sizeMultiplier(fraction);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions onlyRetrieveFromCache(boolean only) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(only);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions override(int width, int height) {
        // Requests a fixed pixel size in place of the target view's measured size.
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @CheckResult
    public final GlideRequestOptions copyOptions() {
        // Calls the superclass clone directly, not this.clone, so clone and copyOptions do not
        // recurse into each other. The field-by-field copy keeps the runtime class.
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions set(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // The type parameter ties the value's type to the option's, so a mismatched value fails to
        // compile.
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        // Restricts decoding to the given resource class.
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Chooses how the source image is scaled down before decoding.
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions apply(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // Merges the settings of the other options into this one. Passing a plain RequestOptions
        // here is how the other classes upgrade options to this type.
        return (GlideRequestOptions) super.apply(options);
    }

    @NonNull
    public final GlideRequestOptions lock() {
        // Freezes these options, so later setter calls are rejected unless autoClone is set.
        return (GlideRequestOptions) super.lock();
    }

    @NonNull
    public final GlideRequestOptions autoClone() {
        // After this, setter calls on locked options work on a copy and leave the original
        // unchanged.
        return (GlideRequestOptions) super.autoClone();
    }
}

package com.jalrotro.duoduobaika.widgets;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 描述：请求参数，覆写的方法都转到返回本类类型的方法
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    /**
     * Each library override forwards to a typed method below, and each typed method calls the
     * super version and casts back.
     */
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions K(@DrawableRes int resourceId) {
        // This pairing only works because the super methods return this instance or a copy of it,
        // keeping the runtime type GlideRequestOptions.
        return placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions a(@NonNull com.bumptech.glide.load.Transformation transformation) {
        return withTransformation(transformation);
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions a(@NonNull DownsampleStrategy strategy) {
        return withDownsampleStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions b(@NonNull Priority priority) {
        return withPriority(priority);
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions b(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
        return withOption(option, value);
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions b(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return withDiskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions c(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return withFraction(fraction);
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions c(@NonNull com.bumptech.glide.request.RequestOptions options) {
        return apply(options);
    }

    /**
     * clone and ea both route to copyOptions, so copies keep the subclass type instead of a plain
     * RequestOptions.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return copyOptions();
    }

    @CheckResult
    public com.bumptech.glide.request.RequestOptions ea() {
        return copyOptions();
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions ed() {
        return presetOption();
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions ee() {
        return alternateOption();
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions ef() {
        return extraOption();
    }

    @NonNull
    public com.bumptech.glide.request.RequestOptions eg() {
        return settledOption();
    }

    @NonNull
    public com.bumptech.glide.request.RequestOptions eh() {
        return finalOption();
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions g(int width, int height) {
        return withSize(width, height);
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions j(@NonNull com.bumptech.glide.load.Key key) {
        return withKey(key);
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions j(boolean flag) {
        return withBooleanOption(flag);
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions k(boolean only) {
        return onlyRetrieveFromCache(only);
    }

    @CheckResult
    @NonNull
    public com.bumptech.glide.request.RequestOptions x(@NonNull Class resourceClass) {
        return withClass(resourceClass);
    }

    /**
     * Fraction is annotated to the range 0.0 to 1.0.
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions withFraction(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return (GlideRequestOptions) super.sizeMultiplier(fraction);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions withBooleanOption(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions withDiskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions withPriority(@NonNull Priority priority) {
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
    public final GlideRequestOptions withSize(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions withKey(@NonNull com.bumptech.glide.load.Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @CheckResult
    public final GlideRequestOptions copyOptions() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * The generic signature ties the value's type to the option, which the untyped override above
     * cannot check.
     */
    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions withOption(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions withClass(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions withDownsampleStrategy(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions presetOption() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions alternateOption() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions extraOption() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions withTransformation(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * Options from a plain RequestOptions are merged into this instance, which is how the builder
     * and manager convert foreign options.
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions apply(@NonNull com.bumptech.glide.request.RequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @NonNull
    public final GlideRequestOptions settledOption() {
        return (GlideRequestOptions) super.lock();
    }

    @NonNull
    public final GlideRequestOptions finalOption() {
        return (GlideRequestOptions) super.autoClone();
    }
}

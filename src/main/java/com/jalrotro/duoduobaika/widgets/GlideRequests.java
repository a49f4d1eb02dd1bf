/*
 * Glide request manager whose builders and default options are this package's typed subclasses.
 * Code reaches it through GlideApp.with. as builds GlideRequestBuilder directly. asBitmap,
 * asDrawable and load cast what the superclass returns, so they depend on it coming from this
 * overridden as. setRequestOptions makes sure stored defaults are GlideRequestOptions before they
 * reach any builder.
 */
package com.jalrotro.duoduobaika.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 描述：生成 {@link GlideRequestBuilder}，并统一使用 {@link GlideRequestOptions}
 */
@SuppressWarnings("unused")
public class GlideRequests extends com.bumptech.glide.RequestManager {

    public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                         @NonNull com.bumptech.glide.manager.RequestManagerTreeNode requestTracker, @NonNull Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Passes this manager and its context, so each builder is tied to this manager's
        // lifecycle.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions toSet) {
        // Plain options are copied into a new GlideRequestOptions. The stored defaults are then of
        // the type GlideRequestBuilder checks for in placeholder and onlyRetrieveFromCache.
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }
}

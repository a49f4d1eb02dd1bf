/*
 * Subclasses Glide's RequestBuilder so every chained call keeps returning GlideRequestBuilder.
 * Typed option setters and load, listener and apply can then be mixed in one chain. Instances come
 * from GlideRequests.as. placeholder and onlyRetrieveFromCache write a GlideRequestOptions back
 * into the inherited requestOptions field, converting plain options first. The remaining overrides
 * only cast what the superclass returns.
 */
package com.jalrotro.duoduobaika.widgets;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Package-private, so only code in this package, such as GlideRequests.as, can create
     * builders.
     */
    GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If the current options are already GlideRequestOptions they are extended directly; otherwise
     * requestOptions is first copied into a new GlideRequestOptions so the typed method is available.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // If earlier calls already stored a GlideRequestOptions, that object is extended in place
        // of building a new copy.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            // Applying requestOptions before setting the placeholder keeps every option set so far.
            requestOptions = new GlideRequestOptions().apply(requestOptions).placeholder(resourceId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean only) {
        // Same conversion as placeholder; with true, Glide serves the request only from its caches
        // and does not fetch from the source.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).onlyRetrieveFromCache(only);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).onlyRetrieveFromCache(only);
        }
        return this;
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // The casts in apply, listener and load hold only as long as the superclass hands back
        // this builder.
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> listener(
            @Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // Object-level cloning keeps the runtime class, so the copy is still a GlideRequestBuilder
        // and the cast succeeds.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}

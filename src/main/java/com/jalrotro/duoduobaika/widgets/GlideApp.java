/*
 * Static entry points that take Glide's request manager for a Context or support Fragment and cast
 * it to GlideRequests, which throws ClassCastException unless that manager really is one.
 */
package com.jalrotro.duoduobaika.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Glide 入口，返回 {@link GlideRequests}
 */
public final class GlideApp {
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

}

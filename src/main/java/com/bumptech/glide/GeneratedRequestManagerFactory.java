package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.jalrotro.duoduobaika.widgets.GlideRequests;

/**
 * 生成 {@link GlideRequests} 的请求管理器工厂（通常由 Glide 的注解处理器生成）
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    @NonNull
    @Override
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Hands all four arguments unchanged to GlideRequests, which must keep a constructor with
        // this signature.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}

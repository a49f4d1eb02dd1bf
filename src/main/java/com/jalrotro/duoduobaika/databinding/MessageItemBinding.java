package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.vo.MessageVo;

public class MessageItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.b sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    @Nullable
    private MessageVo messageVo;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvTitle;

    public MessageItemBinding(@NonNull android.databinding.f component, @NonNull View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // Four views: the root plus three text views, each tagged and cleared to null.
        Object[] bindings = a(component, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvContent.setTag(null);
        this.tvCreateTime = (TextView) bindings[2];
        this.tvCreateTime.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        c(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidate; bit 1 marks the message changing.
            this.mDirtyFlags = 2L;
        }
        s();
    }

    @Override
    public boolean q() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean a(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (1 == variableId) {
            setMessage((MessageVo) value);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setMessage(@Nullable MessageVo messageVo) {
        this.messageVo = messageVo;
        synchronized (this) {
            // Sets bit 1 so the next pass reloads all three texts.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.s();
    }

    @Override
    protected void p() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MessageVo messageVo = this.messageVo;
        String content = null;
        String title = null;
        String createTime = null;
        // Mask 3 covers the message bit and the full invalidate; a null message leaves the texts
        // null and so clears them.
        if ((dirtyFlags & 3) != 0 && messageVo != null) {
            content = messageVo.getContent();
            title = messageVo.getTitle();
            createTime = messageVo.getCreateTime();
        }
        // Texts are written even when the message is null, which blanks the views.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.a.a.a(this.tvContent, content);
            android.databinding.a.a.a(this.tvCreateTime, createTime);
            android.databinding.a.a.a(this.tvTitle, title);
        }
    }
}

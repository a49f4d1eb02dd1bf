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
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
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

    public MessageItemBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // Four views: the root plus three text views, each tagged and cleared to null.
        Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvContent.setTag(null);
        this.tvCreateTime = (TextView) bindings[2];
        this.tvCreateTime.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidate; bit 1 marks the message changing.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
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
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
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
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, content);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, createTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
}

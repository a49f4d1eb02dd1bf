package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.MineFragment;

public class FragmentMineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private MineFragment fragment;
    private MineClickHandler fragmentOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    public final TitleBarBinding toolbar;
    @NonNull
    public final TextView tvAboutUs;
    @NonNull
    public final TextView tvMyBank;
    @NonNull
    public final TextView tvMyInfo;
    @NonNull
    public final TextView tvSettings;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvPhone;

    static {
        // The toolbar include lives under index 1 (the content layout) and occupies slot 7.
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{7}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The phone view is held by id only, which is why it is never tagged or given a listener.
        sViewsWithIds.put(R.id.tv_phone, 8);
    }

    public FragmentMineBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(component, view, 9, sIncludes, sViewsWithIds);
        this.llContent = (LinearLayout) bindings[1];
        this.llContent.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (TitleBarBinding) bindings[7];
        setContainedBinding(this.toolbar);
        this.tvMessage = (TextView) bindings[4];
        this.tvMessage.setTag(null);
        this.tvAboutUs = (TextView) bindings[5];
        this.tvAboutUs.setTag(null);
        this.tvMyBank = (TextView) bindings[3];
        this.tvMyBank.setTag(null);
        this.tvMyInfo = (TextView) bindings[2];
        this.tvMyInfo.setTag(null);
        this.tvPhone = (TextView) bindings[8];
        this.tvSettings = (TextView) bindings[6];
        this.tvSettings.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full invalidate; bit 2 is the fragment and bit 1 is left for the
            // toolbar.
            this.mDirtyFlags = 4L;
        }
        // The include must be invalidated too, or it would keep stale bindings after a full
        // refresh.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the toolbar has changes.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (5 == variableId) {
            setFragment((MineFragment) value);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setFragment(@Nullable MineFragment mineFragment) {
        this.fragment = mineFragment;
        synchronized (this) {
            // Bit 2 marks the fragment; together with bit 4 it makes the mask 6 used when binding.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MineFragment mineFragment = this.fragment;
        MineClickHandler mineClickHandler = null;
        // The handler is created once and reused, only its fragment being swapped.
        if ((dirtyFlags & 6) != 0 && mineFragment != null) {
            if (this.fragmentOnClickAndroidViewViewOnClickListener == null) {
                mineClickHandler = new MineClickHandler();
                this.fragmentOnClickAndroidViewViewOnClickListener = mineClickHandler;
            } else {
                mineClickHandler = this.fragmentOnClickAndroidViewViewOnClickListener;
            }
            mineClickHandler = mineClickHandler.setFragment(mineFragment);
        }
        // With no fragment the listener stays null, which clears the click listeners from all five
        // views.
        if ((dirtyFlags & 6) != 0) {
            this.tvMessage.setOnClickListener(mineClickHandler);
            this.tvAboutUs.setOnClickListener(mineClickHandler);
            this.tvMyBank.setOnClickListener(mineClickHandler);
            this.tvMyInfo.setOnClickListener(mineClickHandler);
            this.tvSettings.setOnClickListener(mineClickHandler);
        }
        // Toolbar bindings run after this layout's own, on every pass.
        executeBindingsOn(this.toolbar);
    }

    public static class MineClickHandler implements View.OnClickListener {
        private MineFragment fragment;

        // Returns null without a fragment so the views get no listener.
        public MineClickHandler setFragment(MineFragment mineFragment) {
            this.fragment = mineFragment;
            return mineFragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Only reachable while a fragment is set, since the views get no listener otherwise.
            this.fragment.onClick(view);
        }
    }
}

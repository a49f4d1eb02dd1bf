/*
 * Binds a main tab screen: a LinearLayoutCompat root holding a FrameLayout container and a
 * RadioGroup with three radio buttons (home, order, my). The constructor assigns the views from
 * one mapBindings pass and triggers a first rebind. The class has no variables, so its dirty-flag
 * cycle only sets and clears one bit. Tab switching and filling the container are left to the
 * caller, who uses the public fields.
 */
package com.jalrotro.duoduobaika.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalrotro.duoduobaika.R;

public class MainTabsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot order follows this table: container 1, group 2, then home 3, order 4, my 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.group, 2);
        sViewsWithIds.put(R.id.rb_home, 3);
        sViewsWithIds.put(R.id.rb_order, 4);
        sViewsWithIds.put(R.id.rb_my, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    /**
     * Found through the id group, slot 2, even though the field is named radioGroup.
     */
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat rootLayout;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton rbHome;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton rbMy;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton rbOrder;

    public MainTabsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root at 0 and the five mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.radioGroup = (android.widget.RadioGroup) bindings[2];
        this.rootLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.rbHome = (android.support.v7.widget.AppCompatRadioButton) bindings[3];
        // rbMy reads slot 5 and rbOrder slot 4, matching the id table rather than the order of the
        // fields.
        this.rbMy = (android.support.v7.widget.AppCompatRadioButton) bindings[5];
        this.rbOrder = (android.support.v7.widget.AppCompatRadioButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags, because 0x1 is the only bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1L set before the constructor runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to zero under the lock is what makes hasPendingBindings return false after
            // a pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set without effect.
        boolean variableSet = true;
        return variableSet;
    }

    }

/*
 * Binds the phone check layout: the constructor takes the confirm button, clear icon, phone field
 * and root from the inflated view, and the fragment variable decides which click listener the
 * button and the icon get. setFragment and invalidateAll mark bits in dirtyFlags and ask for a
 * rebind. The library later calls executeBindings, which takes and clears the flags under the
 * object lock. It then attaches one cached handler that passes each click to the fragment. Bit 0x1
 * tracks the fragment and bit 0x2 forces a full pass.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.CheckPhoneFragment;

public class CheckPhoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the phone field is registered by id; the button, clear icon and root are found by
        // their binding tags, which is why those get their tags cleared.
        sViewsWithIds.put(R.id.et_phone, 3);
    }

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private CheckPhoneFragment fragment;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces that with the
     * full-rebind bit before any pass runs. Reads and writes happen inside synchronized (this), so
     * a setter on another thread cannot lose a bit.
     */
    private long dirtyFlags = -1L;

    public CheckPhoneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Four slots are collected: root at 0, clear icon at 1, confirm button at 2, phone field
        // at 3; the casts below depend on this order.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        confirmButton = (Button) bindings[2];
        confirmButton.setTag(null);
        phoneEdit = (EditText) bindings[3];
        ivClear = (ImageView) bindings[1];
        ivClear.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // The bit above the variable flags forces a full rebind.
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 5 is accepted; any other id returns false so the caller knows the value was not
        // taken.
        switch (variableId) {
            case 5: {
                setFragment((CheckPhoneFragment) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setFragment(@Nullable CheckPhoneFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Setting the same fragment again still marks the bit and schedules a pass, because
            // nothing compares it with the old value.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    private CheckPhoneClickHandler clickHandler;

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change made while this pass
        // runs sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final CheckPhoneFragment fragment = this.fragment;
        CheckPhoneClickHandler clickHandlerFragment = null;

        // Mask 0x3 is fragment bit 0x1 or full bit 0x2, so both setFragment and invalidateAll
        // reach here; with a null fragment the handler local stays null.
        if ((dirtyFlags & 0x3) != 0) {
            if (fragment != null) {
                if (clickHandler == null) {
                    clickHandler = new CheckPhoneClickHandler();
                }
                clickHandlerFragment = clickHandler.bindFragment(fragment);
            }
        }

        if ((dirtyFlags & 0x3) != 0) {
            // A null handler removes any listener left from an earlier fragment.
            this.confirmButton.setOnClickListener(clickHandlerFragment);
            this.ivClear.setOnClickListener(clickHandlerFragment);
        }
    }

    /**
     * One instance is cached per binding and pointed at each new fragment, so the button and the
     * icon share it and the fragment's onClick receives whichever view was clicked.
     */
    public static class CheckPhoneClickHandler implements android.view.View.OnClickListener {
        private CheckPhoneFragment fragment;

        public CheckPhoneClickHandler bindFragment(CheckPhoneFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment, so no listener is installed when there is no
            // fragment.
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onClick(arg0);
        }
    }
}

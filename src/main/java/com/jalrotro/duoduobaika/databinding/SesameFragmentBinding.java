/*
 * Binds the sesame layout to a SesameFragment. The constructor maps four views, and once a
 * fragment is set it becomes the button's click target through one reused SesameClickHandler.
 * setFragment and invalidateAll mark bits in dirtyFlags and ask the base class for a rebind.
 * executeBindings later drains those bits and sets only the button listener again. Bit 1 means the
 * fragment changed and bit 2 means a full rebind.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.info.SesameFragment;

public class SesameFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final Button button;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView usePromptText;
    @Nullable
    private SesameFragment fragment;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * pass runs.
     */
    private long dirtyFlags = -1L;
    private SesameClickHandler clickHandler;

    public SesameFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Slots 0 and 1 are found by binding tag and have their tags cleared below; slots 2 and 3
        // are found through viewsWithIds by view id, so their tags are left alone.
        Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[2];
        this.usePromptText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending fragment bit is folded into the full-rebind
            // bit, which the mask 3 in executeBindings also covers.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false so the caller sees the
        // variable was not taken.
        if (5 == variableId) {
            this.setFragment((SesameFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable SesameFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter that runs during this pass
        // sets its bit afresh and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SesameFragment fragment = this.fragment;
        SesameClickHandler fragmentClickAndroidViewViewOnClickListener = null;

        // Example: after the constructor (2) and setFragment (OR 1) the flags are 3, and 3 & 3 is
        // nonzero, so the handler is made once and reused on later passes. With a null fragment
        // the listener stays null and the button's listener is cleared.
        if ((dirtyFlags & 3) != 0 && fragment != null) {
            if (clickHandler == null) {
                clickHandler = new SesameClickHandler();
            }
            fragmentClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
        }
        if ((dirtyFlags & 3) != 0) {
            this.button.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
        }
    }

    // Forwards clicks to the bound fragment; yields no listener while no fragment is set.
    public static class SesameClickHandler implements View.OnClickListener {
        private SesameFragment fragment;

        public SesameClickHandler setFragment(SesameFragment Fragment) {
            this.fragment = Fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.fragment.onClick(arg0);
        }
    }

    static {
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_use_prompt, 3);
    }
}

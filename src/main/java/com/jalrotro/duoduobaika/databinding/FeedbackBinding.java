/*
 * Binds the feedback layout: a content field and a count text found by id, and a submit button
 * whose clicks go to a FeedbackFragment. setFragment sets flag 0x1 and invalidateAll sets 0x2.
 * executeBindings, run later by the library, takes and clears both flags under the lock and then
 * attaches or clears the button's listener. Nothing in the binding writes the content or count
 * views.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.FeedbackFragment;

public class FeedbackBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // The content field and count text take slots 2 and 3 by id. Root 0 and button 1 are found
        // by tag, which is why only those two get their tags cleared.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_content, 2);
        viewsWithIds.put(R.id.tv_count, 3);
    }

    @NonNull
    public final Button submitButton;
    @NonNull
    public final AppCompatEditText contentEdit;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView countText;

    @Nullable
    private FeedbackFragment fragment;

    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    public FeedbackBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds);
        submitButton = (Button) bindings[1];
        submitButton.setTag(null);
        contentEdit = (AppCompatEditText) bindings[2];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        countText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    // The bit above the variable flags forces a full rebind.
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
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
        switch (variableId) {
            // Only id 5 is accepted; any other id returns false.
            case 5: {
                setFragment((FeedbackFragment) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setFragment(@Nullable FeedbackFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    private FeedbackClickHandler clickHandler;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps a concurrent setFragment from
        // being wiped by this pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FeedbackFragment fragment = this.fragment;
        FeedbackClickHandler clickHandlerFragment = null;

        // Mask 0x3 is fragment bit 0x1 or full bit 0x2. Example: a full rebind with no fragment
        // yet gives 0x2, so the handler local stays null and the button gets no listener.
        if ((dirtyFlags & 0x3) != 0) {
            if (fragment != null) {
                if (clickHandler == null) {
                    clickHandler = new FeedbackClickHandler();
                }
                clickHandlerFragment = clickHandler.bindFragment(fragment);
            }
        }

        if ((dirtyFlags & 0x3) != 0) {
            this.submitButton.setOnClickListener(clickHandlerFragment);
        }
    }

    /**
     * One cached instance is pointed at the latest fragment and passes the clicked view to its
     * onClick.
     */
    public static class FeedbackClickHandler implements android.view.View.OnClickListener {
        private FeedbackFragment fragment;

        public FeedbackClickHandler bindFragment(FeedbackFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment so the button is left without a listener.
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onClick(arg0);
        }
    }
}

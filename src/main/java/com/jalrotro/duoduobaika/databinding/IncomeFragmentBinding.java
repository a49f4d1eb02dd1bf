package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.packingui.IncomeFragment;

/**
 * Binds the income form; 0x1 tracks the fragment and 0x2 a full rebind.
 */
public class IncomeFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // The six amount fields are registered by id; only the button and root are found by tag.
        viewsWithIds = new SparseIntArray();
        // The values 2 to 7 are the indexes into the bindings array read in the constructor.
        viewsWithIds.put(R.id.et_income1, 2);
        viewsWithIds.put(R.id.et_income2, 3);
        viewsWithIds.put(R.id.et_income3, 4);
        viewsWithIds.put(R.id.et_income4, 5);
        viewsWithIds.put(R.id.et_income5, 6);
        viewsWithIds.put(R.id.et_income6, 7);
    }

    @NonNull
    public final Button saveButton;
    @NonNull
    public final EditText etIncome1;
    @NonNull
    public final EditText etIncome2;
    @NonNull
    public final EditText etIncome3;
    @NonNull
    public final EditText etIncome4;
    @NonNull
    public final EditText etIncome5;
    @NonNull
    public final EditText etIncome6;
    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private IncomeFragment fragment;

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    public IncomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Eight slots: root 0, button 1, the six fields 2 to 7.
        Object[] bindings = mapBindings(bindingComponent, view, 8, includedLayouts, viewsWithIds);
        saveButton = (Button) bindings[1];
        saveButton.setTag(null);
        etIncome1 = (EditText) bindings[2];
        etIncome2 = (EditText) bindings[3];
        etIncome3 = (EditText) bindings[4];
        etIncome4 = (EditText) bindings[5];
        etIncome5 = (EditText) bindings[6];
        etIncome6 = (EditText) bindings[7];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        // The flags are shared between setters and executeBindings, so every access is locked.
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
            // Only variable id 5 is accepted; any other id returns false to report it was not
            // handled.
            case 5: {
                setFragment((IncomeFragment) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setFragment(@Nullable IncomeFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // 0x1 marks the fragment as changed.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    private IncomeClickHandler clickHandler;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so changes made while binding set new
            // flags for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final IncomeFragment fragment = this.fragment;
        IncomeClickHandler clickHandlerFragment = null;

        // 0x3 covers either a changed fragment (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3) != 0) {
            // With a null fragment the listener stays null, and the button's click listener is
            // cleared below.
            if (fragment != null) {
                // One handler is created and reused; only its fragment is swapped.
                if (clickHandler == null) {
                    clickHandler = new IncomeClickHandler();
                }
                clickHandlerFragment = clickHandler.bindFragment(fragment);
            }
        }

        if ((dirtyFlags & 0x3) != 0) {
            this.saveButton.setOnClickListener(clickHandlerFragment);
        }
    }

    public static class IncomeClickHandler implements android.view.View.OnClickListener {
        private IncomeFragment fragment;

        public IncomeClickHandler bindFragment(IncomeFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment, so no listener gets attached.
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onClick(arg0);
        }
    }
}

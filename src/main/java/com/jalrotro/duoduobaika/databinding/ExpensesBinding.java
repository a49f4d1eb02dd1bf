/*
 * Binds an expense entry layout with six amount fields, each beside a unit label, and a confirm
 * button whose clicks go to an ExpensesFragment. The fields and labels are found by id and exposed
 * as public fields; no binding expression touches them. Only the button is bound. setFragment
 * marks bit 0x1 and invalidateAll marks 0x2. executeBindings, run later by the library, takes and
 * clears those flags under the lock and then attaches or clears the button's listener.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.packingui.ExpensesFragment;

public class ExpensesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Label and field pairs are registered by id in slot order: each label takes an even slot
        // from 2 and its field the next odd slot, ending at 12 and 13. Slot 0 is the root and slot
        // 1 the button; both are found by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.yuan1, 2);
        viewsWithIds.put(R.id.et_expenses1, 3);
        viewsWithIds.put(R.id.yuan2, 4);
        viewsWithIds.put(R.id.et_expenses2, 5);
        viewsWithIds.put(R.id.yuan3, 6);
        viewsWithIds.put(R.id.et_expenses3, 7);
        viewsWithIds.put(R.id.yuan4, 8);
        viewsWithIds.put(R.id.et_expenses4, 9);
        viewsWithIds.put(R.id.yuan5, 10);
        viewsWithIds.put(R.id.et_expenses5, 11);
        viewsWithIds.put(R.id.yuan6, 12);
        viewsWithIds.put(R.id.et_expenses6, 13);
    }

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText expenseEdit1;
    @NonNull
    public final EditText expenseEdit2;
    @NonNull
    public final EditText expenseEdit3;
    @NonNull
    public final EditText expenseEdit4;
    @NonNull
    public final EditText expenseEdit5;
    @NonNull
    public final EditText expenseEdit6;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView yuanLabel1;
    @NonNull
    public final TextView yuanLabel2;
    @NonNull
    public final TextView yuanLabel3;
    @NonNull
    public final TextView yuanLabel4;
    @NonNull
    public final TextView yuanLabel5;
    @NonNull
    public final TextView yuanLabel6;

    @Nullable
    private ExpensesFragment fragment;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x2 so the first
     * pass binds the button.
     */
    private long dirtyFlags = -1L;

    public ExpensesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Fourteen slots cover the root, the button and the twelve views registered by id.
        Object[] bindings = mapBindings(bindingComponent, view, 14, includedLayouts, viewsWithIds);
        confirmButton = (Button) bindings[1];
        confirmButton.setTag(null);
        // The fields and labels keep their tags because they were found by id rather than by a
        // binding tag.
        expenseEdit1 = (EditText) bindings[3];
        expenseEdit2 = (EditText) bindings[5];
        expenseEdit3 = (EditText) bindings[7];
        expenseEdit4 = (EditText) bindings[9];
        expenseEdit5 = (EditText) bindings[11];
        expenseEdit6 = (EditText) bindings[13];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        yuanLabel1 = (TextView) bindings[2];
        yuanLabel2 = (TextView) bindings[4];
        yuanLabel3 = (TextView) bindings[6];
        yuanLabel4 = (TextView) bindings[8];
        yuanLabel5 = (TextView) bindings[10];
        yuanLabel6 = (TextView) bindings[12];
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
                setFragment((ExpensesFragment) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setFragment(@Nullable ExpensesFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    private ExpensesClickHandler clickHandler;

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setter running during this pass raises a new
        // bit for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ExpensesFragment fragment = this.fragment;
        ExpensesClickHandler clickHandlerFragment = null;

        // Mask 0x3 covers fragment bit 0x1 and full bit 0x2. Example: setFragment(null) gives 0x1,
        // the handler local stays null, and the button's listener is removed.
        if ((dirtyFlags & 0x3) != 0) {
            if (fragment != null) {
                if (clickHandler == null) {
                    clickHandler = new ExpensesClickHandler();
                }
                clickHandlerFragment = clickHandler.bindFragment(fragment);
            }
        }

        if ((dirtyFlags & 0x3) != 0) {
            // The button is the only view that receives the handler; the amount fields get nothing
            // from this pass.
            this.confirmButton.setOnClickListener(clickHandlerFragment);
        }
    }

    /**
     * One cached instance is pointed at the latest fragment and passes the clicked view to its
     * onClick.
     */
    public static class ExpensesClickHandler implements android.view.View.OnClickListener {
        private ExpensesFragment fragment;

        public ExpensesClickHandler bindFragment(ExpensesFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment means no listener gets installed.
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onClick(arg0);
        }
    }
}

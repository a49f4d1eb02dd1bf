/*
 * Binds a pay-password dialog: a close icon, a forgot-password link, a tip, six digit text views
 * and an included keyboard layout with its own nested KeysDialogBinding. The only variable is a
 * PayDialog, set through setPayDialog or through setVariable with id 5. executeBindings wraps that
 * dialog in one reused PayClickListener and installs it on the close icon and the forgot-password
 * text, so their clicks reach PayDialog.onClick. The nested keyboard binding is invalidated,
 * polled and executed along with this one.
 */
package com.jalrotro.duoduobaika.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.widgets.PayDialog;

public class PayPasswordDialogBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 slots in total. The include at root slot 0 places the layout_input_keyboard layout at
        // slot 3, which the constructor casts to KeysDialogBinding.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_input_keyboard"},
            new int[]{3}, new int[]{com.jalrotro.duoduobaika.R.layout.layout_input_keyboard});
        // The digit views take slots 6 to 11 in order. Slots 1 and 2 (close icon and
        // forgot-password text) are not listed because they are found through the tags that the
        // constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.ll_pwd, 5);
        sViewsWithIds.put(R.id.pwd_key_1, 6);
        sViewsWithIds.put(R.id.pwd_key_2, 7);
        sViewsWithIds.put(R.id.pwd_key_3, 8);
        sViewsWithIds.put(R.id.pwd_key_4, 9);
        sViewsWithIds.put(R.id.pwd_key_5, 10);
        sViewsWithIds.put(R.id.pwd_key_6, 11);
    }
    // dirty flags: 0x2 = payDialog changed, 0x4 = everything invalidated
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView ivClose;
    /**
     * Registered as a contained binding below, and reached from invalidateAll, hasPendingBindings
     * and executeBindings.
     */
    @Nullable
    public final com.jalrotro.duoduobaika.databinding.KeysDialogBinding keyboardBinding;
    @NonNull
    public final android.widget.LinearLayout llPwd;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView pwdKey1;
    @NonNull
    public final android.widget.TextView pwdKey2;
    @NonNull
    public final android.widget.TextView pwdKey3;
    @NonNull
    public final android.widget.TextView pwdKey4;
    @NonNull
    public final android.widget.TextView pwdKey5;
    @NonNull
    public final android.widget.TextView pwdKey6;
    @NonNull
    public final android.widget.TextView tvForgotPwd;
    @NonNull
    public final android.widget.TextView tvTip;
    // variables
    @Nullable
    private PayDialog payDialog;
    /**
     * Created on the first executeBindings that sees a non-null payDialog and reused after that,
     * so later setPayDialog calls only change its target.
     */
    private PayClickListener clickListener;

    public PayPasswordDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivClose = (android.widget.ImageView) bindings[1];
        // The close icon and forgot-password text get listeners in executeBindings, which is why
        // they carry binding tags that are cleared here.
        this.ivClose.setTag(null);
        this.keyboardBinding = (com.jalrotro.duoduobaika.databinding.KeysDialogBinding) bindings[3];
        // Links the keyboard binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.keyboardBinding);
        this.llPwd = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pwdKey1 = (android.widget.TextView) bindings[6];
        this.pwdKey2 = (android.widget.TextView) bindings[7];
        this.pwdKey3 = (android.widget.TextView) bindings[8];
        this.pwdKey4 = (android.widget.TextView) bindings[9];
        this.pwdKey5 = (android.widget.TextView) bindings[10];
        this.pwdKey6 = (android.widget.TextView) bindings[11];
        this.tvForgotPwd = (android.widget.TextView) bindings[2];
        this.tvForgotPwd.setTag(null);
        this.tvTip = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Together with 0x2 it forms the 0x6 mask that
                // executeBindings tests, so either cause reapplies the listeners.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the keyboard as well, so both refresh in the same pass.
        keyboardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the keyboard has work. The own-flag check comes first,
        // so the child is polled only when this binding is clean.
        if (keyboardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only accepted id; any other id returns false so the caller knows it was not
        // applied.
        if (5 == variableId) {
            setPayDialog((PayDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPayDialog(@Nullable PayDialog payDialog) {
        // The dialog is stored before bit 0x2 is raised, so a pass that sees the bit also sees the
        // new value.
        this.payDialog = payDialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells any observers of this binding that variable 5 changed, then schedules the pass
        // that installs the listener.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy, so the null check and the use below see the same dialog.
        com.jalrotro.duoduobaika.widgets.PayDialog payDialog = this.payDialog;

        PayClickListener payDialogClickListener = null;

        // Example: after construction the flags hold 0x4, and after setPayDialog they hold 0x2, or
        // 0x6 if both happened. Each case is nonzero under the 0x6 mask, so the listener is
        // rebuilt. With a null dialog it stays null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (payDialog != null) {
                    // reuse one listener instance that forwards clicks to the dialog
                    payDialogClickListener = (((clickListener == null) ? (clickListener = new PayClickListener()) : clickListener).setValue(payDialog));
                }
        }
        // When either bit is set, a null payDialog installs null listeners on both views, removing
        // any earlier handler.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivClose.setOnClickListener(payDialogClickListener);
            this.tvForgotPwd.setOnClickListener(payDialogClickListener);
        }
        // Runs the keyboard's pass after this binding's changes, within the same call.
        executeBindingsOn(this.keyboardBinding);
    }

    /**
     * Forwards a view click to the stored PayDialog. setValue returns null for a null dialog, and
     * that return value is what executeBindings installs as the listener.
     */
    public static class PayClickListener implements android.view.View.OnClickListener{
        private PayDialog value;
        public PayClickListener setValue(PayDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            // Calls whichever dialog setValue stored last, passing the clicked view so the dialog
            // can tell close from forgot-password.
            this.value.onClick(view); 
        }
    }
}

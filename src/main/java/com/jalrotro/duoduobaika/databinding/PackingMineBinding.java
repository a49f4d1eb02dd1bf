/*
 * Binds a "mine" screen where one fragment handles clicks on five menu text views. An included
 * toolbar binding, held in slot 7 inside the content layout, is invalidated, checked and rebound
 * together with this one. The setter marks bit 2 and requests a rebind, and invalidateAll marks
 * bit 4. executeBindings reacts to either bit through mask 6, then flushes the toolbar's own
 * pending work.
 */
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
import com.jalrotro.duoduobaika.packingui.PackingMineFragment;

public class PackingMineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvMyInfo;
    @NonNull
    public final TextView tvAboutUs;
    @Nullable
    private PackingMineFragment packingMineFragment;
    @Nullable
    public final TitleBarBinding toolbar;
    @NonNull
    public final TextView tvMyBank;
    @NonNull
    public final TextView tvMessage;
    private PackingMineClickListener clickListener;
    // Bit 2: fragment, bit 4: full rebind.
    private long dirtyFlags = -1;
    @NonNull
    public final TextView phoneView;
    @NonNull
    public final TextView tvSettings;

    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        // The toolbar layout sits inside the view at slot 1, and its binding fills slot 7 of the
        // 9-slot array.
        includes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{7}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        // The phone view has no binding expression, so it is found by id into slot 8 and keeps its
        // tag.
        viewsWithIds.put(R.id.tv_phone, 8);
    }

    public PackingMineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument gives the superclass the number of local observed fields to track.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        toolbar = (TitleBarBinding) bindings[7];
        // Links the toolbar binding as a child, so a rebind the toolbar requests is routed through
        // this binding.
        setContainedBinding(toolbar);
        tvMyInfo = (TextView) bindings[3];
        tvMyInfo.setTag(null);
        tvAboutUs = (TextView) bindings[5];
        tvAboutUs.setTag(null);
        tvMyBank = (TextView) bindings[2];
        tvMyBank.setTag(null);
        tvMessage = (TextView) bindings[4];
        tvMessage.setTag(null);
        phoneView = (TextView) bindings[8];
        tvSettings = (TextView) bindings[6];
        tvSettings.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // The toolbar keeps separate dirty state and must be invalidated on its own to redraw.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending state counts too, since it is flushed from this binding's
        // executeBindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5, the fragment, is handled; other ids return false. A value of the wrong type
        // fails the cast.
        if (5 == variableId) {
            setPackingMineFragment((PackingMineFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPackingMineFragment(@Nullable PackingMineFragment packingMineFragment) {
        this.packingMineFragment = packingMineFragment;
        synchronized (this) {
            // 2 & 6 is nonzero, so the next pass reassigns all five listeners.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear in one locked step, so a setter running mid-pass re-marks its bit for
            // another pass.
            this.dirtyFlags = 0;
        }
        PackingMineFragment packingMineFragment = this.packingMineFragment;
        PackingMineClickListener packingMineFragmentOnClickListener = null;

        // 6 is 2 | 4, so this branch runs for a new fragment or a full rebind.
        if ((dirtyFlags & 6L) != 0) {
            // With no fragment the local stays null, and all five views lose their click listener
            // below.
            if (packingMineFragment != null) {
                // Created once and reused; later passes only change the fragment it forwards to.
                if (clickListener == null) {
                    clickListener = new PackingMineClickListener();
                }
                packingMineFragmentOnClickListener = clickListener.setFragment(packingMineFragment);
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            // All five views share one listener, so the fragment tells them apart only by the view
            // passed to onClick.
            tvMyInfo.setOnClickListener(packingMineFragmentOnClickListener);
            tvAboutUs.setOnClickListener(packingMineFragmentOnClickListener);
            tvMyBank.setOnClickListener(packingMineFragmentOnClickListener);
            tvMessage.setOnClickListener(packingMineFragmentOnClickListener);
            tvSettings.setOnClickListener(packingMineFragmentOnClickListener);
        }
        // Flushes the toolbar's pending bindings in the same pass.
        executeBindingsOn(toolbar);
    }

    public static class PackingMineClickListener implements View.OnClickListener {
        private PackingMineFragment value;

        // Returns null when there is no fragment, so no listener gets set.
        public PackingMineClickListener setFragment(PackingMineFragment value) {
            // Overwritten on each pass, so clicks go to the most recently bound fragment.
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The tapped menu view is handed to the fragment.
            this.value.onClick(view);
        }
    }
}

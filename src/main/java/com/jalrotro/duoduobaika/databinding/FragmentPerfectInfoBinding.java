/*
 * Binds a profile-completion screen made of five status rows (verify, phone, card, operator,
 * zhima) plus an action TextView. Each row is a clickable FrameLayout with a status TextView. The
 * setters store the status value object or the fragment, set a dirty bit under the object lock and
 * request a rebind. executeBindings later snapshots and clears those bits, then pushes only the
 * affected values into the views. A row whose status getter returns 0 shows the must-fill label in
 * white on the theme-colored shape; any other value shows a completed label in theme color on the
 * white circle-side shape. The five row layouts and the action text share one listener, which
 * forwards every click to the fragment's onClick.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.info.PerfectInfoFragment;
import com.jalrotro.duoduobaika.vo.PerfectInfoStatusVo;

public class FragmentPerfectInfoBinding extends ViewDataBinding {

    /**
     * Null because this layout pulls no other binding layouts in; it is still passed to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings fills slots only for views carrying a binding tag and maps no extra
     * views by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView actionText;
    @NonNull
    public final FrameLayout cardLayout;
    @NonNull
    public final TextView cardStatus;
    @NonNull
    public final FrameLayout operatorLayout;
    @NonNull
    public final TextView operatorStatus;
    @Nullable
    private PerfectInfoFragment fragment;
    // bit 1: statusVo, bit 2: fragment, bit 4: full rebind
    private long dirtyFlags = -1L;
    /**
     * Created lazily on the first bind that has a fragment, then reused; later rebinds only swap
     * the fragment it points to.
     */
    private PerfectInfoClickListener clickListener;
    @NonNull
    public final FrameLayout phoneLayout;
    @NonNull
    public final TextView phoneStatus;
    @Nullable
    private PerfectInfoStatusVo statusVo;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout verifyLayout;
    @NonNull
    public final TextView verifyStatus;
    @NonNull
    public final FrameLayout zhimaLayout;
    @NonNull
    public final TextView zhimaStatus;

    /**
     * One instance serves every clickable view, so the fragment's onClick must tell the views
     * apart by the View it receives.
     */
    public static class PerfectInfoClickListener implements View.OnClickListener {
        private PerfectInfoFragment fragment;

        /**
         * Returns null for a null fragment, so the caller hands null to setOnClickListener and
         * removes the click handling instead of installing a listener that would dereference null
         * in onClick.
         */
        public PerfectInfoClickListener setFragment(PerfectInfoFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.fragment.onClick(view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentPerfectInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree and fills 12 slots by binding tag; the root is slot 0 and the
        // casts below rely on each slot holding that exact view type.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionText = (TextView) bindings[11];
        // Clears the binding tag left by mapping so the view's tag is free again; the same is done
        // for every mapped view below.
        this.actionText.setTag(null);
        this.verifyLayout = (FrameLayout) bindings[3];
        this.verifyLayout.setTag(null);
        this.phoneLayout = (FrameLayout) bindings[7];
        this.phoneLayout.setTag(null);
        this.cardLayout = (FrameLayout) bindings[5];
        this.cardLayout.setTag(null);
        this.operatorLayout = (FrameLayout) bindings[1];
        this.operatorLayout.setTag(null);
        this.zhimaLayout = (FrameLayout) bindings[9];
        this.zhimaLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardStatus = (TextView) bindings[8];
        this.cardStatus.setTag(null);
        this.phoneStatus = (TextView) bindings[4];
        this.phoneStatus.setTag(null);
        this.operatorStatus = (TextView) bindings[6];
        this.operatorStatus.setTag(null);
        this.verifyStatus = (TextView) bindings[2];
        this.verifyStatus.setTag(null);
        this.zhimaStatus = (TextView) bindings[10];
        this.zhimaStatus.setTag(null);
        // Attaches this binding to the root view so it can be found again from the view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, the status rows keep whatever the layout
        // inflated with.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 4, the full-rebind bit. Because 4 & 5 and 4 & 6 are both
            // nonzero, the next pass refreshes the status views and the click listeners.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1 before the constructor's
            // invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 selects the status object and id 5 the fragment; any other id returns false so the
        // caller knows the variable was not taken. A value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setStatusVo((PerfectInfoStatusVo) variable);
        } else if (5 == variableId) {
            setFragment((PerfectInfoFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStatusVo(@Nullable PerfectInfoStatusVo statusVo) {
        this.statusVo = statusVo;
        // The bit is set under the same lock executeBindings uses to read and clear, so a change
        // made during a bind pass survives for the next pass.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Reports the change under id 1, the same id setVariable accepts for this variable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setFragment(@Nullable PerfectInfoFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the field in one locked step, so a setter running during this method
        // sets fresh bits and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int verifyColor = 0;
        int cardColor = 0;
        int phoneColor = 0;
        int operatorColor = 0;
        int zhimaColor = 0;
        Drawable cardBackground = null;
        Drawable phoneBackground = null;
        Drawable operatorBackground = null;
        Drawable verifyBackground = null;
        Drawable zhimaBackground = null;
        String cardText = null;
        String phoneText = null;
        String operatorText = null;
        String verifyText = null;
        String zhimaText = null;
        PerfectInfoStatusVo statusVo = this.statusVo;
        PerfectInfoFragment fragment = this.fragment;
        // Mask 5 is bit 1 (status object) plus bit 4 (full rebind), so a fragment-only change (bit
        // 2) skips every resource lookup.
        if ((dirtyFlags & 5) != 0) {
            int statusVoIsVerified = 0;
            int statusVoIsPhone = 0;
            int statusVoIsCard = 0;
            int statusVoIsOperator = 0;
            int statusVoIsZhima = 0;
            // A null status object leaves all five values at 0, so every row then shows must-fill.
            if (statusVo != null) {
                statusVoIsVerified = statusVo.getIsVerified();
                statusVoIsPhone = statusVo.getIsPhone();
                statusVoIsCard = statusVo.getIsCard();
                statusVoIsOperator = statusVo.getIsOperator();
                statusVoIsZhima = statusVo.getIsZhima();
            }
            boolean statusVoIsVerifiedInt0 = statusVoIsVerified == 0;
            boolean statusVoIsPhoneInt0 = statusVoIsPhone == 0;
            boolean statusVoIsCardInt0 = statusVoIsCard == 0;
            boolean statusVoIsOperatorInt0 = statusVoIsOperator == 0;
            boolean statusVoIsZhimaInt0 = statusVoIsZhima == 0;
            // These ORs change only the local copy, which is never written back to the field; the
            // labels and colors are chosen by the booleans below.
            if ((dirtyFlags & 5) != 0) {
                if (statusVoIsVerifiedInt0) {
                    dirtyFlags |= 16384;
                    dirtyFlags |= 1048576;
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 8192;
                    dirtyFlags |= 524288;
                    dirtyFlags |= 2097152;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (statusVoIsPhoneInt0) {
                    dirtyFlags |= 4096;
                    dirtyFlags |= 262144;
                    dirtyFlags |= 67108864;
                } else {
                    dirtyFlags |= 2048;
                    dirtyFlags |= 131072;
                    dirtyFlags |= 33554432;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (statusVoIsCardInt0) {
                    dirtyFlags |= 64;
                    dirtyFlags |= 268435456;
                    dirtyFlags |= 4294967296L;
                } else {
                    dirtyFlags |= 32;
                    dirtyFlags |= 134217728;
                    dirtyFlags |= 2147483648L;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (statusVoIsOperatorInt0) {
                    dirtyFlags |= 65536;
                    dirtyFlags |= 16777216;
                    dirtyFlags |= 1073741824;
                } else {
                    dirtyFlags |= 32768;
                    dirtyFlags |= 8388608;
                    dirtyFlags |= 536870912;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (statusVoIsZhimaInt0) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                }
            }
            // Example: getIsVerified() returning 0 gives must_fill, white text and
            // shape_btn_theme_color. Returning 1, or any other nonzero such as 2, gives certified,
            // theme_color text and shape_white_circle_side.
            if (statusVoIsVerifiedInt0) {
                verifyBackground = getDrawableFromResource(this.verifyStatus, R.drawable.shape_btn_theme_color);
            } else {
                verifyBackground = getDrawableFromResource(this.verifyStatus, R.drawable.shape_white_circle_side);
            }
            if (statusVoIsVerifiedInt0) {
                verifyText = this.verifyStatus.getResources().getString(R.string.must_fill);
            } else {
                verifyText = this.verifyStatus.getResources().getString(R.string.certified);
            }
            if (statusVoIsVerifiedInt0) {
                verifyColor = getColorFromResource(this.verifyStatus, R.color.white);
            } else {
                verifyColor = getColorFromResource(this.verifyStatus, R.color.theme_color);
            }
            // The phone row differs from the others only in its completed label, uploaded.
            if (statusVoIsPhoneInt0) {
                phoneText = this.phoneStatus.getResources().getString(R.string.must_fill);
            } else {
                phoneText = this.phoneStatus.getResources().getString(R.string.uploaded);
            }
            if (statusVoIsPhoneInt0) {
                phoneBackground = getDrawableFromResource(this.phoneStatus, R.drawable.shape_btn_theme_color);
            } else {
                phoneBackground = getDrawableFromResource(this.phoneStatus, R.drawable.shape_white_circle_side);
            }
            if (statusVoIsPhoneInt0) {
                phoneColor = getColorFromResource(this.phoneStatus, R.color.white);
            } else {
                phoneColor = getColorFromResource(this.phoneStatus, R.color.theme_color);
            }
            // The card, operator and zhima rows all use bound as their completed label.
            if (statusVoIsCardInt0) {
                cardColor = getColorFromResource(this.cardStatus, R.color.white);
            } else {
                cardColor = getColorFromResource(this.cardStatus, R.color.theme_color);
            }
            if (statusVoIsCardInt0) {
                cardText = this.cardStatus.getResources().getString(R.string.must_fill);
            } else {
                cardText = this.cardStatus.getResources().getString(R.string.bound);
            }
            if (statusVoIsCardInt0) {
                cardBackground = getDrawableFromResource(this.cardStatus, R.drawable.shape_btn_theme_color);
            } else {
                cardBackground = getDrawableFromResource(this.cardStatus, R.drawable.shape_white_circle_side);
            }
            if (statusVoIsOperatorInt0) {
                operatorText = this.operatorStatus.getResources().getString(R.string.must_fill);
            } else {
                operatorText = this.operatorStatus.getResources().getString(R.string.bound);
            }
            if (statusVoIsOperatorInt0) {
                operatorBackground = getDrawableFromResource(this.operatorStatus, R.drawable.shape_btn_theme_color);
            } else {
                operatorBackground = getDrawableFromResource(this.operatorStatus, R.drawable.shape_white_circle_side);
            }
            if (statusVoIsOperatorInt0) {
                operatorColor = getColorFromResource(this.operatorStatus, R.color.white);
            } else {
                operatorColor = getColorFromResource(this.operatorStatus, R.color.theme_color);
            }
            if (statusVoIsZhimaInt0) {
                zhimaColor = getColorFromResource(this.zhimaStatus, R.color.white);
            } else {
                zhimaColor = getColorFromResource(this.zhimaStatus, R.color.theme_color);
            }
            if (statusVoIsZhimaInt0) {
                zhimaBackground = getDrawableFromResource(this.zhimaStatus, R.drawable.shape_btn_theme_color);
            } else {
                zhimaBackground = getDrawableFromResource(this.zhimaStatus, R.drawable.shape_white_circle_side);
            }
            if (statusVoIsZhimaInt0) {
                zhimaText = this.zhimaStatus.getResources().getString(R.string.must_fill);
            } else {
                zhimaText = this.zhimaStatus.getResources().getString(R.string.bound);
            }
        }
        PerfectInfoClickListener perfectInfoClickListener = null;
        // Mask 6 is bit 2 (fragment) plus bit 4 (full rebind). The null check means setFragment is
        // never called here with null, so it returns the listener itself.
        if ((dirtyFlags & 6) != 0 && fragment != null) {
            PerfectInfoClickListener perfectInfoClickListener2;
            if (this.clickListener == null) {
                perfectInfoClickListener2 = new PerfectInfoClickListener();
                this.clickListener = perfectInfoClickListener2;
            } else {
                perfectInfoClickListener2 = this.clickListener;
            }
            perfectInfoClickListener = perfectInfoClickListener2.setFragment(fragment);
        }
        // This runs even when the fragment has been set to null; the listener is then null and
        // clicks on all six views are removed.
        if ((dirtyFlags & 6) != 0) {
            this.verifyLayout.setOnClickListener(perfectInfoClickListener);
            this.phoneLayout.setOnClickListener(perfectInfoClickListener);
            this.cardLayout.setOnClickListener(perfectInfoClickListener);
            this.operatorLayout.setOnClickListener(perfectInfoClickListener);
            this.zhimaLayout.setOnClickListener(perfectInfoClickListener);
            this.actionText.setOnClickListener(perfectInfoClickListener);
        }
        // Applies background, then text, then text color to each status view, only when the status
        // object or a full rebind is pending.
        if ((dirtyFlags & 5) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.cardStatus, cardBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cardStatus, cardText);
            this.cardStatus.setTextColor(cardColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.phoneStatus, phoneBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneStatus, phoneText);
            this.phoneStatus.setTextColor(phoneColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.operatorStatus, operatorBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.operatorStatus, operatorText);
            this.operatorStatus.setTextColor(operatorColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.verifyStatus, verifyBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifyStatus, verifyText);
            this.verifyStatus.setTextColor(verifyColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.zhimaStatus, zhimaBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.zhimaStatus, zhimaText);
            this.zhimaStatus.setTextColor(zhimaColor);
        }
    }
}

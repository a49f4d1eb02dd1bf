/*
 * Binds a real-name form: the name, card number and address EditTexts are filled from a
 * RealNameInfoVo. The submit button, three PhotoViews and four LinearLayout rows get one shared
 * click listener that forwards to the fragment. An included toolbar layout has its own binding,
 * held as a contained binding. invalidateAll and hasPendingBindings also act on that binding, and
 * each bind pass ends by running the toolbar's bindings. Setters for the info object and the
 * fragment each set their own dirty bit, so a pass touches only the views that depend on what
 * changed.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.info.RealNameFragment;
import com.jalrotro.duoduobaika.vo.RealNameInfoVo;

public class FragmentRealNameBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final EditText addressInput;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final PhotoView backPhoto;
    @NonNull
    public final LinearLayout llMaritalStatus;
    @NonNull
    public final FrameLayout browser;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    public final EditText cardNoInput;
    /**
     * Created on the first bind that has a fragment and reused across later passes.
     */
    private RealNameClickListener clickListener;
    @NonNull
    public final TextView educationText;
    @NonNull
    public final LinearLayout llResidenceTime;
    @Nullable
    private RealNameFragment fragment;
    @NonNull
    public final PhotoView frontPhoto;
    @NonNull
    public final LinearLayout llEducation;
    @NonNull
    public final PhotoView handPhoto;
    @NonNull
    public final LinearLayout llNowAddress;
    @NonNull
    public final TextView liveTimeText;
    @NonNull
    public final TextView marriageText;
    @NonNull
    public final EditText nameInput;
    @Nullable
    private RealNameInfoVo realNameInfo;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final Button submitButton;
    /**
     * Holds the binding of the included layout_toolbar taken from slot 13. invalidateAll,
     * hasPendingBindings and executeBindings all dereference it.
     */
    @Nullable
    public final TitleBarBinding toolbarBinding;
    // bit 2: realNameInfo, bit 4: fragment, bit 8: full rebind
    private long dirtyFlags = -1L;

    public static class RealNameClickListener implements View.OnClickListener {
        private RealNameFragment fragment;

        public RealNameClickListener setFragment(RealNameFragment fragment) {
            this.fragment = fragment;
            // Null for a null fragment, so views end up with no listener instead of one that would
            // fail in onClick.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.fragment.onClick(view);
        }
    }

    static {
        // Nineteen slots. The container in slot 1 includes layout_toolbar, whose binding goes into
        // slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{13}, new int[]{R.layout.layout_toolbar});
        // Ids mapped into slots 14 to 18 for views that carry no binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_education, 14);
        sViewsWithIds.put(R.id.tv_marriage, 15);
        sViewsWithIds.put(R.id.tv_address, 16);
        sViewsWithIds.put(R.id.tv_live_time, 17);
        sViewsWithIds.put(R.id.browser, 18);
    }

    public FragmentRealNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The casts below depend on each slot index matching the layout; slots 0 to 12 come from
        // binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.browser = (FrameLayout) bindings[18];
        this.submitButton = (Button) bindings[12];
        this.submitButton.setTag(null);
        this.addressInput = (EditText) bindings[10];
        this.addressInput.setTag(null);
        this.cardNoInput = (EditText) bindings[6];
        this.cardNoInput.setTag(null);
        this.nameInput = (EditText) bindings[5];
        this.nameInput.setTag(null);
        this.frontPhoto = (PhotoView) bindings[2];
        this.frontPhoto.setTag(null);
        this.backPhoto = (PhotoView) bindings[4];
        this.backPhoto.setTag(null);
        this.handPhoto = (PhotoView) bindings[3];
        this.handPhoto.setTag(null);
        this.llEducation = (LinearLayout) bindings[7];
        this.llEducation.setTag(null);
        this.llMaritalStatus = (LinearLayout) bindings[8];
        this.llMaritalStatus.setTag(null);
        this.llNowAddress = (LinearLayout) bindings[9];
        this.llNowAddress.setTag(null);
        this.llResidenceTime = (LinearLayout) bindings[11];
        this.llResidenceTime.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.toolbarBinding = (TitleBarBinding) bindings[13];
        // Registers the toolbar binding as contained by this one, so its rebind requests are
        // handled through this binding.
        setContainedBinding(this.toolbarBinding);
        // These id-mapped views keep their tags; only tag-mapped views are cleared.
        this.addressLabel = (TextView) bindings[16];
        this.educationText = (TextView) bindings[14];
        this.liveTimeText = (TextView) bindings[17];
        this.marriageText = (TextView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit, which falls inside both bind masks: 10 for the text fields
            // and 12 for the listeners.
            this.dirtyFlags = 8;
        }
        // Also invalidates the toolbar, so a full rebind refreshes the included layout too.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the toolbar has dirty bits.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 selects the info object and id 5 the fragment, the same ids the other bindings here
        // use for these roles.
        if (1 == variableId) {
            setRealNameInfo((RealNameInfoVo) variable);
        } else if (5 == variableId) {
            setFragment((RealNameFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRealNameInfo(@Nullable RealNameInfoVo realNameInfo) {
        this.realNameInfo = realNameInfo;
        synchronized (this) {
            // Bit 2 triggers only the text-field update, not the listener block.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setFragment(@Nullable RealNameFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String userName = null;
        String userAddress = null;
        String userCardNo = null;
        RealNameInfoVo realNameInfoVo = this.realNameInfo;
        RealNameFragment realNameFragment = this.fragment;
        RealNameClickListener realNameClickListener = null;
        // Mask 10 is bit 2 (info) plus bit 8 (full rebind); a null info object leaves all three
        // strings null.
        if ((dirtyFlags & 10) != 0) {
            if (realNameInfoVo != null) {
                userName = realNameInfoVo.getUserName();
                userAddress = realNameInfoVo.getUserAddress();
                userCardNo = realNameInfoVo.getUserCardNo();
            }
        }
        // Mask 12 is bit 4 (fragment) plus bit 8 (full rebind).
        if ((dirtyFlags & 12) != 0 && realNameFragment != null) {
            RealNameClickListener realNameClickListener2;
            if (this.clickListener == null) {
                realNameClickListener2 = new RealNameClickListener();
                this.clickListener = realNameClickListener2;
            } else {
                realNameClickListener2 = this.clickListener;
            }
            realNameClickListener = realNameClickListener2.setFragment(realNameFragment);
        }
        // Runs with a null listener when the fragment is null, which removes clicks from all eight
        // views.
        if ((dirtyFlags & 12) != 0) {
            this.submitButton.setOnClickListener(realNameClickListener);
            this.frontPhoto.setOnClickListener(realNameClickListener);
            this.backPhoto.setOnClickListener(realNameClickListener);
            this.handPhoto.setOnClickListener(realNameClickListener);
            this.llEducation.setOnClickListener(realNameClickListener);
            this.llMaritalStatus.setOnClickListener(realNameClickListener);
            this.llNowAddress.setOnClickListener(realNameClickListener);
            this.llResidenceTime.setOnClickListener(realNameClickListener);
        }
        // Pushes the three values in one group whenever the info object or a full rebind is
        // pending.
        if ((dirtyFlags & 10) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, userAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cardNoInput, userCardNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, userName);
        }
        // Runs after this binding's own updates on every pass, whatever the local dirty bits say;
        // the toolbar binding decides from its own state what to refresh.
        executeBindingsOn(this.toolbarBinding);
    }
}

/*
 * Drives a real-name verification form: it loads the user's saved identity record and lets them
 * edit name, ID number, education, marital status, residence time and a three-level address. It
 * also captures face and ID-card images through scanner activities, uploads them, and submits the
 * whole form. Loaded data flows from fetchRealNameInfo into the fields and picker labels, and
 * loadAddresses then rebuilds the address label. Image capture runs tile tap, action sheet, camera
 * permission, background license check, mHandler, scanner activity, onActivityResult and finally
 * uploadIdImage. Eight boolean flags, set by text watchers and image handlers, decide through
 * updateSubmitButton whether the submit button is enabled.
 */
package com.jalrotro.duoduobaika.ui.fragment.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.FragmentRealNameBinding;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.callback.ConfirmListener;
import com.jalrotro.duoduobaika.callback.PermissionCallback;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.DialogUtil;
import com.jalrotro.duoduobaika.util.ImageLoader;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.util.StringUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.vo.AddressVo;
import com.jalrotro.duoduobaika.vo.RadioVo;
import com.jalrotro.duoduobaika.vo.RealNameInfoVo;
import com.jalrotro.duoduobaika.widgets.ActionSheetDialog;
import com.jalrotro.duoduobaika.widgets.AnimationEndListener;
import com.jalrotro.duoduobaika.widgets.OptionsDialog;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as the click listener whose onClick routes taps by view id to submitting, the three option
 * pickers, the address picker and the three image tiles.
 */
public class RealNameFragment extends BaseFragment<FragmentRealNameBinding> implements View.OnClickListener {
    /**
     * Option lists come from the loaded record; they stay null until fetchRealNameInfo succeeds,
     * which showOptionsDialog checks before opening a picker.
     */
    private List<RadioVo> educationList, maritalStatusList, residenceTimeList;
    private RealNameInfoVo realNameInfo;
    private String userName, cardNo, address;
    private String title;
    /**
     * Ids and option values sent on submit and compared against the loaded record on a title-bar
     * click; copyInfoToFields seeds them from the record and the pickers overwrite them.
     */
    private int provinceId, cityId, areaId, educationValue, maritalStatusValue, residenceTimeValue;
    /**
     * Positions in the option lists and the address tree that the pickers open at; they start at 0
     * and are set by setPickerSelection, buildAddressText or the last pick.
     */
    private int residenceTimeIndex, maritalStatusIndex, educationIndex, provinceIndex, cityIndex, areaIndex;
    private List<AddressVo> addressList;
    private File imageFile;
    /**
     * All eight flags must be true for updateSubmitButton to enable submit. The image flags are
     * only ever set to true, from loaded URLs or finished uploads; the text flags follow their
     * watched views.
     */
    private boolean faceImageReady, frontImageReady, backImageReady, nameFilled, cardNoFilled,
            educationFilled, residenceFilled, detailAddressFilled;
    /**
     * URL of the image last found in showImageActionSheet, handed to the preview by the view-large
     * item.
     */
    private Object imageSource = "";
    private ActionSheetDialog actionSheetDialog;
    /**
     * Full-screen preview added to the browser container; it is non-null while a preview is open,
     * which onBackPressed uses to close the preview instead of leaving.
     */
    private PhotoView previewView;
    private ImageView mImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_name;
    }

    @Override
    protected TitleBarBinding getToolbarBinding() {
        return binding.toolbarBinding;
    }

    @Override
    protected void initViews() {
        // The binding gets the fragment first. Arguments are read before the title is set because
        // initTitle uses the title.
        binding.setFragment(this);
        readArguments();
        initTitle();
        addTextWatchers();
        loadRealNameInfo();
    }

    @Override
    public boolean onBackPressed() {
        // While the preview is shown, back triggers the preview's own click listener, which starts
        // its close path, and the event is consumed.
        if (previewView != null && previewView.getVisibility() == View.VISIBLE) {
            previewView.performClick();
            return true;
        }
        return super.onBackPressed();
    }

    private void readArguments() {
        // Assumes arguments were set; a missing page_title only leaves the back handler
        // uninstalled in initTitle.
        title = getArguments().getString("page_title");
    }

    /**
     * Each watcher stores the text where it is needed and recomputes its readiness flag before
     * refreshing the submit button. The watchers on educationText and addressLabel fire when code
     * sets those labels, so picker selections and the loaded address also count as filled.
     */
    private void addTextWatchers() {
        binding.nameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                userName = text;
                if (!TextUtils.isEmpty(text))
                    nameFilled = true;
                else nameFilled = false;
                updateSubmitButton();
            }
        });
        binding.cardNoInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                cardNo = text;
                // Only the length is checked here: exactly 18 characters marks the field filled,
                // so 17 characters leaves submit disabled.
                if (!TextUtils.isEmpty(text) && text.length() == 18)
                    cardNoFilled = true;
                else cardNoFilled = false;
                updateSubmitButton();
            }
        });
        binding.addressInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                address = text;
                if (!TextUtils.isEmpty(text))
                    detailAddressFilled = true;
                else detailAddressFilled = false;
                updateSubmitButton();
            }
        });
        binding.educationText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                if (!TextUtils.isEmpty(text))
                    educationFilled = true;
                else educationFilled = false;
                updateSubmitButton();
            }
        });
        binding.addressLabel.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                if (!TextUtils.isEmpty(text))
                    residenceFilled = true;
                else residenceFilled = false;
                updateSubmitButton();
            }
        });
    }

    private void initTitle() {
        // The back handler is installed only when a title was passed.
        if (!TextUtils.isEmpty(title))
            toolbarHelper.setTitle(title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any difference between the current fields and the loaded record, or no
                    // record yet, asks for confirmation before closing; when all nine values match
                    // the page closes at once. Fields copied from the record by copyInfoToFields
                    // start out equal, so an untouched form exits without the dialog.
                    if (realNameInfo == null ||
                            (!TextUtils.equals(realNameInfo.getUserName(), userName)
                                    || !TextUtils.equals(realNameInfo.getUserCardNo(), cardNo)
                                    || !TextUtils.equals(realNameInfo.getUserAddress(), address))
                            ||
                            realNameInfo.getUserEducation() != educationValue
                            || realNameInfo.getUserMarriage() != maritalStatusValue
                            || realNameInfo.getLengthOfStay() != residenceTimeValue
                            || realNameInfo.getUserProvince() != provinceId
                            || realNameInfo.getUserCity() != cityId
                            || realNameInfo.getUserArea() != areaId) {
                        DialogUtil.showConfirm(activity, getString(R.string.real_name_confirm_exit),
                                new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        activity.finish();
                                    }
                                });
                    } else {
                        activity.finish();
                    }
                }
            });
    }

    private void loadRealNameInfo() {
        // Loads the record without reopening any picker.
        fetchRealNameInfo(null);
    }

    /**
     * viewId, when not null, is the picker row the user tapped before the option lists existed;
     * once the record arrives that same picker is opened. Passing null only loads the record.
     */
    private void fetchRealNameInfo(final Integer viewId) {
        HttpManager.getApi().queryRealNameInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<RealNameInfoVo>(activity) {
                    @Override
                    protected void onSuccess(RealNameInfoVo info) {
                        fillRealNameInfo(info);
                    }

                    protected void fillRealNameInfo(RealNameInfoVo realNameInfo) {
                        // The record is kept for later comparisons, image lookups and upload
                        // results, and is bound to the layout.
                        RealNameFragment.this.realNameInfo = realNameInfo;
                        binding.setRealNameInfo(RealNameFragment.this.realNameInfo);
                        educationList = RealNameFragment.this.realNameInfo.getUeList();
                        maritalStatusList = RealNameFragment.this.realNameInfo.getUmList();
                        residenceTimeList = RealNameFragment.this.realNameInfo.getLsList();
                        // A stored image URL counts as already uploaded: its flag is set and the
                        // image is shown over the tile's placeholder.
                        if (!TextUtils.isEmpty(RealNameFragment.this.realNameInfo.getCardAntiImg())
                                ) {
                            backImageReady = true;
                            ImageLoader.load(RealNameFragment.this, binding.backPhoto,
                                    R.mipmap.ic_id_back, RealNameFragment.this.realNameInfo.getCardAntiImg());
                        }
                        if (!TextUtils.isEmpty(RealNameFragment.this.realNameInfo.getCardPositiveImg())
                                ) {
                            frontImageReady = true;
                            ImageLoader.load(RealNameFragment.this, binding.frontPhoto,
                                    R.mipmap.ic_id_front, RealNameFragment.this.realNameInfo.getCardPositiveImg());
                        }
                        if (!TextUtils.isEmpty(RealNameFragment.this.realNameInfo.getHumanFaceImg())
                                ) {
                            faceImageReady = true;
                            ImageLoader.load(RealNameFragment.this, binding.handPhoto,
                                    R.mipmap.ic_face, RealNameFragment.this.realNameInfo.getHumanFaceImg());
                        }
                        // Once the record is verified (isVerified is 1), name and ID number are
                        // locked; any other value, including null, leaves them editable.
                        if (RealNameFragment.this.realNameInfo.getIsVerified() != null && RealNameFragment.this.realNameInfo.getIsVerified() == 1) {
                            binding.nameInput.setEnabled(false);
                            binding.cardNoInput.setEnabled(false);
                        } else {
                            binding.nameInput.setEnabled(true);
                            binding.cardNoInput.setEnabled(true);
                        }

                        // Fields are copied before the picker labels are set because
                        // setPickerSelection looks up the copied values.
                        copyInfoToFields();
                        setPickerSelection(educationList, binding.educationText, educationValue);
                        setPickerSelection(maritalStatusList, binding.marriageText, maritalStatusValue);
                        setPickerSelection(residenceTimeList, binding.liveTimeText, residenceTimeValue);
                        if (viewId != null)
                            showOptionsDialog(viewId);

                        // Addresses load last without opening the picker, only to rebuild the
                        // saved address label.
                        loadAddresses(false);
                    }
                });
    }

    /**
     * Seeds the working fields from the record so that, until the user edits, the title-bar
     * comparison finds no change.
     */
    private void copyInfoToFields() {
        userName = realNameInfo.getUserName();
        cardNo = realNameInfo.getUserCardNo();
        address = realNameInfo.getUserAddress();
        provinceId = realNameInfo.getUserProvince();
        cityId = realNameInfo.getUserCity();
        areaId = realNameInfo.getUserArea();
        educationValue = realNameInfo.getUserEducation();
        maritalStatusValue = realNameInfo.getUserMarriage();
        residenceTimeValue = realNameInfo.getLengthOfStay();
    }

    /**
     * Finds the first option whose value equals the stored value, shows its name and records its
     * position in the index field matching the given label, so the picker opens on it. When
     * nothing matches, the label and index are left as they were. For example, value 3 sitting at
     * position 2 of the education list sets educationIndex to 2.
     */
    private void setPickerSelection(List<RadioVo> list, TextView textView, Integer value) {
        for (RadioVo radioVo : list) {
            if (radioVo.getValue() != value) {
                continue;
            }
            int index = list.indexOf(radioVo);
            if (textView == binding.liveTimeText) {
                residenceTimeIndex = index;
            } else if (textView == binding.marriageText) {
                maritalStatusIndex = index;
            } else if (textView == binding.educationText) {
                educationIndex = index;
            }
            textView.setText(radioVo.getName());
            break;
        }
    }

    /**
     * showDialog true means the address picker was asked for before the list existed and is opened
     * once it arrives; false only rebuilds the label from the record.
     */
    private void loadAddresses(final boolean showDialog) {
        HttpManager.getApi().getAddress()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<List<AddressVo>>(activity) {
                    @Override
                    protected void onSuccess(List<AddressVo> list) {
                        handleAddresses(list);
                    }

                    protected void handleAddresses(List<AddressVo> list) {
                        addressList = list;
                        if (showDialog) {
                            showAddressPicker();
                        } else if (realNameInfo.getUserProvince() != 0
                                && realNameInfo.getUserCity() != 0
                                && realNameInfo.getUserArea() != 0) {
                            binding.addressLabel.setText(buildAddressText(addressList));
                        }
                    }
                });
    }

    /**
     * If any of the three lists is missing, the request goes back through fetchRealNameInfo with
     * the same id, which reopens this dialog on success.
     */
    private void showOptionsDialog(int viewId) {
        if (educationList == null || maritalStatusList == null || residenceTimeList == null) {
            fetchRealNameInfo(viewId);
            return;
        }
        // Each picker opens at the remembered index and, on selection, stores both the index for
        // the next opening and the option's value for submit and the exit check, then shows the
        // option name.
        switch (viewId) {
            case R.id.ll_education:
                new OptionsDialog<>(activity)
                        .setOptions(educationList)
                        .setSelectedIndices(educationIndex)
                        .show(new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                                educationIndex = option1;
                                educationValue = educationList.get(educationIndex).getValue();
                                binding.educationText.setText(educationList.get(educationIndex)
                                        .getName());
                            }
                        });
                break;
            case R.id.ll_marital_status:
                new OptionsDialog<>(activity)
                        .setOptions(maritalStatusList)
                        .setSelectedIndices(maritalStatusIndex)
                        .show(new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                                maritalStatusIndex = option1;
                                maritalStatusValue = maritalStatusList.get(maritalStatusIndex)
                                        .getValue();
                                binding.marriageText.setText(maritalStatusList.
                                        get(maritalStatusIndex).getName());
                            }
                        });
                break;
            case R.id.ll_residence_time:
                new OptionsDialog<>(activity)
                        .setOptions(residenceTimeList)
                        .setSelectedIndices(residenceTimeIndex)
                        .show(new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                                residenceTimeIndex = option1;
                                residenceTimeValue = residenceTimeList
                                        .get(residenceTimeIndex).getValue();
                                binding.liveTimeText.setText(residenceTimeList.
                                        get(residenceTimeIndex).getName());
                            }
                        });
                break;
        }
    }

    private void submitRealName() {
        // Submit re-reads and trims the inputs instead of using the watched fields, and each check
        // stops at the first failure with a toast. The name must be non-empty and pass
        // StringUtil.isChineseOnly.
        String name = binding.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name) || !StringUtil.isChineseOnly(name)) {
            ToastUtil.showOnAnyThread("请输入10个字以内的汉字姓名");
            return;
        }

        String cardNo = binding.cardNoInput.getText().toString().trim();

        // The ID number must be exactly 18 characters; its content is not checked here.
        if (TextUtils.isEmpty(cardNo) || cardNo.length() != 18) {
            ToastUtil.showOnAnyThread("请输入正确的二代身份证");
            return;
        }

        // Education and residence are checked through their labels, which only a picker or the
        // loaded record fills; marital status and residence time are not checked.
        if (TextUtils.isEmpty(binding.educationText.getText().toString().trim())) {
            ToastUtil.showOnAnyThread("请选择学历");
            return;
        }

        if (TextUtils.isEmpty(binding.addressLabel.getText().toString().trim())) {
            ToastUtil.showOnAnyThread("请选择居住地址");
            return;
        }


        String address = binding.addressInput.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showOnAnyThread("请输入详细地址");
            return;
        }

        // Numeric choices and address ids come from the fields kept by the pickers, not from the
        // labels. On success the page closes after a toast.
        HttpManager.getApi().realNameVerify(name, cardNo,
                educationValue, maritalStatusValue,
                provinceId, cityId, areaId, address, residenceTimeValue
        )
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showOnAnyThread("保存成功");
                        activity.finish();
                    }
                });
    }

    /**
     * imageType 10, 11 and 12 stand for the face, ID front and ID back tiles, matching what
     * onClick passes.
     */
    private void showImageActionSheet(final PhotoView preview, final int imageType) {
        // Before the info has loaded there is nothing to offer: the tap loads it again.
        if (realNameInfo == null) {
            loadRealNameInfo();
            return;
        }
        // A view-large item appears only when the record already holds a URL for this tile;
        // imageSource keeps that URL for the item's click.
        boolean hasImage = false;
        if (imageType == 10) {
            mImageView = binding.handPhoto;
            if (TextUtils.isEmpty(realNameInfo.getHumanFaceImg())) {
            } else {
                hasImage = true;
                imageSource = realNameInfo.getHumanFaceImg();
            }
        } else if (imageType == 11) {
            mImageView = binding.frontPhoto;
            if (TextUtils.isEmpty(realNameInfo.getCardPositiveImg())) {
            } else {
                hasImage = true;
                imageSource = realNameInfo.getCardPositiveImg();
            }
        } else if (imageType == 12) {
            mImageView = binding.backPhoto;
            if (TextUtils.isEmpty(realNameInfo.getCardAntiImg())) {
            } else {
                hasImage = true;
                imageSource = realNameInfo.getCardAntiImg();
            }
        }

        // Any open sheet is closed first, so only one exists at a time.
        dismissActionSheet();
        actionSheetDialog = new ActionSheetDialog(activity).initView();
        if (hasImage) {
            actionSheetDialog.addItem("查看大图", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    showImagePreview(preview, imageSource);
                }
            });
        }

        // Scanning is offered only when isVerified is exactly 0; a verified or null state leaves
        // just the view item, or an empty sheet.
        if (realNameInfo.getIsVerified() != null && realNameInfo.getIsVerified() == 0)
            actionSheetDialog.addItem(
                    imageType == 10 ? "智能识别" : "智能扫描",
                    ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position) {
                            dismissActionSheet();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run () {
                                    // Tile codes become scanner request types: 10 gives 3
                                    // (liveness), 11 gives 1 (front), 12 gives 2 (back). The
                                    // permission request runs 400 ms after the sheet is dismissed.
                                    int requestType = 0;
                                    if (imageType == 10)
                                        requestType = 3;
                                    else if (imageType == 11)
                                        requestType = 1;
                                    else if (imageType == 12)
                                        requestType = 2;
                                    requestCameraPermission(requestType);
                                }
                            }, 400);
                        }
                    });
        actionSheetDialog.setCancelable(true);
        actionSheetDialog.show();
    }

    /**
     * Clearing the reference lets the next sheet be built fresh and keeps a second dismiss from
     * reaching the old one.
     */
    private void dismissActionSheet() {
        if (actionSheetDialog != null) {
            actionSheetDialog.dismiss();
            actionSheetDialog = null;
        }
    }


    /**
     * Scans start only once the camera permission is granted; a plain denial does nothing, and a
     * permanent denial shows the activity's permission dialog.
     */
    private void requestCameraPermission(final int imageType) {
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                checkLicenseAndScan(imageType);
            }

            @Override
            public void onPermissionsDenied(List<String> deniedPermissions, boolean alwaysDenied) {
                if (alwaysDenied) {
                    activity.showPermissionDialog("相机权限已被禁止", false);
                }
            }
        });
    }

    /**
     * Does the license work on a new thread and reports back only through mHandler messages, so
     * the scanner activity is started from the handler and not from the worker. For each type a
     * license manager and the path are handed to a Manager; a result above zero from the license
     * manager posts the message equal to the type (3, 1 or 2), otherwise message 4. Any other type
     * posts nothing.
     */
    private void checkLicenseAndScan(final int imageType) {
        // The license path is obtained on the calling thread before the worker starts.
        final String licensePath = com.megvii.livenesslib.util.a.C(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(activity);
                //加注活体认证
                if (imageType == 3) {
                    LivenessLicenseManager licenseManager = new LivenessLicenseManager
                            (activity);
                    manager.a(licenseManager);
                    manager.am(licensePath);
                    if (licenseManager.iY() > 0) {
                        mHandler.sendEmptyMessage(3);
                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                    //加注正面框体扫描
                } else if (imageType == 1) {
                    IDCardQualityLicenseManager licenseManager =
                            new IDCardQualityLicenseManager
                                    (activity);
                    manager.a(licenseManager);
                    manager.am(licensePath);
                    if (licenseManager.iY() > 0) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                    //加注反面框体扫描
                } else if (imageType == 2) {
                    IDCardQualityLicenseManager licenseManager =
                            new IDCardQualityLicenseManager
                                    (activity);
                    manager.a(licenseManager);
                    manager.am(licensePath);
                    if (licenseManager.iY() > 0) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                }

            }
        }).start();
    }

    /**
     * Created as a field with the default Handler constructor, so messages run on the looper of
     * the thread that built the fragment. Messages 1 and 2 open the ID scanner for the front (side
     * 0, request 101) and the back (side 1, request 102), 3 opens the liveness screen (request
     * 100), and 4 reports failed network authorization.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The check may answer after the page has been left; nothing opens then.
            if (!isAdded()) return;
            Intent intent;
            switch (msg.what) {
                //Megvii
                case 1:
                    intent = new Intent(activity, IDCardScanActivity.class);
                    intent.putExtra("side", 0);
                    intent.putExtra("isvertical", true);
                    startActivityForResult(intent, 101);
                    break;
                case 2:
                    intent = new Intent(activity, IDCardScanActivity.class);
                    intent.putExtra("side", 1);
                    intent.putExtra("isvertical", true);
                    startActivityForResult(intent, 102);
                    break;
                case 3:
                    intent = new Intent(activity, LivenessActivity.class);
                    startActivityForResult(intent, 100);
                    break;
                case 4:
                    ToastUtil.showOnAnyThread("联网授权失败，请检查网络！");
                    break;
            }
        }
    };


    /**
     * Opens a full-screen preview of data over the page. The browser stays invisible while the
     * image loads; once ImageLoader reports it loaded, the preview is enabled and given the source
     * tile's info, and the browser fades in over 300 ms, its background turning black as the fade
     * starts.
     */
    private void showImagePreview(final PhotoView source, final Object data) {
        binding.browser.setVisibility(View.INVISIBLE);

        final AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(300);
        in.setAnimationListener(new AnimationEndListener() {
            @Override
            public void handleAnimationStart(Animation animation) {
                binding.browser.setBackgroundColor(Color.BLACK);
            }
        });
        // The tile's info is captured once and used both when the image appears and when the
        // preview closes.
        final com.bm.library.a info = source.getInfo();
        previewView = new PhotoView(activity);
        previewView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        previewView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        binding.browser.addView(previewView);
        // A tap on the preview clears the black background; the callback passed with the tile's
        // info then hides and empties the browser and clears previewView, which ends back-button
        // interception.
        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewView.N();
                binding.browser.setBackgroundColor(Color.TRANSPARENT);
                previewView.a(info, new Runnable() {
                    @Override
                    public void run() {
                        binding.browser.setVisibility(View.GONE);
                        binding.browser.removeAllViews();
                        previewView = null;
                    }
                });
            }
        });

        ImageLoader.load(this, previewView, data, true, new ConfirmListener() {
            @Override
            public void onConfirm() {
                previewView.enable();
                previewView.a(info);
                binding.browser.startAnimation(in);
                binding.browser.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only RESULT_OK results are handled. Scanner results (100, 101, 102) carry data; results for
     * 10, 11 and 12 without data go to showCapturedImage instead. Any exception while reading a
     * scanner result, such as bad JSON or an unexpected extra, ends in a retry toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null) {
            if (requestCode == 100 ||
                    requestCode == 101 ||
                    requestCode == 102) {
                try {
                    if (requestCode == 100) {
                        // The liveness screen returns a JSON string under result and an images
                        // map; the entry under image_best is the one uploaded.
                        String resultStr = data.getStringExtra("result");
                        JSONObject resultJSON = new JSONObject(resultStr);
                        if (resultJSON.getInt("resultcode") == R.string
                                .verify_success) {
                            Bundle extras = data.getExtras();
                            Map<String, byte[]> images = null;
                            if (extras != null) {
                                Serializable imageObj = extras.getSerializable("images");
                                if (imageObj != null) {
                                    images = (Map<String, byte[]>) imageObj;
                                }

                                // A missing map or a missing image_best entry asks the user to
                                // retry instead of uploading.
                                if (images == null) {
                                    ToastUtil.showOnAnyThread("识别失败，请重新识别");
                                    return;
                                }
                                byte[] image = images.get("image_best");
                                if (image == null) {
                                    ToastUtil.showOnAnyThread("识别失败，请重新识别");
                                    return;
                                }
                                uploadIdImage(requestCode, image);
                            }
                        }
                    } else {
                        if (requestCode == 101) {
                            // Both sides need a side extra and the idcardImg bytes; -1 is the
                            // default returned when the side extra is absent.
                            int side = data.getIntExtra("side", -1);
                            byte[] image = data.getByteArrayExtra("idcardImg");
                            if (side == -1 || image == null) {
                                ToastUtil.showOnAnyThread("识别失败，请重新识别");
                                return;
                            }
                            uploadIdImage(requestCode, image);
                        } else if (requestCode == 102) {
                            int side = data.getIntExtra("side", -1);
                            byte[] image = data.getByteArrayExtra("idcardImg");
                            if (side == -1 || image == null) {
                                ToastUtil.showOnAnyThread("识别失败，请重新识别");
                                return;
                            }
                            uploadIdImage(requestCode, image);
                        }
                    }

                } catch (Exception e) {
                    ToastUtil.showOnAnyThread("识别失败，请重新识别");
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 10 ||
                requestCode == 11 ||
                requestCode == 12) {
            showCapturedImage(requestCode);
        }
    }

    /**
     * Uploads the scanner image as a multipart form with a type part and an attach file part. The
     * request code picks the type: 100 gives 1 (face), 101 gives 2 (front), 102 gives 3 (back),
     * and any other code stops before a request is built. The bytes first go through the scanner
     * library's helper, which returns a path; if no file exists there, the upload stops with a
     * toast.
     */
    private void uploadIdImage(final int requestCode, byte[] image) {
        String imagePath = com.megvii.livenesslib.util.a.b(activity, image, "image_best");
        File imageFile = new File(imagePath);
        if (!imageFile.exists()) {
            ToastUtil.showOnAnyThread("识别失败");
            return;
        }
        int type = 0;
        //人脸识别
        if (requestCode == 100) {
            type = 1;
        } else if (requestCode == 101) {
            type = 2;
        } else if (requestCode == 102) {
            type = 3;
        }
        if (type == 0)
            return;

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("type", String.valueOf(type));

        builder.addFormDataPart("attach", imageFile.getName(),
                RequestBody.create(MediaType.parse("image/*"),
                        imageFile));
        MultipartBody requestBody = builder.build();

        HttpManager.getApi().uploadImages(requestBody)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Map<String, String>>(activity) {
                    @Override
                    protected void onSuccess(Map<String, String> result) {
                        handleUploadResult(result);
                    }

                    protected void handleUploadResult(Map<String, String> stringMap) {
                        // The response's fullFileUrl is stored in the record, the matching ready
                        // flag is set, and the tile is reloaded.
                        String url = stringMap.get("fullFileUrl");
                        if (requestCode == 100) {
                            realNameInfo.setHumanFaceImg(url);
                            faceImageReady = true;
                            ImageLoader.load(RealNameFragment.this,
                                    binding.handPhoto,
                                    R.mipmap.ic_face,
                                    realNameInfo.getHumanFaceImg(), true);
                        } else if (requestCode == 101) {
                            // A front-side upload may also return the recognized name and ID
                            // number. Writing them into the record and the inputs fires the text
                            // watchers, so the fields and flags update and the title-bar check
                            // sees them as unchanged.
                            String name = stringMap.get("realName");
                            String cardNo = stringMap.get("idCardNumber");
                            if (!TextUtils.isEmpty(name)) {
                                realNameInfo.setUserName(name);
                                binding.nameInput.setText(name);
                            }
                            if (!TextUtils.isEmpty(cardNo)) {
                                realNameInfo.setUserCardNo(cardNo);
                                binding.cardNoInput.setText(cardNo);
                            }
                            realNameInfo.setCardPositiveImg(url);
                            frontImageReady = true;
                            ImageLoader.load(RealNameFragment.this,
                                    binding.frontPhoto,
                                    R.mipmap.ic_id_front,
                                    realNameInfo.getCardPositiveImg(), true);
                        } else if (requestCode == 102) {
                            realNameInfo.setCardAntiImg(url);
                            backImageReady = true;
                            ImageLoader.load(RealNameFragment.this,
                                    binding.backPhoto,
                                    R.mipmap.ic_id_back,
                                    realNameInfo.getCardAntiImg(), true);
                        }
                        // Called after every upload, since an upload is the only way an image flag
                        // changes after loading.
                        updateSubmitButton();
                    }
                });
    }

    /**
     * Enabled only when all three images and all five text fields are ready; for example, a
     * 17-digit ID number keeps it disabled even with everything else set.
     */
    private void updateSubmitButton() {
        if (faceImageReady && frontImageReady && backImageReady
                && nameFilled && cardNoFilled && educationFilled && residenceFilled && detailAddressFilled)
            binding.submitButton.setEnabled(true);
        else
            binding.submitButton.setEnabled(false);
    }

    /**
     * Shows the photo held in imageFile on the tile for type 10, 11 or 12 after compressImage with
     * 66. The canonical path is preferred, falling back to the absolute path if resolving it
     * fails. A null file or an empty path gives a retry toast.
     */
    private void showCapturedImage(int type) {
        if ((imageFile == null || TextUtils.isEmpty(imageFile.getPath()))) {
            ToastUtil.showOnAnyThread("照片获取失败,请重试");
        } else {
            String path = null;
            try {
                path = imageFile.getCanonicalPath();

            } catch (IOException e) {
                e.printStackTrace();
                path = imageFile.getAbsolutePath();
            }

            File resultFile = ImageLoader.compressImage(path, 66);
            if (type == 10)
                ImageLoader.load(this, binding.handPhoto, R.mipmap.ic_face, resultFile);
            else if (type == 11)
                ImageLoader.load(this, binding.frontPhoto, R.mipmap.ic_id_front, resultFile);
            if (type == 12)
                ImageLoader.load(this, binding.backPhoto, R.mipmap.ic_id_back, resultFile);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                submitRealName();
                break;
            case R.id.ll_marital_status:
            case R.id.ll_education:
            case R.id.ll_residence_time:
                showOptionsDialog(v.getId());
                break;
            case R.id.ll_now_address:
                showAddressPicker();
                break;
            case R.id.iv_face://人脸照
                showImageActionSheet(binding.handPhoto, 10);
                break;
            case R.id.iv_id_front://身份证正面照
                showImageActionSheet(binding.frontPhoto, 11);
                break;
            case R.id.iv_id_back://身份证反面照
                showImageActionSheet(binding.backPhoto, 12);
                break;
        }
    }

    /**
     * The address tree is loaded on first use with showDialog true, which calls back here. The
     * tree is flattened into the parallel lists a linked three-level picker needs: cityList[p]
     * holds province p's cities, and areaList[p][c] holds the areas of city c in province p.
     */
    private void showAddressPicker() {
        if (addressList == null) {
            loadAddresses(true);
            return;
        }
        List<List<AddressVo>> cityList = new ArrayList<>();
        List<List<List<AddressVo>>> areaList = new ArrayList<>();
        for (AddressVo province : addressList) {
            cityList.add(province.getChilder());
            List<List<AddressVo>> areas = new ArrayList<>();
            for (AddressVo city : province.getChilder()) {
                areas.add(city.getChilder());
            }
            areaList.add(areas);
        }

        new OptionsDialog<>(activity).
                setLinkedOptions(addressList, cityList, areaList)
                .setSelectedIndices(provinceIndex, cityIndex, areaIndex)
                .show(new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        // Indices are kept for reopening, ids are looked up in the tree for
                        // submit, and the label is the three names joined without separators,
                        // which also marks residence as filled.
                        provinceIndex = option1;
                        cityIndex = option2;
                        areaIndex = option3;
                        provinceId = addressList.get(provinceIndex).getId();
                        cityId = addressList.get(provinceIndex).getChilder()
                                .get(cityIndex).getId();
                        areaId = addressList.get(provinceIndex).getChilder()
                                .get(cityIndex).getChilder().get(areaIndex).getId();
                        binding.addressLabel.setText(
                                addressList.get(provinceIndex).getAreaName() +
                                        cityList.get(provinceIndex).get(cityIndex).getAreaName() +
                                        areaList.get(provinceIndex).get(cityIndex).
                                                get(areaIndex).getAreaName());
                    }
                });
    }

    /**
     * Walks the tree recursively to rebuild the saved address text and set the matching picker
     * indices. At each level, the first node whose id equals the record's province or city id and
     * has children is descended into; a node equal to the area id ends the walk. For example,
     * province id 5 at index 2, city 50 at index 0 and area 501 at index 3 give indices 2, 0 and 3
     * and the three names concatenated. A level with no match contributes an empty string.
     */
    private String buildAddressText(List<AddressVo> list) {
        for (int i = 0; i < list.size(); i++) {
            AddressVo addressVo = list.get(i);
            if (addressVo.getId() == realNameInfo.getUserProvince()
                    && addressVo.getChilder() != null) {
                provinceIndex = i;
                return addressVo.getAreaName() + buildAddressText(addressVo.getChilder());
            } else if (addressVo.getId() == realNameInfo.getUserCity()
                    && addressVo.getChilder() != null) {
                cityIndex = i;
                return addressVo.getAreaName() + buildAddressText(addressVo.getChilder());
            } else if (addressVo.getId() == realNameInfo.getUserArea()) {
                areaIndex = i;
                return addressVo.getAreaName();
            }
        }
        return "";
    }
}

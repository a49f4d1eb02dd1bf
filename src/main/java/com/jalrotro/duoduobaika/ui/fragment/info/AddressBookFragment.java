package com.jalrotro.duoduobaika.ui.fragment.info;

import android.Manifest;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import com.google.gson.Gson;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.callback.PermissionCallback;
import com.jalrotro.duoduobaika.databinding.AddressBookBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 上传通讯录，参数 verifyStatus 为 1 表示已上传过
 */
public class AddressBookFragment extends BaseFragment<AddressBookBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_book;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);

        // 未上传时用布局中的提示和按钮文字
        if (getArguments().getInt("verifyStatus") == 1) {
            binding.tvTitle.setText("通讯录已上传");
            binding.tvUsePrompt.setText("如通讯录有变动，可重新上传");
            binding.btnAction.setText("重新上传");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            requestContactsPermission();
        }
    }

    private void requestContactsPermission() {
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        checkPermissions(permissions, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                uploadContacts(readContacts());
            }

            @Override
            public void onPermissionsDenied(List<String> deniedPermissions, boolean neverAsked) {
                if (neverAsked) {
                    activity.showPermissionDialog("通讯录权限已被禁止", false);
                }
            }
        });
    }

    /**
     * 读取手机通讯录：每条为姓名 name 和号码 phone
     */
    private List<Map<String, String>> readContacts() {
        List<Map<String, String>> contacts = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) return contacts;
        while (cursor.moveToNext()) {
            Map<String, String> contact = new HashMap<>();
            contact.put("name", cursor.getString(0));
            contact.put("phone", cursor.getString(1));
            contacts.add(contact);
        }
        cursor.close();
        return contacts;
    }

    private void uploadContacts(List<Map<String, String>> contacts) {
        if (contacts.isEmpty()) {
            ToastUtil.showOnAnyThread("通讯录为空，请添加联系人后再上传");
            return;
        }
        HttpManager.getApi().uploadContacts(new Gson().toJson(contacts))
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastUtil.showOnAnyThread("通讯录上传成功");
                        // PerfectInfoFragment reloads its statuses when it is shown again.
                        activity.finish();
                    }
                });
    }
}

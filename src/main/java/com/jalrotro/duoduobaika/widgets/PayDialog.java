package com.jalrotro.duoduobaika.widgets;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.DeleteButtonBinding;
import com.jalrotro.duoduobaika.databinding.PayPasswordDialogBinding;
import com.jalrotro.library.rvlib.PureAdapter;
import com.jalrotro.library.rvlib.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：输入6位交易密码的底部对话框，自带数字键盘
 */
public class PayDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Must match the six dot views added in onCreateView.
     */
    private static final int PWD_LENGTH = 6;
    private PayPasswordDialogBinding binding;
    private PayDialogListener listener;
    private final StringBuilder pwdBuffer = new StringBuilder();
    private final List<View> dotViews = new ArrayList<>();

    public PayDialog setPayListener(PayDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 在页面上显示
     */
    public void show(Fragment fragment) {
        show(fragment.getChildFragmentManager(), "PayDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pay_password, container, false);
        binding.setPayDialog(this);
        binding.executePendingBindings();
        binding.keyboardBinding.closeButton.setOnClickListener(this);
        // Order matters: dot i is shown while the password has more than i digits.
        dotViews.add(binding.pwdKey1);
        dotViews.add(binding.pwdKey2);
        dotViews.add(binding.pwdKey3);
        dotViews.add(binding.pwdKey4);
        dotViews.add(binding.pwdKey5);
        dotViews.add(binding.pwdKey6);
        setupKeyboard();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only after super.onStart; it is anchored to the bottom at full width.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setupKeyboard() {
        // 3列12格：0-8为"1"-"9"，9为空格，10为"0"，11为删除键
        final List<String> keys = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Gives "1" to "9" at 0-8, "" at 9, "0" at 10 and "" at 11.
            keys.add(i == 9 || i == 11 ? "" : i == 10 ? "0" : String.valueOf(i + 1));
        }
        binding.keyboardBinding.keyList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        new PureAdapter<String>(R.layout.item_grid_keyboard)
                .addData(keys)
                .setBindListener(new PureAdapter.BindListener() {
                    @Override
                    public void onBind(ViewHolder holder, Integer position) {
                        DeleteButtonBinding keyBinding = (DeleteButtonBinding) holder.getBinding();
                        // The blank cell and the delete cell have no key background.
                        if (position == 9 || position == 11) {
                            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        // The delete cell shows only the icon; the others show only the key text.
                        keyBinding.keyButton.setVisibility(position == 11 ? View.GONE : View.VISIBLE);
                        keyBinding.deleteIcon.setVisibility(position == 11 ? View.VISIBLE : View.GONE);
                    }
                })
                .setClickListener(new PureAdapter.ClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        // The blank cell does nothing, not even a dot refresh.
                        if (position == 9) {
                            return;
                        } else if (position == 11) {
                            // Delete on an empty password does nothing.
                            if (pwdBuffer.length() > 0) pwdBuffer.deleteCharAt(pwdBuffer.length() - 1);
                        } else if (pwdBuffer.length() < PWD_LENGTH) {
                            pwdBuffer.append(keys.get(position));
                        }
                        refreshDots();
                        // The sixth digit closes the dialog, then reports the password.
                        if (pwdBuffer.length() == PWD_LENGTH) {
                            dismissAllowingStateLoss();
                            if (listener != null) listener.onPasswordEntered(pwdBuffer.toString());
                        }
                    }
                })
                .bindRecyclerView(binding.keyboardBinding.keyList);
    }

    private void refreshDots() {
        for (int i = 0; i < dotViews.size(); i++) {
            // INVISIBLE keeps each dot's space, so the row does not shift as digits are typed.
            dotViews.get(i).setVisibility(i < pwdBuffer.length() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_forgot_pwd:
                // Closes before the callback, so the listener can open another page right away.
                dismissAllowingStateLoss();
                if (listener != null) listener.onForgetPassword();
                break;
        }
    }

    /**
     * 密码对话框回调
     */
    public static abstract class PayDialogListener {
        /**
         * 忘记密码
         */
        public abstract void onForgetPassword();

        /**
         * 输入完6位密码
         */
        public void onPasswordEntered(String password) {
        }
    }
}

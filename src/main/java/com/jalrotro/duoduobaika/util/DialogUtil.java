package com.jalrotro.duoduobaika.util;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.callback.ConfirmListener;
import com.jalrotro.duoduobaika.databinding.ConfirmDialogBinding;
import com.jalrotro.duoduobaika.databinding.ConfirmDialogBinding2;
import com.jalrotro.duoduobaika.databinding.SingleButtonDialogBinding;

/**
 * 描述：常用对话框
 */
public class DialogUtil {

    /**
     * 版本更新
     *
     * @param forceUpdate 1 可以稍后更新，2 强制更新（不能取消）
     */
    public static void showUpdate(Activity activity, String description, int forceUpdate, final ConfirmListener listener) {
        boolean force = forceUpdate == 2;
        ConfirmDialogBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_confirm2, null, false);
        final Dialog dialog = create(activity, binding, !force);
        binding.tvTitle.setText("发现新版本");
        binding.tvMessage.setText(description);
        binding.tvCancel.setText("以后再说");
        binding.tvCancel.setVisibility(force ? View.GONE : View.VISIBLE);
        binding.tvCancel.setOnClickListener(dismissOnClick(dialog));
        binding.tvOk.setText("立即更新");
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        dialog.show();
    }

    /**
     * 提示信息，只有确定按钮
     */
    public static void showMessage(Activity activity, String message) {
        SingleButtonDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_single_button, null, false);
        Dialog dialog = create(activity, binding, true);
        binding.tvMessage.setText(message);
        binding.tvOk.setOnClickListener(dismissOnClick(dialog));
        dialog.show();
    }

    /**
     * 需要确认的提示，确认后回调
     */
    public static void showConfirm(Activity activity, String message, final ConfirmListener listener) {
        ConfirmDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_confirm, null, false);
        final Dialog dialog = create(activity, binding, true);
        binding.tvTitle.setText("提示");
        binding.tvContent.setText(message);
        binding.tvCancel.setOnClickListener(dismissOnClick(dialog));
        binding.tvAccomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        dialog.show();
    }

    /**
     * 提示信息，点击按钮后回调
     */
    public static void showMessageWithAction(Activity activity, String message, String buttonText, boolean cancelable,
                                             final ConfirmListener listener) {
        SingleButtonDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_single_button, null, false);
        final Dialog dialog = create(activity, binding, cancelable);
        binding.tvMessage.setText(message);
        binding.tvOk.setText(buttonText);
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        dialog.show();
    }

    private static Dialog create(Activity activity, ViewDataBinding binding, boolean cancelable) {
        Dialog dialog = new Dialog(activity, R.style.dialog_theme);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(cancelable);
        return dialog;
    }

    private static View.OnClickListener dismissOnClick(final Dialog dialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
    }
}

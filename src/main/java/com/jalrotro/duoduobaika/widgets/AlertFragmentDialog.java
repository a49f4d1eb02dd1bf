package com.jalrotro.duoduobaika.widgets;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.MessageDialogBinding;

/**
 * 描述：提示对话框（内容 + 取消/确认按钮），点击按钮后关闭并回调
 */
public class AlertFragmentDialog extends DialogFragment {
    /**
     * Set only by Builder.show and read here without a null check, so create this dialog only
     * through Builder.show.
     */
    private Builder builder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MessageDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.dialog_message, null, false);
        binding.tvMessage.setText(builder.content);
        // A null text keeps the button text from the layout.
        if (builder.cancelText != null) binding.tvCancel.setText(builder.cancelText);
        if (builder.confirmText != null) binding.tvOk.setText(builder.confirmText);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before the callback, and allows state loss so a click after the activity
                // saved its state does not throw.
                dismissAllowingStateLoss();
                if (builder.cancelListener != null) builder.cancelListener.onCancelClick();
            }
        });
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (builder.confirmListener != null) builder.confirmListener.onConfirmClick();
            }
        });
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_theme);
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    public static class Builder {
        private FragmentActivity activity;
        private String content, cancelText, confirmText;
        private OnCancelListener cancelListener;
        private OnConfirmListener confirmListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * 显示对话框，必须点击按钮关闭
         */
        public AlertFragmentDialog show() {
            AlertFragmentDialog dialog = new AlertFragmentDialog();
            dialog.builder = this;
            // Back key and outside touches do not close it; only the two buttons do.
            dialog.setCancelable(false);
            // Allowing state loss keeps show from throwing after the activity saved its state, but
            // then the dialog may not come back if the activity is recreated.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(dialog, "AlertFragmentDialog")
                    .commitAllowingStateLoss();
            // The transaction runs later, so the dialog is not yet shown when this returns.
            return dialog;
        }
    }

    public interface OnCancelListener {
        void onCancelClick();
    }

    public interface OnConfirmListener {
        void onConfirmClick();
    }
}

package com.jalrotro.duoduobaika.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;

/**
 * 描述：仿iOS底部弹出的选项菜单
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called first: addItem, setCancelable, show and dismiss all use the layout and dialog
     * created here.
     */
    public ActionSheetDialog initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        itemLayout = view.findViewById(R.id.ll_sheet_items);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog = new Dialog(context, R.style.dialog_theme);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Anchored to the bottom at full screen width, with height following the items.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * 添加一个选项，点击后关闭菜单并回调
     */
    public ActionSheetDialog addItem(String text, SheetItemColor color, final OnItemClickListener listener) {
        // The index is the child count at the time of adding, so the first item added is 0 and the
        // order of addItem calls decides each callback's position.
        final int position = itemLayout.getChildCount();
        TextView item = new TextView(context);
        item.setText(text);
        // The size is in sp.
        item.setTextSize(17);
        item.setTextColor(context.getResources().getColor(color.colorRes));
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the callback, so the listener can open another dialog
                // right away.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // 48dp in pixels, for example 144 px at density 3.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        itemLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        // One flag controls both the back key and touches outside the menu.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public enum SheetItemColor {
        Blue(R.color.dialog_sheet_blue);

        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

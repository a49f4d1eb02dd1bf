package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.AxisItemBinding;
import com.jalrotro.duoduobaika.databinding.ConfirmDialogBinding;
import com.jalrotro.duoduobaika.databinding.ConfirmDialogBinding2;
import com.jalrotro.duoduobaika.databinding.DelayActionBinding;
import com.jalrotro.duoduobaika.databinding.DeleteButtonBinding;
import com.jalrotro.duoduobaika.databinding.DeviceItemBinding;
import com.jalrotro.duoduobaika.databinding.KeysDialogBinding;
import com.jalrotro.duoduobaika.databinding.LogisticsItemBinding;
import com.jalrotro.duoduobaika.databinding.MessageContentBinding;
import com.jalrotro.duoduobaika.databinding.MessageDialogBinding;
import com.jalrotro.duoduobaika.databinding.MessageTimeBinding;
import com.jalrotro.duoduobaika.databinding.OrderItemBinding;
import com.jalrotro.duoduobaika.databinding.PayPasswordDialogBinding;
import com.jalrotro.duoduobaika.databinding.SingleButtonDialogBinding;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.library.databinding.ProgressBinding;
import com.jalrotro.library.databinding.TextBinding;
import com.jalrotro.library.databinding.TitleBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's layout-to-binding table, as a data-binding build generates it: which binding class
 * each binding layout gets.
 */
class DataBinderMapper {

    private interface Binder {
        ViewDataBinding bind(DataBindingComponent bindingComponent, View view);
    }

    private final SparseArray<Binder> binders = new SparseArray<>();
    private final Map<String, Integer> layoutIds = new HashMap<>();

    DataBinderMapper() {
        add(R.layout.default_loading, "default_loading", ProgressBinding::new);
        add(R.layout.item_text, "item_text", TextBinding::new);
        add(R.layout.layout_no_data, "layout_no_data", TitleBinding::new);
        add(R.layout.layout_toolbar, "layout_toolbar", TitleBarBinding::new);
        add(R.layout.layout_input_keyboard, "layout_input_keyboard", KeysDialogBinding::new);
        add(R.layout.item_grid_keyboard, "item_grid_keyboard", DeleteButtonBinding::new);
        add(R.layout.dialog_pay_password, "dialog_pay_password", PayPasswordDialogBinding::new);
        add(R.layout.dialog_confirm, "dialog_confirm", ConfirmDialogBinding::new);
        add(R.layout.dialog_confirm2, "dialog_confirm2", ConfirmDialogBinding2::new);
        add(R.layout.dialog_message, "dialog_message", MessageDialogBinding::new);
        add(R.layout.dialog_single_button, "dialog_single_button", SingleButtonDialogBinding::new);
        add(R.layout.item_device_list, "item_device_list", DeviceItemBinding::new);
        add(R.layout.item_order_progress_axis, "item_order_progress_axis", LogisticsItemBinding::new);
        add(R.layout.item_order_list, "item_order_list", OrderItemBinding::new);
        add(R.layout.item_message, "item_message", MessageContentBinding::new);
        add(R.layout.item_message_time, "item_message_time", MessageTimeBinding::new);
        add(R.layout.item_axis, "item_axis", AxisItemBinding::new);
        add(R.layout.layout_delay_action, "layout_delay_action", DelayActionBinding::new);
    }

    private void add(int layoutId, String layoutName, Binder binder) {
        binders.put(layoutId, binder);
        layoutIds.put("layout/" + layoutName + "_0", layoutId);
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Binder binder = binders.get(layoutId);
        return binder == null ? null : binder.bind(bindingComponent, view);
    }

    int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : layoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}

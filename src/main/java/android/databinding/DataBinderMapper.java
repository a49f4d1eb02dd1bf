package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.AboutUsBinding;
import com.jalrotro.duoduobaika.databinding.ActivityContainerBinding;
import com.jalrotro.duoduobaika.databinding.AddressBookBinding;
import com.jalrotro.duoduobaika.databinding.AxisItemBinding;
import com.jalrotro.duoduobaika.databinding.BankCardBinding;
import com.jalrotro.duoduobaika.databinding.BindBankCardBinding;
import com.jalrotro.duoduobaika.databinding.Calculator1Binding;
import com.jalrotro.duoduobaika.databinding.Calculator2Binding;
import com.jalrotro.duoduobaika.databinding.ChangePwdBinding;
import com.jalrotro.duoduobaika.databinding.CheckPhoneBinding;
import com.jalrotro.duoduobaika.databinding.ConfirmDialogBinding2;
import com.jalrotro.duoduobaika.databinding.ConfirmDialogBinding;
import com.jalrotro.duoduobaika.databinding.DelayActionBinding;
import com.jalrotro.duoduobaika.databinding.DelayContractBinding;
import com.jalrotro.duoduobaika.databinding.DeleteButtonBinding;
import com.jalrotro.duoduobaika.databinding.DeviceItemBinding;
import com.jalrotro.duoduobaika.databinding.ExpensesBinding;
import com.jalrotro.duoduobaika.databinding.ExpressInfoBinding;
import com.jalrotro.duoduobaika.databinding.FeedbackBinding;
import com.jalrotro.duoduobaika.databinding.FragmentMineBinding;
import com.jalrotro.duoduobaika.databinding.FragmentNewsBinding;
import com.jalrotro.duoduobaika.databinding.FragmentNewsDetailsBinding;
import com.jalrotro.duoduobaika.databinding.FragmentOperatorBinding;
import com.jalrotro.duoduobaika.databinding.FragmentOrderBinding;
import com.jalrotro.duoduobaika.databinding.FragmentPerfectInfoBinding;
import com.jalrotro.duoduobaika.databinding.FragmentPwdSmsBinding;
import com.jalrotro.duoduobaika.databinding.FragmentRealNameBinding;
import com.jalrotro.duoduobaika.databinding.FragmentRegisterBinding;
import com.jalrotro.duoduobaika.databinding.HomeBinding;
import com.jalrotro.duoduobaika.databinding.IncomeFragmentBinding;
import com.jalrotro.duoduobaika.databinding.KeysDialogBinding;
import com.jalrotro.duoduobaika.databinding.LoginFragmentBinding;
import com.jalrotro.duoduobaika.databinding.LogisticsItemBinding;
import com.jalrotro.duoduobaika.databinding.MainTabsBinding;
import com.jalrotro.duoduobaika.databinding.MainTabsFindBinding;
import com.jalrotro.duoduobaika.databinding.MessageContentBinding;
import com.jalrotro.duoduobaika.databinding.MessageDialogBinding;
import com.jalrotro.duoduobaika.databinding.MessageItemBinding;
import com.jalrotro.duoduobaika.databinding.MessageTimeBinding;
import com.jalrotro.duoduobaika.databinding.OrderCancelBinding;
import com.jalrotro.duoduobaika.databinding.OrderDetailBinding;
import com.jalrotro.duoduobaika.databinding.OrderItemBinding;
import com.jalrotro.duoduobaika.databinding.PackHomeBinding;
import com.jalrotro.duoduobaika.databinding.PackingMineBinding;
import com.jalrotro.duoduobaika.databinding.PayBinding;
import com.jalrotro.duoduobaika.databinding.PayPasswordDialogBinding;
import com.jalrotro.duoduobaika.databinding.PlaceholderBinding;
import com.jalrotro.duoduobaika.databinding.RefreshListBinding;
import com.jalrotro.duoduobaika.databinding.SesameFragmentBinding;
import com.jalrotro.duoduobaika.databinding.SetPayPwdFragmentBinding;
import com.jalrotro.duoduobaika.databinding.SetPwdFragmentBinding;
import com.jalrotro.duoduobaika.databinding.SettingsFragmentBinding;
import com.jalrotro.duoduobaika.databinding.ShowRateFragmentBinding;
import com.jalrotro.duoduobaika.databinding.SimpleContainerBinding;
import com.jalrotro.duoduobaika.databinding.SingleButtonDialogBinding;
import com.jalrotro.duoduobaika.databinding.SubmitOrderFragmentBinding;
import com.jalrotro.duoduobaika.databinding.SuccessFragmentBinding;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.databinding.ToolsFragmentBinding;
import com.jalrotro.duoduobaika.databinding.WebPageBinding;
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

    /**
     * Builds the binding for an inflated view. Each entry is a binding class constructor taking
     * the component and the root view.
     */
    private interface Binder {
        ViewDataBinding bind(DataBindingComponent bindingComponent, View view);
    }

    /**
     * Keyed by layout resource id and read by getDataBinder.
     */
    private final SparseArray<Binder> binders = new SparseArray<>();
    /**
     * Keyed by root tag text such as "layout/fragment_home_0" and read by getLayoutId.
     */
    private final Map<String, Integer> layoutIds = new HashMap<>();

    /**
     * Every layout that has a binding needs one add call here. If one is left out, getDataBinder
     * returns null and getLayoutId returns 0 for it. The id and the name must belong to the same
     * layout, since the id keys the binder and the name builds the tag key. Adding the same layout
     * twice keeps only the later binder and tag entry.
     */
    DataBinderMapper() {
        // The first three entries use binding classes from the library module's package. The rest
        // come from the app's own databinding package.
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
        add(R.layout.activity_container, "activity_container", ActivityContainerBinding::new);
        add(R.layout.activity_container_full, "activity_container_full", PlaceholderBinding::new);
        add(R.layout.activity_main, "activity_main", MainTabsBinding::new);
        add(R.layout.activity_packing_main, "activity_packing_main", MainTabsFindBinding::new);
        add(R.layout.activity_splash, "activity_splash", SimpleContainerBinding::new);
        add(R.layout.fragment_message_detail, "fragment_message_detail", MessageItemBinding::new);
        add(R.layout.fragment_about_us, "fragment_about_us", AboutUsBinding::new);
        add(R.layout.fragment_change_pwd, "fragment_change_pwd", ChangePwdBinding::new);
        add(R.layout.fragment_check_phone, "fragment_check_phone", CheckPhoneBinding::new);
        add(R.layout.fragment_feedback, "fragment_feedback", FeedbackBinding::new);
        add(R.layout.fragment_home, "fragment_home", HomeBinding::new);
        add(R.layout.fragment_income, "fragment_income", IncomeFragmentBinding::new);
        add(R.layout.fragment_login, "fragment_login", LoginFragmentBinding::new);
        add(R.layout.fragment_mine, "fragment_mine", FragmentMineBinding::new);
        add(R.layout.fragment_operator, "fragment_operator", FragmentOperatorBinding::new);
        add(R.layout.fragment_pay, "fragment_pay", PayBinding::new);
        add(R.layout.fragment_perfect_info, "fragment_perfect_info", FragmentPerfectInfoBinding::new);
        add(R.layout.fragment_pwd_sms, "fragment_pwd_sms", FragmentPwdSmsBinding::new);
        add(R.layout.fragment_real_name, "fragment_real_name", FragmentRealNameBinding::new);
        add(R.layout.fragment_register, "fragment_register", FragmentRegisterBinding::new);
        add(R.layout.fragment_sesame, "fragment_sesame", SesameFragmentBinding::new);
        add(R.layout.fragment_set_pay_pwd, "fragment_set_pay_pwd", SetPayPwdFragmentBinding::new);
        add(R.layout.fragment_set_pwd, "fragment_set_pwd", SetPwdFragmentBinding::new);
        add(R.layout.fragment_settings, "fragment_settings", SettingsFragmentBinding::new);
        add(R.layout.fragment_web, "fragment_web", WebPageBinding::new);
        add(R.layout.layout_refresh_list, "layout_refresh_list", RefreshListBinding::new);
        add(R.layout.fragment_delay_contract, "fragment_delay_contract", DelayContractBinding::new);
        add(R.layout.fragment_express_info, "fragment_express_info", ExpressInfoBinding::new);
        add(R.layout.fragment_order, "fragment_order", FragmentOrderBinding::new);
        add(R.layout.fragment_order_cancel, "fragment_order_cancel", OrderCancelBinding::new);
        add(R.layout.fragment_order_detail, "fragment_order_detail", OrderDetailBinding::new);
        add(R.layout.fragment_submit_order, "fragment_submit_order", SubmitOrderFragmentBinding::new);
        add(R.layout.fragment_calculator1, "fragment_calculator1", Calculator1Binding::new);
        add(R.layout.fragment_expenses, "fragment_expenses", ExpensesBinding::new);
        add(R.layout.fragment_news_details, "fragment_news_details", FragmentNewsDetailsBinding::new);
        add(R.layout.fragment_pack_home, "fragment_pack_home", PackHomeBinding::new);
        add(R.layout.fragment_packing_mine, "fragment_packing_mine", PackingMineBinding::new);
        add(R.layout.fragment_show_rate, "fragment_show_rate", ShowRateFragmentBinding::new);
        add(R.layout.fragment_tools, "fragment_tools", ToolsFragmentBinding::new);
        add(R.layout.fragment_address_book, "fragment_address_book", AddressBookBinding::new);
        add(R.layout.fragment_bank_card, "fragment_bank_card", BankCardBinding::new);
        add(R.layout.fragment_bind_bank_card, "fragment_bind_bank_card", BindBankCardBinding::new);
        add(R.layout.fragment_calculator2, "fragment_calculator2", Calculator2Binding::new);
        add(R.layout.fragment_news, "fragment_news", FragmentNewsBinding::new);
        add(R.layout.fragment_success, "fragment_success", SuccessFragmentBinding::new);
    }

    /**
     * Registers one layout in both tables at once, so the two tables always hold the same set of
     * layouts.
     */
    private void add(int layoutId, String layoutName, Binder binder) {
        binders.put(layoutId, binder);
        // The key must match the tag on the layout's root view exactly. For "fragment_home" it is
        // "layout/fragment_home_0".
        layoutIds.put("layout/" + layoutName + "_0", layoutId);
    }

    /**
     * Returns a new binding object on each call, or null when the layout id was never registered.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Binder binder = binders.get(layoutId);
        return binder == null ? null : binder.bind(bindingComponent, view);
    }

    /**
     * Maps a root view's tag back to its layout id. A null or unknown tag gives 0, so callers
     * treat 0 as no match.
     */
    int getLayoutId(String tag) {
        // A null tag is handled here and never reaches the map lookup.
        Integer layoutId = tag == null ? null : layoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}

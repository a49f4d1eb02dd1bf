/*
 * Groups named int constants under a nested LayoutIds holder so other code can refer to each entry
 * by name instead of by its raw value. The outer class is final and declares nothing else, and the
 * nested class holds only static final fields.
 */
package com.jalrotro.library;

public final class LayoutResources {

    /**
     * Every field here is a static final int with a constant initializer, so Java copies the value
     * into each class that reads it at compile time; changing a value here reaches other classes
     * only once they are recompiled.
     */
    public static final class LayoutIds {

        /**
         * item_text is listed first but holds a larger value than the abc_ entries that follow, so
         * declaration order is not value order; do not rely on it when searching or comparing.
         */
        public static final int item_text = 2131427432;
        /**
         * The abc_ entries from here down to abc_select_dialog_material hold consecutive values,
         * each one greater than the one before it by one.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_menu_item_layout = 2131427330;
        public static final int abc_action_menu_layout = 2131427331;
        public static final int abc_action_mode_bar = 2131427332;
        public static final int abc_action_mode_close_item_material = 2131427333;
        public static final int abc_activity_chooser_view = 2131427334;
        public static final int abc_activity_chooser_view_list_item = 2131427335;
        public static final int abc_alert_dialog_button_bar_material = 2131427336;
        public static final int abc_alert_dialog_material = 2131427337;
        public static final int abc_alert_dialog_title_material = 2131427338;
        public static final int abc_dialog_title_material = 2131427339;
        public static final int abc_expanded_menu_layout = 2131427340;
        public static final int abc_list_menu_item_checkbox = 2131427341;
        public static final int abc_list_menu_item_icon = 2131427342;
        public static final int abc_list_menu_item_layout = 2131427343;
        public static final int abc_list_menu_item_radio = 2131427344;
        public static final int abc_popup_menu_header_item_layout = 2131427345;
        public static final int abc_popup_menu_item_layout = 2131427346;
        public static final int abc_screen_content_include = 2131427347;
        public static final int abc_screen_simple = 2131427348;
        public static final int abc_screen_simple_overlay_action_mode = 2131427349;
        public static final int abc_screen_toolbar = 2131427350;
        public static final int abc_search_dropdown_item_icons_2line = 2131427351;
        public static final int abc_search_view = 2131427352;
        public static final int abc_select_dialog_material = 2131427353;
        /**
         * From here on the values keep rising but skip ranges between groups, for example between
         * abc_select_dialog_material and default_loading; no two fields share a value.
         */
        public static final int default_loading = 2131427362;
        public static final int layout_no_data = 2131427437;
        public static final int notification_action = 2131427443;
        public static final int notification_action_tombstone = 2131427444;
        public static final int notification_media_action = 2131427445;
        public static final int notification_media_cancel_action = 2131427446;
        public static final int notification_template_big_media = 2131427447;
        public static final int notification_template_big_media_custom = 2131427448;
        public static final int notification_template_big_media_narrow = 2131427449;
        public static final int notification_template_big_media_narrow_custom = 2131427450;
        public static final int notification_template_custom_big = 2131427451;
        public static final int notification_template_icon_group = 2131427452;
        public static final int notification_template_lines_media = 2131427453;
        public static final int notification_template_media = 2131427454;
        public static final int notification_template_media_custom = 2131427455;
        public static final int notification_template_part_chronometer = 2131427456;
        public static final int notification_template_part_time = 2131427457;
        public static final int select_dialog_item_material = 2131427462;
        public static final int select_dialog_multichoice_material = 2131427463;
        public static final int select_dialog_singlechoice_material = 2131427464;
        public static final int support_simple_spinner_dropdown_item = 2131427465;
    }
}

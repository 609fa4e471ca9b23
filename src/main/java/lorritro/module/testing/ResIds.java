/*
 * Gathers the testing module's layout, view, string, drawable, menu, bool and styleable ids under
 * the names its screens use, one nested class per resource type. Each field is set from a module R
 * field whose name carries an lt_ prefix, so code that uses these classes never spells the
 * prefixed names.
 */
package lorritro.module.testing;

/** The testing module's resource ids under the names its screens use; the values are R's. */
public final class ResIds {
    /**
     * Private, so no code outside this class can create one; only the nested groups hold values.
     */
    private ResIds() {
    }

    /**
     * Each layout name drops the lt_ prefix and is written in camel case, except
     * fragment_upload_test, which keeps the snake case of its R name.
     */
    public static final class Layout {
        public static final int activityDeviceList = R.layout.lt_activity_device_list;
        public static final int fragmentChooseHeadset = R.layout.lt_fragment_choose_headset;
        public static final int fragmentFreeOne = R.layout.lt_fragment_free_one;
        public static final int fragment_upload_test = R.layout.lt_fragment_upload_test;
        public static final int itemTestRecordB = R.layout.lt_item_test_record_b;
    }

    /**
     * Most view names are their R names without lt_, but some add a word, as createDateText for
     * lt_create_date and leftScoreText for lt_left_score, so search by the R name when tracing a
     * view.
     */
    public static final class Id {
        public static final int actionSetting = R.id.lt_action_setting;
        /**
         * action_start, action_upload, btn_record and chart_view keep snake case, unlike their
         * neighbours.
         */
        public static final int action_start = R.id.lt_action_start;
        public static final int action_upload = R.id.lt_action_upload;
        public static final int aidTestMark = R.id.lt_aid_test_mark;
        public static final int bleCard = R.id.lt_ble_card;
        public static final int bleCardSetting = R.id.lt_ble_card_setting;
        public static final int bluetoothCard = R.id.lt_bluetooth_card;
        public static final int bluetoothCardSetting = R.id.lt_bluetooth_card_setting;
        public static final int bondedList = R.id.lt_bonded_list;
        public static final int bondedTitle = R.id.lt_bonded_title;
        public static final int btn_record = R.id.lt_btn_record;
        public static final int chart_view = R.id.lt_chart_view;
        public static final int createDateText = R.id.lt_create_date;
        public static final int discoveredList = R.id.lt_discovered_list;
        public static final int discoveredTitle = R.id.lt_discovered_title;
        public static final int emptyView = R.id.lt_empty_view;
        public static final int freeOneButton = R.id.lt_free_one_button;
        public static final int headsetImage = R.id.lt_headset_image;
        public static final int headsetName = R.id.lt_headset_name;
        public static final int hospitalStateIcon = R.id.lt_hospital_state_icon;
        public static final int hospitalStateText = R.id.lt_hospital_state_text;
        public static final int leftScoreText = R.id.lt_left_score;
        public static final int rightScoreText = R.id.lt_right_score;
        public static final int scanButton = R.id.lt_scan_button;
        public static final int scanCard = R.id.lt_scan_card;
        public static final int scanCardSetting = R.id.lt_scan_card_setting;
        public static final int statusText = R.id.lt_status_text;
    }

    /**
     * Str.chooseHeadset and MenuIds.chooseHeadset share a simple name, so always write the nested
     * class; locationPermissionRationale maps to the shorter lt_location_rationale.
     */
    public static final class Str {
        public static final int accessDeniedMessage = R.string.lt_access_denied_message;
        public static final int accessDeniedTitle = R.string.lt_access_denied_title;
        public static final int chooseDevice = R.string.lt_choose_device;
        public static final int chooseHeadset = R.string.lt_choose_headset;
        public static final int dialog_tip = R.string.lt_dialog_tip;
        public static final int durationFormat = R.string.lt_duration_format;
        public static final int freeOne = R.string.lt_free_one;
        public static final int goToShop = R.string.lt_go_to_shop;
        public static final int headsetDialogMessage = R.string.lt_headset_dialog_message;
        public static final int hospitalStateSet = R.string.lt_hospital_state_set;
        public static final int hospitalStateUnset = R.string.lt_hospital_state_unset;
        public static final int locationPermissionRationale = R.string.lt_location_rationale;
        public static final int missing_values_tip = R.string.lt_missing_values_tip;
        public static final int noDeviceFound = R.string.lt_no_device_found;
        public static final int noTime = R.string.lt_no_time;
        public static final int remainingTimeFormat = R.string.lt_remaining_time_format;
        public static final int searching = R.string.lt_searching;
        public static final int selectDevice = R.string.lt_select_device;
        public static final int start_recording_tip = R.string.lt_start_recording_tip;
        public static final int upload_test = R.string.lt_upload_test;
        public static final int upload_test_recording = R.string.lt_upload_test_recording;
    }

    /**
     * Drawable ids for the default headset picture and for the hospital state, with a background
     * and an icon for both the set and the unset state.
     */
    public static final class Drawable2 {
        public static final int defaultHeadset = R.drawable.lt_default_headset;
        public static final int hospitalStateSetBg = R.drawable.lt_hospital_set_bg;
        public static final int hospitalStateSetIcon = R.drawable.lt_hospital_set_icon;
        public static final int hospitalStateUnsetBg = R.drawable.lt_hospital_unset_bg;
        public static final int hospitalStateUnsetIcon = R.drawable.lt_hospital_unset_icon;
    }

    /**
     * Menu resource ids, which a MenuInflater turns into menu items.
     */
    public static final class MenuIds {
        public static final int chooseHeadset = R.menu.lt_choose_headset;
        public static final int menu_upload_test = R.menu.lt_upload_test;
    }

    /**
     * Ids of bool resources, read with Resources.getBoolean; their values come from the resource
     * sets, not from code.
     */
    public static final class BoolIds {
        public static final int hasPayModule = R.bool.lt_has_pay_module;
        public static final int showBleCard = R.bool.lt_show_ble_card;
        public static final int showBluetoothCard = R.bool.lt_show_bluetooth_card;
        public static final int showHeadsetName = R.bool.lt_show_headset_name;
        public static final int showScanCard = R.bool.lt_show_scan_card;
    }

    /**
     * AuditionView is the array of attribute ids handed to obtainStyledAttributes, and each
     * AuditionView_ field is an index into the TypedArray that call returns, where count,
     * startText and textColor are read.
     */
    public static final class Styleable {
        /**
         * An int array rather than an int; the field refers to R's array object itself.
         */
        public static final int[] AuditionView = R.styleable.AuditionView;
        public static final int AuditionView_count = R.styleable.AuditionView_count;
        public static final int AuditionView_startText = R.styleable.AuditionView_startText;
        public static final int AuditionView_textColor = R.styleable.AuditionView_textColor;
    }
}

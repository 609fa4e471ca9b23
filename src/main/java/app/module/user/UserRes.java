/*
 * Gathers the user module's resource ids into nested groups by resource kind. Each field takes its
 * value from R when the class is first loaded. When a layout, menu, id or string is renamed in R,
 * the matching field here must follow, or this class stops compiling.
 */
package app.module.user;

/**
 * The user module's resource ids under the names the task and withdraw screens use (values from R).
 */
public final class UserRes {
    /**
     * Layouts the task and withdraw screens inflate.
     */
    public static final class LayoutRes {
        public static final int recycler_view_layout_toolbar = R.layout.recycler_view_layout_toolbar;
        public static final int user_withdraw_layout = R.layout.user_withdraw_layout;
    }

    /**
     * Menus those screens inflate into their toolbars.
     */
    public static final class MenuRes {
        public static final int my_task_info_menu = R.menu.my_task_info_menu;
        public static final int withdraw_menu = R.menu.withdraw_menu;
    }

    /**
     * View ids those screens look up in their layouts, such as the withdraw form's inputs and the
     * bound account's icon and name.
     */
    public static final class IdRes {
        public static final int recycler_view = R.id.recycler_view;
        public static final int task_info_right = R.id.task_info_right;
        public static final int real_name_et = R.id.real_name_et;
        public static final int withdraw_amount_et = R.id.withdraw_amount_et;
        public static final int withdraw_bt = R.id.withdraw_bt;
        public static final int withdraw_list = R.id.withdraw_list;
        public static final int wx_icon = R.id.wx_icon;
        public static final int wx_name_tv = R.id.wx_name_tv;
    }

    /**
     * Text those screens show, including the withdraw range message and success message.
     */
    public static final class StringRes {
        public static final int common_confirm_title = R.string.common_confirm_title;
        public static final int my_task_info = R.string.my_task_info;
        public static final int task_info_hint = R.string.task_info_hint;
        public static final int task_info_one = R.string.task_info_one;
        public static final int task_info_two = R.string.task_info_two;
        public static final int user_real_name_hint = R.string.user_real_name_hint;
        public static final int user_withdraw = R.string.user_withdraw;
        public static final int user_withdraw_list = R.string.user_withdraw_list;
        public static final int user_withdraw_range = R.string.user_withdraw_range;
        public static final int user_withdraw_success = R.string.user_withdraw_success;
    }

    /**
     * Holds only static ids, so it is never instantiated.
     */
    private UserRes() {
    }
}

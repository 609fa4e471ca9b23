/*
 * Collects the about module's resource ids as constants in nested classes, so its code can refer
 * to them under these names. Each constant is assigned straight from the matching R field. The
 * lowercase groups mirror R's group and field names, while IdRes and LayoutRes give camelCase
 * names to ids and layouts. The class holds only constants, and its private constructor prevents
 * instances.
 */
package lorritro.module.about;

/**
 * The about module's resource ids under the names its classes use: the lowercase nested classes
 * (Java callers) and IdRes/LayoutRes (Kotlin adapters). Every value is the app's R value.
 */
public final class AboutRes {
    /**
     * String ids for the splash, route names, SMS results and the simple home title. Each name
     * matches its R.string field one for one.
     */
    public static final class string {
        public static final int splash_skip_countdown = R.string.splash_skip_countdown;
        public static final int umeng_app_key = R.string.umeng_app_key;
        public static final int route_main = R.string.route_main;
        public static final int route_login = R.string.route_login;
        public static final int sms_send_failed = R.string.sms_send_failed;
        public static final int sms_send_success = R.string.sms_send_success;
        public static final int simple_home_title = R.string.simple_home_title;
    }

    /**
     * Layouts of the splash, SMS dialog, simple home and contact dialog, named as in R.layout.
     */
    public static final class layout {
        public static final int activity_simple_splash = R.layout.activity_simple_splash;
        public static final int dialog_sms = R.layout.dialog_sms;
        public static final int fragment_simple_home = R.layout.fragment_simple_home;
        public static final int dialog_contact = R.layout.dialog_contact;
    }

    /**
     * View ids grouped by the prefixes in their names: splash, sms dialog, home tiles, home menu
     * entries and the contact dialog.
     */
    public static final class id {
        public static final int splash_skip = R.id.splash_skip;
        public static final int splash_ad = R.id.splash_ad;
        public static final int splash_icon = R.id.splash_icon;
        public static final int splash_channel = R.id.splash_channel;
        public static final int sms_captcha = R.id.sms_captcha;
        public static final int sms_code = R.id.sms_code;
        public static final int sms_submit = R.id.sms_submit;
        public static final int sms_refresh = R.id.sms_refresh;
        public static final int sms_cancel = R.id.sms_cancel;
        public static final int home_testing = R.id.home_testing;
        public static final int home_noise = R.id.home_noise;
        public static final int home_aid = R.id.home_aid;
        public static final int home_members = R.id.home_members;
        public static final int home_setting = R.id.home_setting;
        public static final int menu_contact = R.id.menu_contact;
        public static final int menu_feedback = R.id.menu_feedback;
        public static final int menu_more = R.id.menu_more;
        public static final int menu_logout = R.id.menu_logout;
        public static final int contact_clear_cache = R.id.contact_clear_cache;
        public static final int contact_call = R.id.contact_call;
    }

    /**
     * The home menu resource, kept under its own group as R does.
     */
    public static final class menu {
        public static final int menu_simple_home = R.menu.menu_simple_home;
    }

    /**
     * A boolean resource id. The value itself is read from resources by callers, not fixed here.
     */
    public static final class bool {
        public static final int countdown_enabled = R.bool.countdown_enabled;
    }

    public static final class drawable {
        public static final int splash_placeholder = R.drawable.splash_placeholder;
    }

    /**
     * camelCase names for question and result row ids. HHIE rows have three option ids (0 to 2)
     * and MMSE rows have six (0 to 5).
     */
    public static final class IdRes {
        public static final int questionNumber = R.id.question_number;
        public static final int questionTitle = R.id.question_title;
        public static final int optionGroup = R.id.option_group;
        public static final int hhieOption0 = R.id.hhie_option0;
        public static final int hhieOption1 = R.id.hhie_option1;
        public static final int hhieOption2 = R.id.hhie_option2;
        public static final int mmseOption0 = R.id.mmse_option0;
        public static final int mmseOption1 = R.id.mmse_option1;
        public static final int mmseOption2 = R.id.mmse_option2;
        public static final int mmseOption3 = R.id.mmse_option3;
        public static final int mmseOption4 = R.id.mmse_option4;
        public static final int mmseOption5 = R.id.mmse_option5;
        public static final int resultNumber = R.id.result_number;
        public static final int resultScore = R.id.result_score;
    }

    /**
     * resultItem's name differs from its layout, assess_result_item, while the two question
     * layouts keep their R names in camelCase.
     */
    public static final class LayoutRes {
        public static final int hhieQuestionItem = R.layout.hhie_question_item;
        public static final int mmseQuestionItem = R.layout.mmse_question_item;
        public static final int resultItem = R.layout.assess_result_item;
    }

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private AboutRes() {
    }
}

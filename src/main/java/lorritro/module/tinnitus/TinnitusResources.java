/*
 * Gives the tinnitus adapters and fragments names for layout, view, string, drawable and menu ids
 * of the module R, one nested class per type. A few fields alias others, so two names can mean the
 * same view.
 */
package lorritro.module.tinnitus;

/**
 * Resource holder the tinnitus adapters and fragments name; each field takes the module R's value.
 */
public final class TinnitusResources {
    public static final class LayoutRes2 {
        public static final int tinnitus_fragment_list = R.layout.tinnitus_fragment_list;
        public static final int tinnitus_fragment_plan = R.layout.tinnitus_fragment_plan;
        public static final int tinnitus_layout_empty = R.layout.tinnitus_layout_empty;
        /**
         * These four names differ from R: treatmentItem is tinnitus_item_treatment, headerLayout
         * tinnitus_item_plan_header, itemLayout tinnitus_item_plan and planListItem
         * tinnitus_item_scheme.
         */
        public static final int treatmentItem = R.layout.tinnitus_item_treatment;
        public static final int headerLayout = R.layout.tinnitus_item_plan_header;
        public static final int itemLayout = R.layout.tinnitus_item_plan;
        public static final int planListItem = R.layout.tinnitus_item_scheme;
    }

    public static final class IdRes2 {
        public static final int recycler_view = R.id.recycler_view;
        public static final int web_view = R.id.web_view;
        public static final int btn_create = R.id.btn_create;
        public static final int menu_create = R.id.menu_create;
        public static final int item_content = R.id.item_content;
        public static final int btn_play = R.id.btn_play;
        /** The treatment row's clickable views: the whole row opens the details, its state label the player. */
        public static final int schemeSelectView = item_content;
        /**
         * Holds the same int as btn_play, so looking up stateView or btn_play in a row returns the
         * same view.
         */
        public static final int stateView = btn_play;
        /**
         * These ids carry the same names in R as here.
         */
        public static final int planNameView = R.id.planNameView;
        public static final int schemeNameView = R.id.schemeNameView;
        public static final int dateView = R.id.dateView;
        public static final int thumbView = R.id.thumbView;
        public static final int headerView = R.id.headerView;
        public static final int lockView = R.id.lockView;
        public static final int titleView = R.id.titleView;
        public static final int groupView = R.id.groupView;
        public static final int coverImage = R.id.coverImage;
        public static final int statusIcon = R.id.statusIcon;
    }

    public static final class StringRes2 {
        public static final int tinnitus_list_title = R.string.tinnitus_list_title;
        public static final int schemeNameFormat = R.string.tinnitus_scheme_name;
        /**
         * schemeNameFormat is set from tinnitus_scheme_name, which lacks the format word, while
         * schemeFormat is set from tinnitus_scheme_format.
         */
        public static final int schemeFormat = R.string.tinnitus_scheme_format;
        public static final int dateFormat = R.string.tinnitus_date_format;
        public static final int selectNone = R.string.tinnitus_select_none;
        /**
         * The three state strings run playing, paused, loading: stateFirst is playing and
         * stateThird is loading.
         */
        public static final int stateFirst = R.string.tinnitus_state_playing;
        public static final int stateSecond = R.string.tinnitus_state_paused;
        public static final int stateThird = R.string.tinnitus_state_loading;
        public static final int tinnitus_plan_title = R.string.tinnitus_plan_title;
        public static final int tinnitus_plan_header = R.string.tinnitus_plan_header;
        public static final int tinnitus_plan_lock_message = R.string.tinnitus_plan_lock_message;
        public static final int tinnitus_plan_unlock_message = R.string.tinnitus_plan_unlock_message;
        public static final int tinnitus_plan_confirm = R.string.tinnitus_plan_confirm;
        public static final int tinnitus_plan_symmetry = R.string.tinnitus_plan_symmetry;
        public static final int tinnitus_plan_asymmetry = R.string.tinnitus_plan_asymmetry;
        /**
         * Unlike the rest, cancel comes from R.string.cancel, without the tinnitus_ prefix.
         */
        public static final int cancel = R.string.cancel;
    }

    public static final class DrawableRes2 {
        public static final int iconReady = R.drawable.tinnitus_icon_ready;
        public static final int iconNotReady = R.drawable.tinnitus_icon_not_ready;
        public static final int placeholder = R.drawable.tinnitus_placeholder;
    }

    public static final class MenuRes2 {
        public static final int tinnitus_list_menu = R.menu.tinnitus_list_menu;
    }
}

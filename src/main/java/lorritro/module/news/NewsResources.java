/*
 * Maps the news code's resource names onto the app's R ids. Nested classes named like R's (string,
 * layout, id and so on) let screens write NewsResources.layout.fragment_news_list in the same way
 * they would write an R reference. Each field only copies an id, so renaming a resource in R means
 * changing only the right-hand side here.
 */
package lorritro.module.news;

import com.garratra.hearing.R;

/**
 * The news module's resource ids under the names its screens use; the values are the app's R
 * (one resource table), several shared with the older news screens.
 */
public final class NewsResources {
    /**
     * Each name on the left is the one the screens use, and the R name it points to can differ
     * from it.
     */
    public static final class string {
        public static final int news_title = R.string.lorritro_news_title;
        /**
         * comment_failed and comment_empty point at comment_fail and comment_is_null, which are
         * names shared outside this module.
         */
        public static final int comment_failed = R.string.comment_fail;
        public static final int comment_empty = R.string.comment_is_null;
    }

    public static final class layout {
        public static final int fragment_news_list = R.layout.lorritro_fragment_news_list;
        public static final int news_recommend_header = R.layout.lorritro_news_recommend_header;
        public static final int activity_news_pager = R.layout.lorritro_activity_news_pager;
        public static final int activity_news_web = R.layout.lorritro_activity_news_web;
    }

    public static final class id {
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int recycler_view = R.id.recycler_view;
        public static final int recommend_pager = R.id.recommend_pager;
        public static final int recommend_indicator = R.id.recommend_indicator;
        public static final int view_pager = R.id.view_pager;
        public static final int tab_layout = R.id.tab_layout;
        public static final int web_view = R.id.web_view;
        public static final int share_button = R.id.share_button;
        public static final int comment_layout = R.id.comment_layout;
        public static final int comment_scroll = R.id.comment_scroll;
        public static final int comment_input = R.id.comment_input;
    }

    public static final class color {
        /**
         * The three refresh colours are the app's general blue, green and red entries, so changing
         * those entries also changes the refresh indicator.
         */
        public static final int refresh_color_first = R.color.blue;
        public static final int refresh_color_second = R.color.green;
        public static final int refresh_color_third = R.color.red;
    }

    public static final class array {
        public static final int news_tabs = R.array.lorritro_news_tabs;
    }

    public static final class bool {
        public static final int news_comment_enabled = R.bool.news_comment_enabled;
    }

    public static final class dimen {
        public static final int badge_text_size = R.dimen.badge_text_size;
        /**
         * Horizontal and vertical here map to the right and top margin dimens.
         * BadgeView.setBadgeMargin applies them as the right and top margins.
         */
        public static final int badge_margin_horizontal = R.dimen.badge_margin_right;
        public static final int badge_margin_vertical = R.dimen.badge_margin_top;
    }
}

/*
 * Maps short names used by the shop screens to ids of the app's own R class, one nested class per
 * resource type, so each field holds the int of the R field it is set from.
 */
package lorritro.module.shop;

import com.garratra.hearing.R;

/**
 * The shop module's resource ids under the names its screens use; the values are the app's R.
 */
public final class ShopR {
    public static final class Layout {
        public static final int activitySolutionJr = R.layout.activity_solution_jr;
    }

    public static final class Id {
        public static final int aidNeedGroup = R.id.aid_need_group;
        public static final int aidNeedFirstOption = R.id.aid_need_first_option;
        public static final int aidNeedSecondOption = R.id.aid_need_second_option;
        public static final int submitButton = R.id.submit_button;
        public static final int solutionList = R.id.solution_list;
    }

    /**
     * Three string ids, two named like the first and second aid-need options in Id, and a third
     * for the other choice.
     */
    public static final class Str {
        public static final int aidNeedFirst = R.string.aid_need_first;
        public static final int aidNeedSecond = R.string.aid_need_second;
        public static final int aidNeedOther = R.string.aid_need_other;
    }
}

/*
 * Renders family members as list rows with a name, a birth date, a tested-count line and a sex
 * icon. The record view is registered for child clicks only when the adapter is built with
 * recording enabled, and it is hidden in each row otherwise.
 */
package lorritro.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lorritro.api.user.entity.FamilyInfo;

import lorritro.library.common.util.DateFormatter;
import app.module.user.R;

public class MemberListAdapter extends BaseQuickAdapter<FamilyInfo, BaseViewHolder> {

    private boolean recordEnabled;

    public MemberListAdapter(boolean recordEnabled) {
        super(R.layout.member_list_item, null);
        this.recordEnabled = recordEnabled;
        // Registering this id routes taps on the record view to the host's child-click listener,
        // so without the flag those taps are not delivered.
        if (recordEnabled) {
            addChildClickViewIds(R.id.family_item_record);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, FamilyInfo item) {
        helper.setText(R.id.family_item_name, item.getName());
        helper.setText(R.id.family_item_age,
                DateFormatter.format(item.getBirthday(),"yyyy-MM-dd"));
        helper.setText(R.id.family_item_time, getContext().getString(R.string.have_been_tested,
                item.getTestList()));

        // Only sex 0 selects the male icon, and every other value, not just 1, gets the female
        // icon.
        if (item.getSex() == 0) {
            helper.setImageResource(R.id.family_item_sex, R.drawable.common_icon_male);
        } else {
            helper.setImageResource(R.id.family_item_sex, R.drawable.common_icon_female);
        }

        // This only hides the view, so with recording enabled the layout's own visibility stands,
        // because nothing here sets it visible again.
        if (!recordEnabled) {
            helper.setVisible(R.id.family_item_record, false);
        }
    }

    /**
     * Inserts dashes before the fifth and seventh characters, so 20200115 becomes 2020-01-15. The
     * second insert uses index 7 because the first dash has already shifted the text by one. Input
     * shorter than six characters throws StringIndexOutOfBoundsException.
     */
    public String formatDate(String dateStr) {
        StringBuilder builder = new StringBuilder(dateStr);
        builder.insert(4, "-");
        builder.insert(7, "-");
        return builder.toString();
    }
}

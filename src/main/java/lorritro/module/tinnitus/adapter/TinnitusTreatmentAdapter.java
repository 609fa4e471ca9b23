/*
 * Shows treatment records as rows: plan name, scheme name, creation date and a thumbnail. One
 * scheme is marked as selected by the pair stored through setSelection. The state label of the
 * matching row shows text chosen by the selected type, and every other row shows the select-none
 * text. The scheme-select and state views raise child clicks, which the hosting screen handles.
 */
package lorritro.module.tinnitus.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.DateFormatter;
import lorritro.module.tinnitus.TinnitusResources.DrawableRes2;
import lorritro.module.tinnitus.TinnitusResources.IdRes2;
import lorritro.module.tinnitus.TinnitusResources.LayoutRes2;
import lorritro.module.tinnitus.TinnitusResources.StringRes2;
import lorritro.module.tinnitus.entity.TinnitusTreatment;

import java.util.List;

public class TinnitusTreatmentAdapter extends BaseQuickAdapter<TinnitusTreatment, BaseViewHolder> {

    private final RequestManager requestManager;
    /**
     * The scheme id and type from the last setSelection call; both start unset (null and 0), so no
     * row matches until the first call.
     */
    private String selectedSchemeId;
    private int selectedType;

    public TinnitusTreatmentAdapter(List<TinnitusTreatment> data, RequestManager requestManager) {
        super(LayoutRes2.treatmentItem, data);
        this.requestManager = requestManager;
        addChildClickViewIds(IdRes2.schemeSelectView, IdRes2.stateView);
    }

    @Override
    protected void convert(BaseViewHolder helper, TinnitusTreatment item) {
        helper.setText(IdRes2.planNameView, item.getPlanName());
        helper.setText(IdRes2.schemeNameView, getContext().getString(StringRes2.schemeFormat, item.getSchemeName()));
        // The creation time in milliseconds is shown as a year-month-day string inside the
        // localized date format.
        helper.setText(IdRes2.dateView, getContext().getString(StringRes2.dateFormat, DateFormatter.format(item.getCreateDate(), "yyyy-MM-dd")));

        ImageView iv = helper.getView(IdRes2.thumbView);
        requestManager
                .load(ApiHostProvider.baseUrl() + item.getRemake())
                .placeholder(DrawableRes2.placeholder)
                .into(iv);

        // selectNone is the default, and it is kept when the scheme doesn't match or the type is
        // none of 47, 48 or 45. For example, a matching scheme with type 46 still shows
        // selectNone.
        int text = StringRes2.selectNone;
        // Calling equals on the item's id means each item must have a non-null scheme id, while a
        // null selection simply matches nothing.
        if (item.getSchemeId().equals(selectedSchemeId)) {
            switch (selectedType) {
                case 47:
                    text = StringRes2.stateFirst;
                    break;
                case 48:
                    text = StringRes2.stateSecond;
                    break;
                case 45:
                    text = StringRes2.stateThird;
                    break;
            }
        }
        helper.setText(IdRes2.stateView, text);
    }

    /**
     * Changing the selection can affect two rows, the one that was marked and the one now marked,
     * so the whole list is rebound rather than one item.
     */
    public void setSelection(String planId, int type) {
        selectedSchemeId = planId;
        selectedType = type;
        notifyDataSetChanged();
    }
}

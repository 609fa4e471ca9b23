/*
 * Binds each SchemeRsp to one list row that shows its name through a format string and a status
 * icon. The row is white with the ready icon only when SchemeRsp.isFileReady passes for every
 * attached sound file; otherwise it is grey with the not-ready icon.
 */
package lorritro.module.tinnitus.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lorritro.module.tinnitus.TinnitusResources.DrawableRes2;
import lorritro.module.tinnitus.TinnitusResources.IdRes2;
import lorritro.module.tinnitus.TinnitusResources.LayoutRes2;
import lorritro.module.tinnitus.TinnitusResources.StringRes2;
import lorritro.module.tinnitus.entity.SchemeRsp;

public class PlanListAdapter extends BaseQuickAdapter<SchemeRsp, BaseViewHolder> {

    public PlanListAdapter() {
        super(LayoutRes2.planListItem);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchemeRsp item) {
        helper.setText(IdRes2.titleView, getContext().getString(StringRes2.schemeNameFormat, item.getName()));
        // Both branches set the color and the icon, so a recycled row never keeps the look of the
        // item it showed before.
        if (item.isFileReady()) {
            helper.setTextColor(IdRes2.titleView, Color.WHITE);
            helper.setImageResource(IdRes2.statusIcon, DrawableRes2.iconReady);
        } else {
            helper.setTextColor(IdRes2.titleView, Color.parseColor("#BABEC1"));
            helper.setImageResource(IdRes2.statusIcon, DrawableRes2.iconNotReady);
        }
    }
}

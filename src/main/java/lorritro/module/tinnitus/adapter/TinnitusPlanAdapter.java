/*
 * Shows plan sections as a sectioned list with two layouts, one for headers and one for items.
 * Header rows show the section title and a lock marker. Item rows show a plan's name, its damaged
 * group and a cover image fetched by the RequestManager passed in.
 */
package lorritro.module.tinnitus.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lorritro.library.common.util.ApiHostProvider;
import lorritro.module.tinnitus.TinnitusResources.DrawableRes2;
import lorritro.module.tinnitus.TinnitusResources.IdRes2;
import lorritro.module.tinnitus.TinnitusResources.LayoutRes2;
import lorritro.module.tinnitus.entity.TinnitusPlanSection;

import java.util.List;

public class TinnitusPlanAdapter extends BaseSectionQuickAdapter<TinnitusPlanSection, BaseViewHolder> {

    private final RequestManager requestManager;

    public TinnitusPlanAdapter(List<TinnitusPlanSection> data, RequestManager requestManager) {
        super(LayoutRes2.headerLayout, LayoutRes2.itemLayout, data);
        this.requestManager = requestManager;
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, TinnitusPlanSection item) {
        helper.setText(IdRes2.headerView, item.getHeader());
        // setVisible toggles the lock view on every bind, so a recycled header can't keep a stale
        // lock state.
        helper.setVisible(IdRes2.lockView, item.isLock());
    }

    @Override
    protected void convert(BaseViewHolder helper, TinnitusPlanSection item) {
        helper.setText(IdRes2.titleView, item.getItem().getName());
        // The lock shows only when the item's state is exactly 1; any other value hides it.
        helper.setVisible(IdRes2.lockView, item.getItem().getState() == 1);
        helper.setText(IdRes2.groupView, item.getItem().getDamagedGroup());
        ImageView coverImage = helper.getView(IdRes2.coverImage);
        // The image address is the API base URL with the item's remark appended as a path. A null
        // remark is appended as the text "null".
        requestManager
                .load(ApiHostProvider.baseUrl() + item.getItem().getRemark())
                .placeholder(DrawableRes2.placeholder)
                .into(coverImage);
    }
}

/*
 * Shows tasks in a sectioned list. Header entries use the head layout and carry only a title,
 * while item entries wrap a task whose name and reward value fill the item layout.
 */
package lorritro.module.user.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lorritro.api.user.entity.MyTaskSection;

import app.module.user.R;

import java.util.List;

public class MyTaskInfoAdapter extends BaseSectionQuickAdapter<MyTaskSection, BaseViewHolder> {

    public MyTaskInfoAdapter(List<MyTaskSection> data) {
        super(R.layout.my_task_info_head, R.layout.my_task_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskSection item) {
        // Item rows read the wrapped task from t, and header entries are routed to convertHeader
        // instead, which reads only header.
        helper.setText(R.id.task_item_title, item.t.getName());
        helper.setText(R.id.give_dou, getContext().getString(R.string.give_dou, item.t.getVals()));
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MyTaskSection item) {
        helper.setText(R.id.task_head_title, item.header);
    }
}

/*
 * Binds each string in the list to the tv_cal_result text view of an item_cal_result row, one row
 * per string, with no further formatting.
 */
package lorritro.module.testing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lorritro.module.testing.R;

public class CalResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CalResultAdapter() {
        super(R.layout.item_cal_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_cal_result, item);
    }
}

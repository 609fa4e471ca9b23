/*
 * Binds each DealRecord to a row of the bill detail layout, showing its content as the title, its
 * amount to two decimals and its creation date as a full timestamp.
 */
package lorritro.module.user.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.garratra.hearing.model.entity.DealRecord;

import lorritro.library.common.util.DateFormatter;
import app.module.user.R;

import java.util.List;
import java.util.Locale;

public class BillDetailAdapter extends BaseQuickAdapter<DealRecord, BaseViewHolder> {

    public BillDetailAdapter(@Nullable List<DealRecord> data) {
        super(R.layout.user_bill_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DealRecord item) {
        holder.setText(R.id.bill_title, item.getContent());
        // Formats with the device locale to two decimals, so 12.5 shows as 12.50, or as 12,50
        // under a decimal-comma locale.
        holder.setText(R.id.bill_amount, String.format(Locale.getDefault(), "%1$.2f", item.getDealAmount()));
        holder.setText(R.id.bill_time, DateFormatter.format(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
    }
}

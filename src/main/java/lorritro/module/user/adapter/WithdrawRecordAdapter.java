/*
 * Reuses the bill detail row layout to list withdrawals. Every row gets the same withdraw title,
 * the amount to two decimals, the creation timestamp and a status label colored by its state.
 */
package lorritro.module.user.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lorritro.api.user.entity.WithdrawInfo;

import lorritro.library.common.util.DateFormatter;
import app.module.user.R;

import java.util.List;
import java.util.Locale;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawInfo, BaseViewHolder> {

    public WithdrawRecordAdapter(@Nullable List<WithdrawInfo> data) {
        super(R.layout.user_bill_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawInfo item) {
        // The title is a fixed string rather than per-record content, unlike the bill detail rows
        // that share this layout.
        holder.setText(R.id.bill_title, getContext().getString(R.string.user_withdraw));
        holder.setText(R.id.bill_amount, String.format(Locale.getDefault(), "%1$.2f", item.getMoney()));
        holder.setText(R.id.bill_time, DateFormatter.format(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // The status view is set visible on every row here, while the bill detail adapter using
        // the same layout never touches it.
        holder.setVisible(R.id.bill_status, true);

        // States 0, 1 and 2 map to their own text with red-light, green and red-dark colors. Any
        // other state leaves the status text and color that the recycled holder last had, since
        // there is no default case.
        switch (item.getState()) {
            case 0:
                holder.setText(R.id.bill_status, getContext().getString(R.string.user_withdraw_0));
                holder.setTextColor(R.id.bill_status, getContext().getResources().getColor(R.color.red_light));
                break;
            case 1:
                holder.setText(R.id.bill_status, getContext().getString(R.string.user_withdraw_1));
                holder.setTextColor(R.id.bill_status, getContext().getResources().getColor(R.color.green));
                break;
            case 2:
                holder.setText(R.id.bill_status, getContext().getString(R.string.user_withdraw_2));
                holder.setTextColor(R.id.bill_status, getContext().getResources().getColor(R.color.red_dark));
                break;
        }
    }
}

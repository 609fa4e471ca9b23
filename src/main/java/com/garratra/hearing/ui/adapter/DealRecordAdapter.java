package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.DealRecord;
import com.garratra.hearing.util.CommonUtils;

import java.util.List;

/**
 * Lists deal records and appends unit to each amount. records must not be null, because getCount
 * reads its size directly.
 */
public class DealRecordAdapter extends BaseAdapter {
    private List<DealRecord> records;
    private String unit;
    private Context context;
    public boolean showAmountSign = false;

    public DealRecordAdapter(Context context, List<DealRecord> records, String unit) {
        this.records = records;
        this.unit = unit;
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the DealRecord itself, unlike the adapters that return the position.
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_deal_item, parent, false);
            holder = new ViewHolder();

            holder.contentView = (TextView) convertView.findViewById(R.id.record_content);
            holder.amountView = (TextView) convertView.findViewById(R.id.record_dealAmount);
            holder.timeView = (TextView) convertView.findViewById(R.id.record_time);
            holder.stateView = (TextView) convertView.findViewById(R.id.record_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DealRecord record = records.get(position);
        holder.contentView.setText(record.getContent());
        // The amount and unit are joined with no space: an amount of 50 with unit "coins" prints
        // "50coins".
        holder.amountView.setText(record.getDealAmount() + unit);
        holder.timeView.setText(CommonUtils.formatDate(record.getCreateDate()));
        // Every row shows the same fixed status text, whatever the record holds.
        holder.stateView.setText("交易成功");

        return convertView;
    }

    class ViewHolder {
        TextView contentView;
        TextView amountView;
        TextView timeView;
        TextView stateView;
    }
}

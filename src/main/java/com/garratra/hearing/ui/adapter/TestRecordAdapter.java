package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.util.CommonUtils;

import java.util.List;

/**
 * Lists TestRecord entries. In editMode each row shows an edit icon, and a tap on it reaches
 * handler as message 1.
 */
public class TestRecordAdapter extends BaseAdapter {
    public boolean editMode = false;

    private List<TestRecord> records;
    private Context context;

    private Handler handler;

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public TestRecordAdapter(Context context, List<TestRecord> records, Handler handler) {
        this.records = records;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getRecord has no such check.
        return (records == null) ? 0 : records.size();
    }

    public TestRecord getRecord(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_test_result_item_new, parent, false);
            holder = new ViewHolder();

            holder.sortView = (TextView) convertView.findViewById(R.id.test_result_sort);
            holder.scoreView = (TextView) convertView.findViewById(R.id.test_result_score);
            holder.leftView = (TextView) convertView.findViewById(R.id.test_result_left);
            holder.rightView = (TextView) convertView.findViewById(R.id.test_result_right);
            holder.rankView = (TextView) convertView.findViewById(R.id.test_result_rank);
            holder.timeView = (TextView) convertView.findViewById(R.id.test_result_time);
            holder.reportView = (TextView) convertView.findViewById(R.id.test_result_report);

            holder.editIcon = (ImageView) convertView.findViewById(R.id.item_edit);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindClickListener(holder, position);
        // Rows are numbered from 1: position 0 shows 1.
        holder.sortView.setText("测试记录：" + (position + 1));
        TestRecord testRecord = getRecord(position);
        // The cast drops the fraction, so a score of 87.9 shows as 87.
        holder.scoreView.setText("" + (int) testRecord.getScore());
        holder.leftView.setText(testRecord.getLeftScore() + "分");
        holder.rightView.setText(testRecord.getRightScore() + "分");
        holder.rankView.setText(testRecord.getGrade());
        holder.timeView.setText(CommonUtils.formatDate(testRecord.getCreateDate()));

        // Text and colour are both set in each branch, so a reused row never keeps the other
        // state.
        if (testRecord.isDiagnose()) {
            holder.reportView.setText(context.getString(R.string.sort_text_report_true));
            holder.reportView.setTextColor(context.getResources().getColor(R.color.bg_color));
        } else {
            holder.reportView.setText(context.getString(R.string.sort_text_report_false));
            holder.reportView.setTextColor(context.getResources().getColor(R.color.grey));
        }

        if (editMode) {
            holder.editIcon.setVisibility(View.VISIBLE);
        } else {
            holder.editIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Rebound on every getView so arg1 carries the row's current position.
     */
    public void bindClickListener(ViewHolder holder, final int position) {
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message.obtain takes a pooled message with handler as its target and what set to
                // 1, so sendToTarget delivers it there.
                Message msg = Message.obtain(handler, 1);
                msg.arg1 = position;
                msg.sendToTarget();
            }
        });
    }

    class ViewHolder {
        TextView sortView;
        TextView scoreView;
        TextView leftView;
        TextView rightView;
        TextView rankView;
        TextView timeView;
        TextView reportView;
        ImageView editIcon;
    }
}

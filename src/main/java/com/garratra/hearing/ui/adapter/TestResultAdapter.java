package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.util.CommonUtils;

import java.util.HashMap;
import java.util.Vector;

/**
 * Lists test results as maps read by the keys leftScore, rightScore and createDate. Every tap is
 * sent to handler as a message with the row position in arg1.
 */
public class TestResultAdapter extends BaseAdapter {
    private Vector<HashMap<String, Object>> results;
    private Context context;
    public boolean editMode = false;

    private Handler handler;

    public TestResultAdapter(Context context, Vector<HashMap<String, Object>> results, Handler handler) {
        this.results = results;
        this.handler = handler;
        this.context = context;
    }

    public void setResults(Vector<HashMap<String, Object>> results) {
        this.results = results;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still read results directly.
        return (results == null) ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_test_result_item, parent, false);
            holder = new ViewHolder();

            holder.leftView = (TextView) convertView.findViewById(R.id.result_item_left);
            holder.rightView = (TextView) convertView.findViewById(R.id.result_item_right);
            holder.timeView = (TextView) convertView.findViewById(R.id.result_item_time);
            holder.detailView = (TextView) convertView.findViewById(R.id.result_item_detail);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.result_image_left);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.item_edit);

            holder.row1 = (LinearLayout) convertView.findViewById(R.id.test_result_f1);
            holder.row2 = (LinearLayout) convertView.findViewById(R.id.test_result_f2);
            holder.row3 = (LinearLayout) convertView.findViewById(R.id.test_result_f3);
            holder.row4 = (LinearLayout) convertView.findViewById(R.id.test_result_f4);
            holder.row5 = (LinearLayout) convertView.findViewById(R.id.test_result_f5);
            holder.row6 = (LinearLayout) convertView.findViewById(R.id.test_result_f6);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Bound on every call, before the text is set, so a reused row sends its current position
        // and not an old one.
        bindClickListeners(holder, position);

        HashMap<String, Object> map = results.get(position);
        // A missing score prints as "null", because string concatenation turns a null value into
        // that text.
        holder.leftView.setText("左耳：" + map.get("leftScore"));
        holder.rightView.setText("右耳：" + map.get("rightScore"));
        // createDate must hold a String; any other type throws ClassCastException at this cast.
        String date = (String) map.get("createDate");
        holder.timeView.setText(CommonUtils.formatDateString(date));
        // The edit icon is visible only in editMode, but its listener is bound in both modes.
        if (editMode) {
            holder.editIcon.setVisibility(View.VISIBLE);
        } else holder.editIcon.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Message codes: rows 1 to 6 send what 1 to 6, the edit icon sends 7, the left image 8, and
     * the detail text 9. The handler depends on these numbers, so changing a code here means
     * changing it there too.
     */
    public void bindClickListeners(ViewHolder holder, final int position) {
        // Each listener captures the final position, which is why they are rebuilt for each bind
        // instead of once at inflate time.
        holder.row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.row2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.row3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 3;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.row4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 4;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.row5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 5;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.row6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 6;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 7;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 8;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });

        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 9;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * row1 to row6 map to test_result_f1 to test_result_f6 in the layout, and to message codes 1
     * to 6.
     */
    class ViewHolder {
        ImageView leftImage;
        TextView leftView;
        TextView rightView;
        TextView timeView;
        TextView detailView;
        ImageView editIcon;
        LinearLayout row1, row2, row3, row4, row5, row6;
    }

}

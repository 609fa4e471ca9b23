/*
 * Shows an array of titles as list rows, with an optional footer text placed only on the last
 * row's content view. The row layout defaults to a shared common item but can be swapped with
 * setLayoutResId; any layout used must hold the title view id, while the content view may be
 * absent. Rows are recycled through a holder in the view tag.
 */
package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garratra.hearing.R;

public class CommonListAdapter extends BaseAdapter {
    public String[] items;
    private Context context;
    public String footerText = ""; // 最后一项描述信息
    /**
     * -1 marks that no custom layout was set, so getView falls back to the common item layout.
     */
    private int layoutResId = -1;

    public void setItems(String[] items) {
    }

    /**
     * Only rows inflated after this call use the new layout; views already created and recycled
     * keep the one they were made with.
     */
    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public CommonListAdapter(Context context, String[] items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = null;
        if (convertView == null) {
            if (layoutResId != -1) {
                convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.common_list_item, parent, false);
            }
            holder = new CommonViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.common_item_title);
            holder.content = (TextView) convertView.findViewById(R.id.common_item_content);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }

        holder.title.setText(items[position]);
        // The content view may be missing from a custom layout, hence the null checks; with 4
        // items and a non-empty footerText only position 3 gets the footer.
        if (holder.content != null && !TextUtils.isEmpty(footerText) && position == (items.length - 1)) {
            holder.content.setText(footerText);
        } else if (holder.content != null) {
            holder.content.setText("");
        }
        return convertView;
    }

    class CommonViewHolder {
        TextView title;
        TextView content;
    }
}

/*
 * Fills help rows from two string-array resources, pairing the header at each index with the
 * content at the same index. Both arrays are read once in the constructor, and the row count
 * follows the header array, so the content array needs at least as many entries or getView throws.
 * Rows are recycled through a holder in the view tag.
 */
package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratra.hearing.R;

public class HelpExpandableAdapter extends BaseAdapter {
    public String[] headers;
    public String[] contents;
    private Context context;

    public void setHeaders(String[] headers) {
    }

    public HelpExpandableAdapter(Context context) {
        this.context = context;
        // Loaded once at construction, so the strings follow the context's resources at that
        // moment.
        headers = context.getResources().getStringArray(R.array.Help_expandable_header);
        contents = context.getResources().getStringArray(R.array.Help_expandable_content);
    }

    @Override
    public int getCount() {
        // The count follows headers only; contents is indexed with the same positions.
        return headers.length;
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
        HelpViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_view_row, parent, false);
            holder = new HelpViewHolder();
            holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.header_view);
            holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
            holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
            convertView.setTag(holder);
        } else {
            holder = (HelpViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind because a recycled row still shows the previous entry's
        // texts.
        holder.headerText.setText(headers[position]);
        holder.contentText.setText(contents[position]);

        return convertView;
    }

    class HelpViewHolder {
        TextView headerText;
        TextView contentText;
        RelativeLayout headerLayout;
    }
}

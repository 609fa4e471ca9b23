package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.R;

/**
 * Shows menu-like rows, each with a title, an icon and a description line that only the first row
 * fills. Titles and icon ids are parallel arrays: the title array sets the count, so iconIds needs
 * at least as many entries. The description is changed through setDescription and appears once the
 * widget redraws.
 */
public class IconTextAdapter extends BaseAdapter {
    public String[] titles;
    private Context context;
    private int[] iconIds;
    private String description = ""; // 第一项描述信息

    public IconTextAdapter(Context context, String[] titles, int[] iconIds) {
        this.titles = titles;
        this.context = context;
        this.iconIds = iconIds;
    }

    /**
     * Only row 0 shows this text, and the widget has to be refreshed by the caller to see the
     * change.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int getCount() {
        // The count comes from titles; each row also reads iconIds at the same index.
        return titles.length;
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
        IconTextViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_list_item, parent, false);
            holder = new IconTextViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.common_item_title);
            holder.desc = (TextView) convertView.findViewById(R.id.common_item_desc);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_image);
            convertView.setTag(holder);
        } else {
            holder = (IconTextViewHolder) convertView.getTag();
        }

        holder.title.setText(titles[position]);
        // Rows past the first get empty text so a recycled view that last showed row 0 does not
        // repeat the description.
        if (position == 0) {
            holder.desc.setText(description);
        } else {
            holder.desc.setText("");
        }
        // iconIds holds drawable resource ids, so row 2 shows the drawable whose id is iconIds[2].
        holder.icon.setImageResource(iconIds[position]);
        return convertView;
    }

    class IconTextViewHolder {
        TextView title;
        TextView desc;
        ImageView icon;
    }
}

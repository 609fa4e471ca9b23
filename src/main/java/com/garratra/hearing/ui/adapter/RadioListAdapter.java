/*
 * Shows treatment choices as a single-choice list, one row per model with its name and a checked
 * or unchecked radio image. Only the row at selectedIndex is drawn checked; it starts at 0, so the
 * first row appears selected until the caller sets another index and refreshes the widget.
 */
package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.TreatmentTinnitusModel;

import java.util.List;

public class RadioListAdapter extends BaseAdapter {
    public List<TreatmentTinnitusModel> items;
    private Context context;
    /**
     * An index outside the list, such as -1, leaves every row unchecked.
     */
    private int selectedIndex = 0;

    public RadioListAdapter(Context context, List<TreatmentTinnitusModel> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Nothing is redrawn here; the caller has to refresh the widget for the new radio state to
     * appear.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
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
        RadioViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.song_list_item, parent, false);
            holder = new RadioViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.song_item_title);
            holder.radio = (ImageView) convertView.findViewById(R.id.song_item_radio);
            convertView.setTag(holder);
        } else {
            holder = (RadioViewHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position).getName());
        // Both images are set explicitly so a recycled row loses the checked mark it had at its
        // previous position.
        if (position == selectedIndex) {
            holder.radio.setImageResource(R.drawable.radiobtn_checked);
        } else {
            holder.radio.setImageResource(R.drawable.radiobtn_unchecked);
        }

        return convertView;
    }

    class RadioViewHolder {
        TextView title;
        ImageView radio;
    }
}

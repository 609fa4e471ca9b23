/*
 * Shows each string of a list as one plain text row in a list widget, reusing inflated rows
 * through a holder stored in the view tag. The public list can be swapped with setItems, and the
 * widget picks up the change only after it is told the data changed.
 */
package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garratra.hearing.R;

import java.util.List;

public class ChoiceListAdapter extends BaseAdapter {
    public List<String> items;
    private Context context;

    public void setItems(List<String> items) {
        this.items = items;
    }

    public ChoiceListAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Gives back the index, not the string; the text lives in items at that index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChoiceViewHolder holder = null;
        // A null view means there is no row to recycle, so a new one is inflated and its text view
        // is found once and cached in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.choice_list_item, viewGroup, false);
            holder = new ChoiceViewHolder();
            holder.name = (TextView) view.findViewById(R.id.choice_item_name);
            view.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) view.getTag();
        }

        String item = items.get(i);
        holder.name.setText(item);
        return view;
    }

    class ChoiceViewHolder {
        TextView name;
    }
}

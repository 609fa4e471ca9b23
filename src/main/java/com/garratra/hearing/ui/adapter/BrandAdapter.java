/*
 * Supplies brand rows to a list widget from a list of strings, showing for each row only the text
 * before the "--" separator. The backing list is public and can be replaced through setItems, but
 * the widget only redraws once the caller tells it the data changed. Rows are inflated once and
 * then reused, with a holder kept in the view tag so the title view is looked up only once.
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

public class BrandAdapter extends BaseAdapter {
    public List<String> items;
    private Context context;

    public void setItems(List<String> items) {
        this.items = items;
    }

    public BrandAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list, so a null list from the constructor or from
        // setItems makes this throw.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index rather than the brand string; callers read the text from items at that
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_brand_item, parent, false);
            holder = new BrandViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.common_item_title);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }

        String item = items.get(position);
        // only the part before "--" is shown
        String name = item.split("--")[0];
        // For "Acme--12", split gives ["Acme", "12"] and index 0 shows "Acme"; a string without
        // "--" is shown whole.
        holder.title.setText(name);
        return convertView;
    }

    class BrandViewHolder {
        TextView title;
    }
}

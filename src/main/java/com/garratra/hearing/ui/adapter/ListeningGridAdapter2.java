package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.util.CommonUtils;

/**
 * A two-column grid of labels and icons. icons must be at least as long as labels, because both
 * are indexed by position.
 */
public class ListeningGridAdapter2 extends BaseAdapter {
    public String[] labels;
    private Context context;
    private int[] icons;

    private int itemWidth = 0;

    private LinearLayout.LayoutParams itemParams;

    public ListeningGridAdapter2(Context context, String[] labels, int[] icons) {
        this.labels = labels;
        this.context = context;
        this.icons = icons;
        int padding = (int) context.getResources().getDimension(R.dimen.listening_padding);
        // Width taken from the screen: the padding on both sides plus listening_margin.
        int margin = (int) (padding * 2 + context.getResources().getDimension(R.dimen.listening_margin));
        // Two cells per row. On a 1080 px screen with 20 px padding and a 40 px margin, margin is
        // 80 and each cell is (1080 - 80) / 2 = 500 px wide.
        this.itemWidth = (CommonUtils.getScreenWidth(context) - margin) / 2;

        // The height is half a padding less than the width: 490 px in that example. Every cell
        // shares this one params object.
        this.itemParams = new LinearLayout.LayoutParams(itemWidth, itemWidth - (padding / 2));
    }

    public void setLabels(String[] labels) {}

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the label.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listening_grid_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.grid_text);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.grid_view);
            holder.image = (ImageView) convertView.findViewById(R.id.grid_iamge);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(labels[position]);
        holder.image.setImageResource(icons[position]);
        holder.container.setLayoutParams(itemParams);

        return convertView;
    }

    class ViewHolder {
        TextView title;
        RelativeLayout container;
        ImageView image;
    }
}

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
 * Supplies a two-column grid of fixed-size tiles, each pairing a label with an icon and background
 * chosen by position from two static four-entry arrays. The constructor computes one tile size
 * from screen width and a dimension resource, and getView applies it to every tile. Rows are
 * reused through a GridViewHolder stored as the view tag.
 */
public class ListeningGridAdapter extends BaseAdapter {
    public String[] labels;
    private Context context;
    private int itemWidth = 0;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Indexed by position alongside gridBackgrounds, so labels may hold at most four entries. A
     * fifth label would index past both arrays.
     */
    public static int[] gridIcons = {
            R.drawable.icon_aid1,
            R.drawable.icon_aid2,
            R.drawable.icon_aid3,
            R.drawable.icon_aid4};
    public static int[] gridBackgrounds = {
            R.drawable.image_shop1_selector,
            R.drawable.image_shop2_selector,
            R.drawable.image_shop3_selector,
            R.drawable.image_shop4_selector
    };

    /**
     * The body is empty, so calling this leaves labels unchanged.
     */
    public void setLabels(String[] labels) {
    }

    public ListeningGridAdapter(Context context, String[] labels) {
        this.labels = labels;
        this.context = context;
        // Three margins are subtracted, two outer and one between the columns. For a 1080 px
        // screen and a 30 px margin, the padding is 90 and each tile is (1080-90)/2 = 495 px wide
        // and (int)(495*0.9) = 445 px high.
        float verticalSpace = context.getResources().getDimension(R.dimen.hearing_aid_margin) * 3;
        int paddingWidth = (int) verticalSpace;
        itemWidth = (CommonUtils.getScreenWidth(context) - paddingWidth) / 2;
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, (int) (itemWidth * 0.9));
    }

    @Override
    public int getCount() {
        return labels.length;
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
        GridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listening_grid_item, parent, false);

            holder = new GridViewHolder();

            holder.label = (TextView) convertView.findViewById(R.id.grid_text);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.grid_view);
            holder.icon = (ImageView) convertView.findViewById(R.id.grid_iamge);

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        holder.label.setText(labels[position]);
        // The same LayoutParams instance is shared by every tile, so changing it would resize all
        // of them.
        holder.container.setLayoutParams(itemLayoutParams);
        holder.icon.setImageResource(gridIcons[position]);
        holder.container.setBackgroundResource(gridBackgrounds[position]);
        return convertView;
    }

    class GridViewHolder {
        TextView label;
        RelativeLayout container;
        ImageView icon;
    }
}

package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garratra.hearing.R;
import com.garratra.hearing.util.ImageOptionsHelper;

import java.util.HashMap;
import java.util.Vector;

/**
 * Lists headset types from items. selectedPosition starts at -1, so no row is drawn as selected
 * until setSelectedPosition is called.
 */
public class HeadsetTypeAdapter extends BaseAdapter {
    private int selectedPosition = -1;
    private Context context;
    private ViewHolder holder;
    private Vector<HashMap<String, Object>> items;
    private boolean loadImages = true;
    private DisplayImageOptions displayOptions;

    public HeadsetTypeAdapter(Context context, Vector<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
        initDisplayOptions();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        loadImages = true;
    }

    public void setItems(Vector<HashMap<String, Object>> items) {
        this.items = items;
    }

    public void initDisplayOptions() {
        displayOptions = new ImageOptionsHelper().createCachedOptions(R.drawable.icon_default_image);
    }

    @Override
    public int getCount() {
        // Shows half the entries plus one when the list is non-empty: 4 items give 3 rows (4 / 2 +
        // 1), 5 items give 3, and 0 items give 0.
        return (items.size() != 0) ? (items.size() / 2 + 1) : (items.size() / 2);
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // holder is a field, so after this block it points at the row bound most recently.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.headset_type_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.headset_image);
            holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.headset_check);
            holder.label = (TextView) convertView.findViewById(R.id.headset_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background and the text colour, so a reused row never keeps the
        // other state.
        if (selectedPosition == position) {
            holder.checkLayout.setBackgroundResource(R.drawable.choose_checkbox_n);
            holder.label.setTextColor(context.getResources().getColor(R.color.bg_color));
        } else {
            holder.checkLayout.setBackgroundResource(R.drawable.choose_checkbox_p);
            holder.label.setTextColor(context.getResources().getColor(R.color.grey));
        }

        // Row 0 has a fixed label and drawable and never reads items.
        if (position == 0) {
            holder.label.setText("蓝牙耳机");
            holder.icon.setImageResource(R.drawable.bluetooth_headset);
        } else if (position > 0 && position < 3 && position * 2 < items.size()) {
            // Positions 1 and 2 show every second entry of the list
            String earplugModel = (String) items.get(position * 2).get("earplug_model");
            // The model must be present because equals is called on it. A value other than "0",
            // "1" or "2" sets no text, so a reused row keeps its earlier label.
            if (earplugModel.equals("0")) {
                holder.label.setText("标配耳机");
            } else if (earplugModel.equals("1")) {
                holder.label.setText("蓝牙耳机");
            } else if (earplugModel.equals("2")) {
                holder.label.setText("豆听耳罩");
            }
            String earPath = (String) items.get(position * 2).get("earPath");
            // If the path is empty, or loadImages is false, the icon keeps whatever it showed
            // before. setSelectedPosition turns loadImages on.
            if (!TextUtils.isEmpty(earPath)) {
                if (loadImages)
                    ImageLoader.getInstance().displayImage(AppConfig.SERVER_URL + "/app/" + earPath, holder.icon, displayOptions, null);
            }
        } else holder.label.setText("其他耳机");


        return convertView;
    }


    class ViewHolder {
        ImageView icon;
        RelativeLayout checkLayout;
        TextView label;
    }
}

/*
 * Offers a fixed choice of three headset kinds, Bluetooth, standard and other, as cards, and
 * highlights the one whose position equals selectedPosition. Positions double as the type
 * constants, so row 0 is Bluetooth, row 1 standard and row 2 other. The standard row loads its
 * picture with Glide from the server path of a calibration and shows a placeholder drawable until
 * then or when there is no path. The selection is set from outside and appears once the widget
 * redraws.
 */
package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.Calibration;

import java.util.List;

public class HeadsetAdapter extends BaseAdapter {
    /**
     * Each public type constant equals the row position that getView switches on.
     */
    public static final int TYPE_BLUETOOTH = 0;
    public static final int TYPE_STANDARD = 1;
    public static final int TYPE_OTHER = 2;
    private static final int TYPE_CUSTOM = 3;

    private Context context;
    private RequestManager glideManager;

    /**
     * -1 means no card is highlighted, since no row position is negative.
     */
    private int selectedPosition = -1;
    public List<Calibration> calibrations;

    /**
     * Nothing is redrawn here; the caller has to refresh the widget for the new highlight to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public HeadsetAdapter(Context context, RequestManager requestManager, List<Calibration> calibrations) {
        this.context = context;
        this.glideManager = requestManager;
        this.calibrations = calibrations;
    }

    @Override
    public int getCount() {
        // Always three rows, one per public type constant, whatever the calibration list holds.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no data object; the position alone identifies the headset type.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeadsetViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_headset_item, parent, false);
            holder = new HeadsetViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.headset_name);
            holder.description = (TextView) convertView.findViewById(R.id.headset_explain);
            holder.image = (ImageView) convertView.findViewById(R.id.headset_img);
            holder.card = (CardView) convertView.findViewById(R.id.headset_check_card);
            convertView.setTag(holder);
        } else {
            holder = (HeadsetViewHolder) convertView.getTag();
        }

        // Both branches set a colour because a recycled card may still carry the highlight of the
        // row it showed before.
        if (selectedPosition == position) {
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.bg_color));
        } else {
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }
        switch (position) {
            case TYPE_BLUETOOTH:
                holder.name.setText(R.string.headset_bluetooth);
                holder.description.setText(R.string.headset_bluetooth_note);
                holder.image.setImageResource(R.drawable.bluetooth_headset);
                break;
            case TYPE_STANDARD:
                holder.name.setText(R.string.headset_standard);
                holder.description.setText(R.string.headset_standard_note);
                String imgUrl = null;
                // the image of the last calibration with earplug model 0 is used
                for (Calibration item : calibrations) {
                    // With calibrations whose models are 0, 1, 0, the third one's ear path wins;
                    // if none has model 0, imgUrl stays null and Glide shows the placeholder. The
                    // loop needs calibrations to be non-null.
                    imgUrl = item.getEarplug_model() == 0 ? AppConfig.SERVER_URL + "/tlyht/" + item.getEarPath()
                            : imgUrl;
                }
                // Loading into the image view also replaces any request still pending on that view
                // from its previous row.
                glideManager.load(imgUrl).placeholder(R.drawable.icon_headset1).into(holder.image);
                break;
            case TYPE_OTHER:
                holder.name.setText(R.string.headset_other);
                holder.description.setText(R.string.headset_other_note);
                holder.image.setImageResource(R.drawable.icon_headset1);
                break;
        }
        return convertView;
    }

    class HeadsetViewHolder {
        TextView name;
        TextView description;
        ImageView image;
        CardView card;
    }
}

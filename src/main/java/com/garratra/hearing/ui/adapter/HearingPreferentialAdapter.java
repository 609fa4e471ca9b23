package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.HearingAidModel;
import com.garratra.hearing.util.HearingDataUtil;
import com.garratra.hearing.util.ImageOptionsHelper;

import java.util.List;

/**
 * Read-only rows of offers. There is no handler, so nothing here reacts to taps.
 */
public class HearingPreferentialAdapter extends BaseAdapter {
    private List<HearingAidModel> hearingAids;
    private Context context;
    private DisplayImageOptions displayOptions;

    /**
     * Only swaps the reference; call notifyDataSetChanged to redraw.
     */
    public void setHearingAids(List<HearingAidModel> hearingAids){
        this.hearingAids=hearingAids;
    }
    public HearingPreferentialAdapter(Context context, List<HearingAidModel> data) {
        this.hearingAids = data;
        this.context = context;
        displayOptions = new ImageOptionsHelper().createStretchedOptions(R.drawable.icon_default_image);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView never reads a null list.
        return hearingAids != null && hearingAids.size() > 0 ? hearingAids.size() : 0;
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
        PreferentialViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hearing_preferential_item, parent, false);

            holder = new PreferentialViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.hearing_item_title);
            holder.phone = (TextView) convertView.findViewById(R.id.hearing_item_phone);
            holder.address = (TextView) convertView.findViewById(R.id.hearing_item_address);
            holder.content = (TextView) convertView.findViewById(R.id.hearing_item_content);
            holder.unit = (TextView) convertView.findViewById(R.id.hearing_item_unit);
            holder.image = (ImageView) convertView.findViewById(R.id.hearing_item_image);

            convertView.setTag(holder);
        } else {
            holder = (PreferentialViewHolder) convertView.getTag();
        }

        HearingAidModel model = hearingAids.get(position);
        holder.title.setText(model.getHearing_nama());
        holder.content.setText(model.getHearing_content());
        String unit=model.getHearing_unit();
        // Only the unit goes through HearingDataUtil.emptyIfNull. Phone and address are
        // concatenated as they are, so a null value there shows as "null".
        holder.unit.setText(context.getString(R.string.hearing_item_uint)+ HearingDataUtil.emptyIfNull(unit));
        holder.phone.setText(context.getString(R.string.hearing_item_phone) + model.getHearing_phone());
        holder.address.setText(context.getString(R.string.hearing_item_address) + model.getHearing_address());

        // The model's path follows the fixed server prefix and the "/app/" segment.
        String url = AppConfig.SERVER_URL + "/app/" + model.getHearing_url();
        ImageLoader.getInstance().displayImage(url,
                holder.image, displayOptions, null);

        return convertView;
    }

    class PreferentialViewHolder {
        TextView title;
        TextView content;
        TextView unit;
        TextView phone;
        TextView address;
        ImageView image;
    }
}

/*
 * Supplies list rows for hearing aid entries, each showing name, phone and address with prefixes
 * taken from string resources, plus a remote image. Two flags, editMode and deleteMode, decide
 * which per-row buttons are shown. Each flag is read only inside getView, so a change takes effect
 * as rows are rebound. Button taps never act here. They post a Message to the Handler given at
 * construction: what 0 for the set button (hearing id in obj), 1 for delete, 2 for map and 3 for
 * detail, each with the row position in arg1.
 */
package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.garratra.hearing.util.ImageOptionsHelper;

import java.util.List;

public class HearingAidAdapter extends BaseAdapter {
    /**
     * Public and replaceable through setHearingAids. getView indexes it directly, so it must hold
     * at least getCount() entries.
     */
    public List<HearingAidModel> hearingAids;
    private Context context;
    /**
     * Receives every button message built in this adapter. It is assumed non-null whenever a
     * button can be tapped.
     */
    private Handler handler;
    private DisplayImageOptions displayOptions;
    private boolean editMode = false;
    private boolean deleteMode = false;

    /**
     * Only decides whether the delete button of each bound row is visible.
     */
    public void setDeleteMode(boolean z){
        deleteMode =z;
    }

    /**
     * In edit mode the map button is hidden, and the set button appears on rows whose model is not
     * marked as the user's own.
     */
    public void setEditMode(boolean value) {
        editMode = value;
    }
    public void setHearingAids(List<HearingAidModel> hearingAids){
        this.hearingAids=hearingAids;
    }

    public HearingAidAdapter(Context context, List<HearingAidModel> data, Handler handler) {
        this.hearingAids = data;
        this.handler = handler;
        this.context = context;
        displayOptions = new ImageOptionsHelper().createStretchedOptions(R.drawable.icon_default_image);
    }

    @Override
    public int getCount() {
        return hearingAids != null && hearingAids.size() > 0 ? hearingAids.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the model. Callers that need the entry must read
        // hearingAids themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HearingAidViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hearingaid_item, parent, false);

            holder = new HearingAidViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.hearing_item_name);
            holder.phone = (TextView) convertView.findViewById(R.id.hearing_item_phone);
            holder.address = (TextView) convertView.findViewById(R.id.hearing_item_address);
            holder.mapButton = (TextView) convertView.findViewById(R.id.hearing_item_map);
            holder.detailButton = (TextView) convertView.findViewById(R.id.hearing_item_detail);
            holder.image = (ImageView) convertView.findViewById(R.id.hearing_item_image);
            holder.setButton = (ImageView) convertView.findViewById(R.id.hearing_item_set);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.hearing_item_del);

            convertView.setTag(holder);
        } else {
            holder = (HearingAidViewHolder) convertView.getTag();
        }

        final HearingAidModel model = hearingAids.get(position);
        holder.name.setText(context.getString(R.string.hearing_item_name) + model.getHearing_nama());
        holder.phone.setText(context.getString(R.string.hearing_item_phone) + model.getHearing_phone());
        holder.address.setText(context.getString(R.string.hearing_item_address) + model.getHearing_address());
        boolean is_my_aids = model.isIs_my();
        // Both conditions must hold. Outside edit mode, or on the user's own entry, the set button
        // is hidden and its old listener is left in place but cannot be tapped.
        if (editMode && !is_my_aids) {
            holder.setButton.setVisibility(View.VISIBLE);
            holder.setButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Carries the hearing id as well as the position, so the handler can identify
                    // the entry even if the list has shifted.
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = model.getHearing_id();
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            });
        } else {
            holder.setButton.setVisibility(View.GONE);
        }

        if (editMode) {
            holder.mapButton.setVisibility(View.GONE);
        } else {
            holder.mapButton.setVisibility(View.VISIBLE);
        }

        if (deleteMode){
            holder.deleteButton.setVisibility(View.VISIBLE);
        }else{
            holder.deleteButton.setVisibility(View.GONE);
        }

        String url = AppConfig.SERVER_URL + "/app/" + model.getHearing_url();
        // No check on the path here. Whatever getHearing_url returns, including null, is appended
        // and handed to the loader with the default-image options.
        ImageLoader.getInstance().displayImage(url,
                holder.image, displayOptions, null);

        // Listeners are reattached on every bind so that a recycled row reports its current
        // position, not the one it was first created for.
        setButtonListeners(holder, position);
        return convertView;
    }

    //按钮事件监听
    public void setButtonListeners(final HearingAidViewHolder holder, final int postion) {
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg=new Message();
                msg.what=1;
                msg.arg1=postion;
                handler.sendMessage(msg);
            }
        });
        holder.mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg=new Message();
                msg.what=2;
                msg.arg1=postion;
                handler.sendMessage(msg);
            }
        });
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg=new Message();
                msg.what=3;
                msg.arg1=postion;
                handler.sendMessage(msg);
            }
        });
    }



    class HearingAidViewHolder {
        TextView name;
        TextView phone;
        TextView address;
        ImageView image;
        ImageView setButton;
        ImageView deleteButton;
        TextView mapButton;
        TextView detailButton;
    }
}

package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.NotificationModel;
import com.garratra.hearing.util.CommonUtils;

import java.util.List;

/**
 * Lists notifications. A tap on a row's edit icon is sent to handler as message 0, with the row
 * position in arg1.
 */
public class NotificationAdapter extends BaseAdapter {
    public boolean editMode = false;
    private List<NotificationModel> notifications;
    private Context context;
    private com.bumptech.glide.RequestManager glide;
    private Handler handler;

    @Override
    public Object getItem(int position) {
        return getInform2(position);
    }

    public NotificationAdapter(Context context, com.bumptech.glide.RequestManager glide, List<NotificationModel> notifications, Handler handler) {
        this.notifications = notifications;
        this.handler = handler;
        this.context = context;
        this.glide = glide;
    }

    /**
     * Only replaces the list. The rows change after the adapter is refreshed.
     */
    public void setNotifications(List<NotificationModel> notifications) {
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        // notifications must not be null here.
        return notifications.size();
    }

    public NotificationModel.Inform getInform2(int position) {
        return notifications.get(position).getInform();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_notifation_item, parent, false);
            holder = new ViewHolder();

            holder.titleView = (TextView) convertView.findViewById(R.id.notifation_item_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.notifation_item_time);
            holder.imageView = (ImageView) convertView.findViewById(R.id.notifation_item_image);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.notifation_edit);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NotificationModel.Inform inform = notifications.get(position).getInform();
        holder.titleView.setText(inform.getContent());
        holder.timeView.setText(CommonUtils.formatDate(inform.getCreateDate()));

        // The edit icon appears only in editMode. Its click listener is attached in both modes.
        if (editMode) {
            holder.editIcon.setVisibility(View.VISIBLE);
        } else holder.editIcon.setVisibility(View.GONE);

        // The listener is set on every bind so a reused row reports its current position, not the
        // position it was created for.
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });

        // The default icon image is not loaded
        String url = inform.getImgPath();
        // If nothing is loaded, the row shows the placeholder icon. Otherwise the relative path
        // is appended to the server base.
        if (!TextUtils.isEmpty(url) && !url.contains("er_icon.png")) {
            url = AppConfig.SERVER_URL + "/app/" + url;
            glide.load(url).placeholder(R.drawable.icon_launcher).into(holder.imageView);
        } else {
            glide.clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.icon_launcher);
        }
       
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        TextView timeView;
        ImageView imageView;
        ImageView editIcon;
    }

}

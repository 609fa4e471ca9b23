package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.MediaModel;

import java.util.List;

public class MediaListAdapter extends BaseAdapter {
    public List<MediaModel> mediaList;
    private Context context;

    public MediaListAdapter(Context context, List<MediaModel> mediaList) {
        this.mediaList = mediaList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing instead of failing.
        return (mediaList == null) ? 0 : mediaList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the MediaModel. Read mediaList to get the entry.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.media_list_item, parent, false);
            holder = new ViewHolder();

            holder.numberView = (TextView) convertView.findViewById(R.id.media_num);
            holder.nameView = (TextView) convertView.findViewById(R.id.media_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Evaluated left to right: for position 0 this is 1 + "" = "1", so rows are numbered from
        // 1.
        holder.numberView.setText(position + 1 + "");
        holder.nameView.setText(mediaList.get(position).getFolder_title());

        return convertView;
    }

    class ViewHolder {
        TextView numberView;
        TextView nameView;
    }

}

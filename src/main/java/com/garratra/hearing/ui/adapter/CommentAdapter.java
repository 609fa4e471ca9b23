/*
 * Binds circle comments to list rows, each showing the commenter's username followed by a colon,
 * the comment text and its creation date string. A null list counts as empty in getCount, and
 * getView fills a row only when the list has entries. Rows are recycled through a holder kept in
 * the view tag, which caches the three text views.
 */
package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.HearingCircleModel;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<HearingCircleModel> comments;
    private Handler handler;

    public void setComments(List<HearingCircleModel> comments) {
        this.comments = comments;
    }

    public CommentAdapter(Context context, List<HearingCircleModel> comments, Handler handler) {
        this.comments = comments;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget never asks getView for a position.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the comment model itself, while getItemId only echoes the position.
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_circle_comment_item, parent, false);
            holder = new CommentViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.comment_item_name);
            holder.titleView = (TextView) convertView.findViewById(R.id.comment_item_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.comment_item_time);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // The row is left untouched rather than indexing into a null or empty list.
        if (comments != null && comments.size() > 0) {
            HearingCircleModel sub = comments.get(position);
            String title = sub.getContent();
            String create = sub.getCreateDate();
            // The name is read through the nested user info, so each comment needs a non-null user
            // info or this throws.
            String name = sub.getUserInfo().getUsername();

            // The colon makes the name read as a prefix of the comment text, as in "name:"
            // followed by the content.
            holder.nameView.setText(name + ":");
            holder.titleView.setText(title);
            holder.timeView.setText(create);
        }
        return convertView;
    }

    public void updateHolder(CommentViewHolder holder, int index) {
    }

    class CommentViewHolder {
        TextView titleView;
        TextView timeView;
        TextView nameView;
    }
}

/*
 * Lists stored user profiles as rows reading "<username>的资料", using the family list row layout and
 * its name view. It also keeps a single selected position that toggles on repeated selection, with
 * -1 meaning none.
 */
package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.UserInfoOld;

import java.util.List;

public class UserProfileAdapter extends BaseAdapter {

    private Context context;


    /**
     * Public and replaceable through setUsers; neither path notifies the list view, so callers
     * must call notifyDataSetChanged.
     */
    public List<UserInfoOld> users;

    private boolean multiSelect = false;

    /** 选虑的item **/
    private int selectedPosition = -1;


    public UserProfileAdapter(Context context, List<UserInfoOld> users) {
        this.users = users;
        this.context = context;
    }

    /**
     * Toggle: selecting 3 when 3 is already selected clears it to -1, while selecting 5 then makes
     * 5 the selection. Only one position is held at a time.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position)
            selectedPosition = -1;
        else
            selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setUsers(List<UserInfoOld> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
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
        UserViewHolder holder = null;
        // Only the name view is looked up and cached. Recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.my_family_list_item, parent, false);
            holder = new UserViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.family_item_name);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }
        UserInfoOld user = users.get(position);
        holder.nameView.setText(user.getUsername() + "的资料");


        return convertView;
    }

    class UserViewHolder {

        TextView nameView;

        CheckBox checkBox;
    }
}

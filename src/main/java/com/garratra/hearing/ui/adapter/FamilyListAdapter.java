/*
 * Fills one list row per family member with name, dashed birthday, test count, last score and a
 * sex icon. Views are cached in a FamilyViewHolder kept as the row's tag. Tapping a row's record
 * area opens MineTestRecordActivity for that member.
 */
package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.FamilyInfo;
import com.garratra.hearing.ui.activity.MineTestRecordActivity;
import com.garratra.hearing.util.HearingDataUtil;

import java.util.List;

/**
 * 家庭成员列表Adapter
 */
public class FamilyListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Must not be null, since getCount and getView read it directly.
     */
    private List<FamilyInfo> families;

    public FamilyListAdapter(Context context2, List<FamilyInfo> familys) {
        families = familys;
        context = context2;
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged for the ListView to redraw.
     */
    public void setData(List<FamilyInfo> familys) {
        families = familys;
    }

    @Override
    public int getCount() {
        return families.size();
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
        FamilyViewHolder holder = null;
        // Inflates and caches the child views only for a new row; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.my_family_list_item, parent, false);
            holder = new FamilyViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.family_item_name);
            holder.ageView = (TextView) convertView
                    .findViewById(R.id.family_item_age);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.family_item_time);
            holder.scoreView = (TextView) convertView
                    .findViewById(R.id.family_item_score);
            holder.sexView = (ImageView) convertView.findViewById(R.id.family_item_sex);
            holder.recordView = (RelativeLayout) convertView.findViewById(R.id.family_item_record);
            convertView.setTag(holder);
        } else {
            holder = (FamilyViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind, so a recycled row always opens the member it
        // shows now.
        final FamilyInfo family = families.get(position);
        holder.nameView.setText(family.getName());
        holder.ageView.setText(formatBirthday(family.getBirthday()));

        holder.timeView.setText(String.format(context.getResources()
                .getString(R.string.have_been_tested), family.getTestList()));
        holder.scoreView.setText(String.format(context.getString(R.string.last_record_score), family.getEndScore()));
        // Sex code 0 shows the male icon; any other value shows the female icon.
        if (family.getSex() == 0) {
            holder.sexView.setImageResource(R.drawable.man_biao);
        } else {
            holder.sexView.setImageResource(R.drawable.woman_biao);
        }

        holder.recordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MineTestRecordActivity.class);
                i.putExtra("FAMILY_ID", family.getId());
                // A null name is passed through emptyIfNull before going into the extra.
                i.putExtra("FAMILY_NAME", HearingDataUtil.emptyIfNull(family.getName()));
                context.startActivity(i);
            }
        });

        return convertView;
    }

    class FamilyViewHolder {

        TextView nameView;

        TextView ageView;

        TextView timeView;

        TextView scoreView;

        ImageView sexView;

        RelativeLayout recordView;
    }

    /**
     * Expects a compact yyyyMMdd-style string. "20200115" becomes "2020-0115" after the first
     * insert, then "2020-01-15" after inserting at 7, which counts the dash already added. The
     * input needs at least 6 characters, and a null one throws from the StringBuilder constructor.
     */
    public String formatBirthday(String bir) {
        StringBuilder sb = new StringBuilder(bir);
        sb.insert(4, "-" );
        sb.insert(7, "-" );
        return sb.toString();
    }
}

/*
 * Lists family members who can take a test, each row showing name, gender, age computed from the
 * birthday, the number of tests taken and the final score. Gender text comes from HearingDataUtil
 * and age from CommonUtils, and each is inserted into a localized format string. Rows are recycled
 * through a holder in the view tag.
 */
package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.FamilyInfo;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.HearingDataUtil;

import java.util.List;

public class TesterAdapter extends BaseAdapter {
    private Context context;
    public List<FamilyInfo> testers;

    public TesterAdapter(Context context, List<FamilyInfo> testers) {
        this.context = context;
        this.testers = testers;
    }

    @Override
    public int getCount() {
        // A null list makes this throw, since the size is read without a check.
        return testers.size();
    }

    @Override
    public Object getItem(int position) {
        // No data object is handed out; callers read testers at the same position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is fetched before the row is prepared, so the position has to lie inside
        // testers.
        FamilyInfo item = testers.get(position);
        TesterViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_tester_item, parent, false);
            holder = new TesterViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tester_name);
            holder.sex = (TextView) convertView.findViewById(R.id.tester_sex);
            holder.age = (TextView) convertView.findViewById(R.id.tester_age);
            holder.num = (TextView) convertView.findViewById(R.id.tester_num);
            holder.score = (TextView) convertView.findViewById(R.id.tester_score);
            holder.image = (ImageView) convertView.findViewById(R.id.tester_img);
            convertView.setTag(holder);
        } else {
            holder = (TesterViewHolder) convertView.getTag();
        }

        holder.name.setText(item.getName());
        // The sex value is an index that HearingDataUtil maps to display text before it fills the
        // format string.
        holder.sex.setText(String.format(context.getString(R.string.user_sex_), HearingDataUtil.genderFromIndex(item.getSex())));
        holder.age.setText(String.format(context.getString(R.string.user_age_), CommonUtils.calculateAge(item.getBirthday())));
        // The value from getTestList is passed as it is, so the resource's format specifier has to
        // fit its type or String.format throws.
        holder.num.setText(String.format(context.getString(R.string.have_been_tested), item.getTestList()));
        // The cast drops any fractional part, so a score of 87.9 shows as 87.
        holder.score.setText(String.valueOf((int) item.getEndScore()));

        String portraitUrl = AppConfig.SERVER_URL + "/tlyht/" + item.getPortrait();
        return convertView;
    }

    class TesterViewHolder {
        TextView name;
        TextView sex;
        TextView age;
        TextView num;
        TextView score;
        ImageView image;
    }
}

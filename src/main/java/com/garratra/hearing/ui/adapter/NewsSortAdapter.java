/*
 * Shows news category names as grid cells. One selected position gets a plain white background,
 * and every other cell gets a selector drawable. The selected position starts at 0 and is changed
 * with setSelected.
 */
package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.util.CommonUtils;

public class NewsSortAdapter extends BaseAdapter {

    private Context context;

    public String[] sortNames;
    private int itemWidth = 0;
    private LinearLayout.LayoutParams itemLayoutParams;
    private int selectedPosition = 0;

    public void setSelected(int selected){
        // This does not refresh the view. The caller must call notifyDataSetChanged for the new
        // highlight to appear.
        this.selectedPosition = selected;
    }

    public NewsSortAdapter(Context context, String[] names){
        this.sortNames = names;
        this.context = context;

        // Cell width is the screen width minus three margins, halved, and the height is 90% of
        // that width. Example: a 1080px screen with a 20px margin gives (1080 - 60) / 2 = 510 wide
        // by 459 high.
        int margin = (int) (context.getResources().getDimension(R.dimen.hearing_aid_margin)*3);
        itemWidth = (CommonUtils.getScreenWidth(context)-margin)/2;
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, (int) (itemWidth*0.9));
    }

    public void updateNames(String[] names){
    }

    @Override
    public int getCount() {
        return sortNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the name. Callers look names up in sortNames.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        NewsSortViewHolder holder;
        if(convertView == null ){
            view = LayoutInflater.from(context).inflate(R.layout.tab_news_sort_item,parent,false);
            holder = new NewsSortViewHolder();
            holder.nameView = (TextView)view.findViewById(R.id.news_sort_name);
            holder.container = (RelativeLayout)view.findViewById(R.id.news_sort_view);

            view.setTag(holder);
        }else{
            view = convertView;
            holder = (NewsSortViewHolder) view.getTag();
        }

        holder.nameView.setText(sortNames[position]);
        // Both branches set a background, so a recycled cell never keeps the previous cell's
        // highlight.
        if(position == selectedPosition){
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            holder.container.setBackgroundResource(R.drawable.news_sort_selector);
        }

        return view;
    }

    class NewsSortViewHolder{
        TextView nameView;
        RelativeLayout container;
    }
}

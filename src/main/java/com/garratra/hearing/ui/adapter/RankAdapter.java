/*
 * Renders a leaderboard from a vector of string-keyed maps, each row showing a name, a score with
 * a fixed suffix, a rank and an avatar. The rank comes only from the row position, so the data
 * must already be in rank order. The first three rows show a medal drawable from rankIcons and
 * hide the numeric rank, while later rows show their one-based position. Avatars come from the
 * server through the shared Universal Image Loader instance with avatar display options, and rows
 * without a portrait path get their image cleared.
 */
package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garratra.hearing.R;
import com.garratra.hearing.util.ImageOptionsHelper;

import java.util.HashMap;
import java.util.Vector;

public class RankAdapter extends BaseAdapter {

    private Context context;
    private Vector<HashMap<String, Object>> data;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private Handler handler;
    /**
     * The index matches the position for the top three: 0 is first place, 1 second and 2 third.
     */
    private int[] rankIcons = new int[] { R.drawable.icon_rank_first, R.drawable.icon_rank_second,
            R.drawable.icon_rank_third };
    private LinearLayout.LayoutParams rankParams;

    public RankAdapter(Context context, Vector<HashMap<String, Object>> data, Handler handler) {
        this.data = data;
        this.handler = handler;
        this.context = context;
        // ImageLoader is a process-wide singleton; displayImage requires it to have been
        // initialised with a configuration beforehand.
        imageLoader = ImageLoader.getInstance();
        displayOptions = new ImageOptionsHelper().createAvatarOptions();
    }

    public void setData(Vector<HashMap<String, Object>> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null vector reports zero rows, so getView is never asked for a position.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole map for the row, holding the name, score and portrait entries.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_test_sort_item,
                    parent, false);
            holder = new RankViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.sort_item_name);
            holder.score = (TextView) convertView.findViewById(R.id.sort_item_score);
            holder.rankLayout = (LinearLayout) convertView.findViewById(R.id.sort_item_rank_view);
            holder.rankText = (TextView) convertView.findViewById(R.id.sort_item_rank);
            holder.image = (ImageView) convertView.findViewById(R.id.sort_item_image);
            holder.rankImage = (ImageView) convertView.findViewById(R.id.sort_item_rank_image);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }
        if (data != null && data.size() > 0) {
            HashMap<String, Object> sub = data.get(position);
            // The name and score values are cast to String, so any other stored type throws
            // ClassCastException.
            String name = (String) sub.get("name");
            String score = (String) sub.get("score");
            holder.name.setText(name);
            // A missing score shows as "null" with the suffix, since string concatenation turns a
            // null reference into that text.
            holder.score.setText(score + " 分");
            // the first three places show a medal icon instead of the number
            if (position <= 2) {
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.rankLayout.setVisibility(View.GONE);
                holder.rankImage.setImageResource(rankIcons[position]);
            } else {
                // Ranks are one-based, so position 3 shows 4.
                holder.rankText.setText((position + 1) + "");
                holder.rankImage.setVisibility(View.GONE);
                holder.rankLayout.setVisibility(View.VISIBLE);
            }
            // The portrait is a server-relative path; "a.jpg" becomes SERVER_URL + "/tlyht/a.jpg".
            String portrait = (String) sub.get("portrait");
            if (portrait != null && portrait.length() > 0) {
                String imageUrl = AppConfig.SERVER_URL + "/tlyht/" + portrait;
                imageLoader.displayImage(imageUrl, holder.image, displayOptions);
            } else {
                // Cancelling a pending load first keeps an avatar requested for this view's
                // previous row from arriving after the image is cleared; the isInited check avoids
                // calling into an unconfigured loader.
                if (imageLoader.isInited()) {
                    imageLoader.cancelDisplayTask(holder.image);
                }
                holder.image.setImageDrawable(null);
            }
        }
        return convertView;
    }

    public void updateHolder(RankViewHolder holder, int index) {
    }

    class RankViewHolder {
        TextView name;
        TextView score;
        TextView rankText;
        LinearLayout rankLayout;
        ImageView image;
        ImageView rankImage;
    }
}

/*
 * Builds an accumulating list of news rows, each bound with its title and first image through
 * Glide. The list starts empty and grows only through addNews. Rows reuse inflated views through a
 * holder kept in the view's tag. getItem and getNews return the same NewsItem for a given
 * position.
 */
package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class TabNewsAdapter extends BaseAdapter {
    private Context context;
    private RequestManager glide;
    private List<NewsItem> news;

    public TabNewsAdapter(Context context, RequestManager glide) {
        this.news = new ArrayList<>();
        this.context = context;
        this.glide = glide;
    }

    @Override
    public Object getItem(int position) {
        return getNews(position);
    }

    /**
     * Appends without removing duplicates and without refreshing. An item added twice appears
     * twice, and the caller must call notifyDataSetChanged afterwards.
     */
    public void addNews(List<NewsItem> items) {
        news.addAll(items);
    }

    @Override
    public int getCount() {
        return news.size();
    }

    public NewsItem getNews(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View parentView;
        TabNewsViewHolder holder;
        // A new row caches all five child views in a holder. Recycled rows recover the holder from
        // their tag.
        if (view == null) {
            parentView = LayoutInflater.from(context).inflate(R.layout.tab_news_item, parent, false);
            holder = new TabNewsViewHolder();
            holder.titleView = (TextView) parentView.findViewById(R.id.news_item_title);
            holder.contentView = (TextView) parentView.findViewById(R.id.news_item_content);
            holder.timeView = (TextView) parentView.findViewById(R.id.news_item_time);
            holder.imageView = (ImageView) parentView.findViewById(R.id.news_item_image);
            holder.editView = (ImageView) parentView.findViewById(R.id.notifation_edit);
            parentView.setTag(holder);
        } else {
            parentView = view;
            holder = (TabNewsViewHolder) view.getTag();
        }
        NewsItem newsItem = news.get(position);
        holder.titleView.setText(newsItem.getTitle());
        List<NewsItem.ImagesBean> images = newsItem.getImages();
        if(null != images && images.size()>0){
            // Uses the thumbnail path first, or the full path when the thumbnail is empty or the
            // text null. The result is appended to SERVER_URL + /api/.
            NewsItem.ImagesBean imagesBean = images.get(0);
            String breviaryPath = imagesBean.getBreviaryPath();
            String url = null;
            if(TextUtils.isEmpty(breviaryPath) || breviaryPath.equals("null")) {
                url = AppConfig.SERVER_URL + "/api/" + imagesBean.getPath();
            }else {
                url = AppConfig.SERVER_URL + "/api/" + breviaryPath;
            }
            glide.load(url).into(holder.imageView);
        } else {
            // Loading a null model through Glide replaces the recycled row's earlier request, so
            // the previous item's image does not stay on screen.
            glide.load((String) null).into(holder.imageView);
        }

        return parentView;
    }

    class TabNewsViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        ImageView imageView;
        ImageView editView;
    }
}

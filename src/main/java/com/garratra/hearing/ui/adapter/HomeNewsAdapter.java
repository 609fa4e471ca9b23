/*
 * Supplies news rows that show a title and the first image of each item, loaded through the given
 * Glide RequestManager. Rows reuse inflated views through a holder kept in the view's tag. The
 * backing list can be swapped with setNews.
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

import java.util.List;

public class HomeNewsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<NewsItem> news;
    private RequestManager glide;

    public HomeNewsAdapter(Context context, RequestManager glide, List<NewsItem> news) {
        this.context = context;
        this.glide = glide;
        this.news = news;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This only replaces the reference. The caller must call notifyDataSetChanged for the list to
     * redraw with the new items.
     */
    public void setNews(List<NewsItem> news) {
        this.news = news;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HomeNewsViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.home_news_item, parent, false);
            holder = new HomeNewsViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.news_iv);
            holder.titleView = (TextView) view.findViewById(R.id.title_tv);
            view.setTag(holder);
        } else {
            holder = (HomeNewsViewHolder) view.getTag();
        }
        NewsItem newsItem = news.get(position);
        holder.titleView.setText(newsItem.getTitle());
        List<NewsItem.ImagesBean> images = newsItem.getImages();
        // Items with a null or empty image list skip the image load and show no image.
        if(null != images && images.size()>0){
            // Only the first image is used. Its thumbnail path is preferred, and an empty
            // thumbnail or the literal text null falls back to the full path. Example: thumbnail
            // "null" with path "a.jpg" yields SERVER_URL + "/api/a.jpg".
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
            // Clearing the Glide target cancels any request still loading into a recycled row, so
            // an older image cannot land on this item afterwards.
            glide.clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }

        return view;
    }

    class HomeNewsViewHolder {
        ImageView imageView;

        TextView titleView;

    }
}

/*
 * Pages a ViewPager banner through news items, showing each item's first image and reporting taps
 * by page position. Every page is a newly inflated view that acts as its own key object. The page
 * is added in instantiateItem and removed in destroyItem. The click listener is set separately and
 * read when a page is tapped.
 */
package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.NewsItem;

import java.util.List;

public class NewsBannerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<NewsItem> items;
    private OnBannerClickListener listener;
    private RequestManager glide;

    public NewsBannerAdapter(Context context, RequestManager glide, List<NewsItem> items) {
        this.context = context;
        this.glide = glide;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public NewsItem getNews(int position) {
        return items.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so an identity comparison is enough to
        // match a view to its page.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.viewpager_info_item, container, false);

        assert view != null;
        ImageView iv = (ImageView) view.findViewById(R.id.image);

        // There is no null check here, so setOnBannerClickListener must be called before any page
        // can be tapped.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClick(position);
            }
        });
            // The URL is built the same way as in the news list adapters: the thumbnail path, or
            // the full path when the thumbnail is empty or the text null. Items without images
            // leave the newly inflated page with no loaded image.
            List<NewsItem.ImagesBean> images = items.get(position).getImages();
        if(null != images && images.size()>0){
            NewsItem.ImagesBean imagesBean = images.get(0);
            String breviaryPath = imagesBean.getBreviaryPath();
            String url = null;
            if(TextUtils.isEmpty(breviaryPath) || breviaryPath.equals("null")) {
                url = AppConfig.SERVER_URL + "/api/" + imagesBean.getPath();
            }else {
                url = AppConfig.SERVER_URL + "/api/" + breviaryPath;
            }
            glide.load(url).into(iv);
        }
        // The page is inserted at child index 0. The returned view is what the pager later passes
        // back to destroyItem.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    public void setOnBannerClickListener(OnBannerClickListener l) {
        this.listener = l;
    }
}

/*
 * Builds one banner page per NewsItem on request. Each page view is inflated, filled, added to the
 * container and returned as the key object, and destroyItem removes the same view. The item list
 * is read by reference, so getCount follows any change to it, but the pager redraws only after
 * notifyDataSetChanged.
 */
package lorritro.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.NewsItem;

import lorritro.library.common.glide.GlideRequests;
import lorritro.library.common.util.ApiHostProvider;

import java.util.List;

/**
 * Pages of the recommend banner: one picture and title per recommended article.
 */
public class NewsRecommendAdapter extends PagerAdapter {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final GlideRequests glide;
    private final List<NewsItem> items;
    private OnItemClickListener listener;

    public NewsRecommendAdapter(Context context, GlideRequests glide, List<NewsItem> items) {
        this.context = context;
        this.glide = glide;
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public NewsItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are their own keys, because instantiateItem returns the view it added.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflation passes false for attachToRoot so that the view can be added to the container
        // by hand below.
        View page = LayoutInflater.from(context).inflate(R.layout.lorritro_item_news_recommend, container, false);
        NewsItem item = items.get(position);
        ((TextView) page.findViewById(R.id.news_item_title)).setText(item.getTitle());
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            // Banner pages use the first image's full path, while the list rows use the breviary
            // path. Pages without images keep the layout's default image, because each page is
            // freshly inflated.
            glide.load(ApiHostProvider.getImageHost() + item.getImages().get(0).getPath())
                    .into((ImageView) page.findViewById(R.id.news_item_image));
        }
        // The listener is read at click time, so setting it after the pages are built still takes
        // effect.
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

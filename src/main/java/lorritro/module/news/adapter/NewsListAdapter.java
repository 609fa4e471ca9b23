/*
 * Binds each NewsItem to a row layout through BaseQuickAdapter. Implementing LoadMoreModule turns
 * on the base adapter's load-more handling, which the list presenter drives by calling the end,
 * start and failed callbacks.
 */
package lorritro.module.news.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.NewsItem;

import lorritro.library.common.glide.GlideRequests;
import lorritro.library.common.util.ApiHostProvider;

/**
 * News rows: thumbnail, title and summary; pages are added as they load.
 */
public class NewsListAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> implements LoadMoreModule {
    private final GlideRequests glide;

    public NewsListAdapter(GlideRequests glide) {
        super(R.layout.lorritro_item_news);
        this.glide = glide;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewsItem item) {
        holder.setText(R.id.news_item_title, item.getTitle());
        holder.setText(R.id.news_item_content, item.getContent());
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            // The thumbnail uses the first image's breviary path on the image host. For example, a
            // host ending in "/" and a path "a/b.jpg" give the host followed by "a/b.jpg", with no
            // separator added here.
            glide.load(ApiHostProvider.getImageHost() + item.getImages().get(0).getBreviaryPath())
                    .into((ImageView) holder.getView(R.id.news_item_image));
        } else {
            // A recycled holder may still show an earlier row's picture, so rows without images
            // clear it explicitly.
            glide.clear((ImageView) holder.getView(R.id.news_item_image));
        }
    }
}

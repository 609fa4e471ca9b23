/*
 * Binds popular items into popular_list_item rows through BaseListAdapter. Each row shows the
 * title, the current price, the original price struck through, and a photo loaded with Glide.
 */
package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.garratra.hearing.R;
import com.garratra.hearing.base.adapter.BaseListAdapter;
import com.garratra.hearing.base.adapter.BaseViewHolder;
import com.garratra.hearing.model.entity.PopularItem;

import java.util.List;

public class PopularAdapter extends BaseListAdapter<PopularItem, BaseViewHolder> {
    private RequestManager glide;

    public PopularAdapter(RequestManager glide, List<PopularItem> items) {
        super(R.layout.popular_list_item, items);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopularItem item) {
        // Both prices use the same price_ format string, so it needs a single placeholder that
        // accepts either price value.
        String desc = getContext().getString(R.string.price_);
        helper.setText(R.id.popular_item_title, item.getTitle());
        helper.setText(R.id.popular_item_price, String.format(desc, item.getPrice()));
        TextView view = (TextView) helper.getView(R.id.popular_item_oprice);
        view.setText(String.format(desc, item.getOprice()));
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        ImageView photoView = (ImageView) helper.getView(R.id.popular_item_iv);
        // Photo paths are resolved under the server's /api/ prefix. Example: photo a.jpg becomes
        // SERVER_URL + /api/a.jpg.
        String photoUrl = AppConfig.SERVER_URL + "/api/" + item.getPhoto();
        glide.load(photoUrl).into(photoView);
    }
}

package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.HearingAidProductModel;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.ImageOptionsHelper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Supplies list rows for hearing aid products: name, price, brand, series and model text, and an
 * image from the server. getView follows the holder pattern, tagging each inflated row with a
 * ProductViewHolder and rebinding its fields for the current position. Tapping the image posts a
 * Message with what 0 and the row position in arg1 to the Handler passed in. Image loads use a
 * listener that fades a bitmap in only the first time its URL finishes loading in the process.
 */
public class HearingAidProductAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount reads its size without a null check.
     */
    public List<HearingAidProductModel> products;
    private Context context;
    private Handler handler;
    private DisplayImageOptions displayOptions;
    /**
     * Starts false and is read only in getView, where it shows or hides the set button.
     */
    private boolean editMode=false;

    public HearingAidProductAdapter(Context context, List<HearingAidProductModel> data,Handler handler) {
       this.context=context;
        this.products=data;
        this.handler=handler;
        displayOptions = new ImageOptionsHelper().createStretchedOptions(R.drawable.icon_default_image);
    }

    @Override
    public int getCount() {
        // Unlike the sibling adapters, a null list here throws instead of counting as zero.
        return products.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hearingaid_product_item, parent, false);

            holder = new ProductViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.hearing_item_name);
            holder.price = (TextView) convertView.findViewById(R.id.hearing_item_price);
            holder.brand= (TextView) convertView.findViewById(R.id.hearing_item_brand);
            holder.series= (TextView) convertView.findViewById(R.id.hearing_item_series);
            holder.model= (TextView) convertView.findViewById(R.id.hearing_item_model);
            holder.image = (ImageView) convertView.findViewById(R.id.hearing_item_image);
            holder.setButton= (ImageView) convertView.findViewById(R.id.hearing_item_set);

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        final HearingAidProductModel model = products.get(position);
        holder.name.setText(model.getHearing_product_name());
        // The price is wrapped between a fixed prefix character and a fixed suffix character, with
        // no number formatting applied.
        holder.price.setText("\uffe5"+model.getHearing_product_price()+"\u5143");

        //品牌 系列 型号
        String brand=model.getHearing_product_brand();
        String series=model.getHearing_product_series();
        String model2=model.getHearing_product_model();
        // Each of the three fields gets its own fixed label. The value passes through
        // CommonUtils.formatText before display.
        holder.brand.setText("\u54c1\u724c:"+ CommonUtils.formatText(brand));
        holder.series.setText("\u7cfb\u5217:"+CommonUtils.formatText(series));
        holder.model.setText("\u578b\u53f7:"+CommonUtils.formatText(model2));

        if (editMode){
            holder.setButton.setVisibility(View.VISIBLE);
        }else{
            holder.setButton.setVisibility(View.GONE);
        }

        // This path is appended straight to SERVER_URL without the "/app/" segment the other
        // adapters insert, so the stored product URL must already carry any path prefix it needs.
        String url = AppConfig.SERVER_URL + model.getHearing_product_url();
        ImageLoader.getInstance().displayImage(url,
                holder.image, displayOptions, new ProductImageLoadListener());
        // The listener is replaced on every bind, so a recycled image always reports the position
        // it currently shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg=new Message();
                msg.what=0;
                msg.arg1=position;
                handler.sendMessage(msg);
            }
        });

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. One instance is created per bind, but they
     * all share the URL list below.
     */
    private static class ProductImageLoadListener extends SimpleImageLoadingListener {

        /**
         * Shared across all adapters and lists for the life of the process, and synchronized
         * because completions may arrive from loader threads. Entries are never removed, so a URL
         * animates only on its first successful load.
         */
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
            if (loadedBitmap != null) {
                ImageView imageView = (ImageView) view;
                // For example, if the same URL is shown in rows 2 and 8, the first completion
                // animates and records it, and the second skips the fade.
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    //仅首次显示时播放动画
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }


    class ProductViewHolder{
        TextView name;
        TextView price;
        TextView brand;
        TextView series;
        TextView model;
        ImageView image;
        ImageView setButton;
    }
}

/*
 * Supplies list rows for help entries, each showing a title, body text and an optional image taken
 * from a HearingAidModel. getView inflates a row layout only when no recycled view is offered. It
 * caches the row's three child views in a FaqViewHolder kept as the view tag, then rebinds them
 * for the current position on every call. Images go through the shared ImageLoader using a
 * server-relative path, and rows with no usable path fall back to the default drawable.
 */
package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.HearingAidModel;
import com.garratra.hearing.util.ImageOptionsHelper;

import java.util.List;

public class FaqAdapter extends BaseAdapter {

    public List<HearingAidModel> hearingAids;
    private Context context;
    private DisplayImageOptions displayOptions;
    private LayoutInflater inflater;

    /**
     * Builds the loader options once, with the default image drawable passed to the helper. The
     * constructor calls this, so displayOptions is set before any row is bound.
     */
    public void initDisplayOptions(){
        displayOptions = new ImageOptionsHelper().createStretchedOptions(R.drawable.icon_default_image);
    }

    /**
     * Replaces the backing list by reference. Rows only change when the list view asks for them
     * again, for example after a data-change notification.
     */
    public void setHearingAids(List<HearingAidModel> hearingAids){
        this.hearingAids=hearingAids;
    }
    public FaqAdapter(Context context, List<HearingAidModel> data) {
        this.hearingAids =data;
        this.context = context;
        inflater=LayoutInflater.from(context);
        initDisplayOptions();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows, so getView is never asked for a
        // position in a missing list.
        return hearingAids != null && hearingAids.size() > 0 ? hearingAids.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the model itself, unlike most sibling adapters, which return the position.
        return hearingAids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaqViewHolder holder;
        // A recycled row already carries its holder as a tag, so findViewById runs once per
        // inflated row, not once per bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.help_faq_item, parent, false);

            holder = new FaqViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.faq_item_title);
            holder.content = (TextView) convertView.findViewById(R.id.faq_item_content);
            holder.image = (ImageView) convertView.findViewById(R.id.faq_item_image);

            convertView.setTag(holder);
        } else {
            holder = (FaqViewHolder) convertView.getTag();
        }

        HearingAidModel model = hearingAids.get(position);
        holder.title.setText(model.getHearing_nama());
        holder.content.setText(model.getHearing_content());

        // The URL is built before the path is checked. A null path would only produce text ending
        // in "null", which the next test rejects.
        String url = AppConfig.SERVER_URL + "/app/" + model.getHearing_url();
        // Loads only when the path is non-null, not the literal text "null", and not empty.
        // Anything else takes the fallback branch.
        if (null!=model.getHearing_url()&&!model.getHearing_url().equals("null")&&model.getHearing_url().length()>0){
            ImageLoader.getInstance().displayImage(url,
                    holder.image, displayOptions, new FaqImageLoadListener());
        } else {
            // Cancelling first stops a load still running for this recycled ImageView's previous
            // row from later overwriting the default image.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageResource(R.drawable.icon_default_image);
        }

        return convertView;
    }

    /**
     * Listener handed to every image load in this adapter. It ignores completions that delivered
     * no bitmap.
     */
    private class FaqImageLoadListener extends SimpleImageLoadingListener {

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if(null==loadedImage){
                return;
            }
            loadedImage.getWidth();
            loadedImage.getHeight();
        }
    }

    class FaqViewHolder {
        TextView title;
        TextView content;
        ImageView image;

    }
}

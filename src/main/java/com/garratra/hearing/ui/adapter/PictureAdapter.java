/*
 * Shows local image files in a grid, each with a delete button that reports its position to a
 * Handler. Images are decoded at a fixed square target size with Universal Image Loader. Each
 * result is matched back to its row by a tag on the photo view. When square items are requested,
 * every cell is sized to a third of the screen width minus a margin, computed once on the first
 * bind.
 */
package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.garratra.hearing.R;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.ImageOptionsHelper;

import java.util.List;

public class PictureAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private DisplayImageOptions displayOptions;
    private ImageSize imageSize;
    public List<String> paths;
    /**
     * Receives a message whose what field is the tapped row's position. What happens to the
     * picture is left to the Handler's owner.
     */
    private Handler handler;

    private int targetSize = 100;

    private boolean squareItems = false;
    private LinearLayout.LayoutParams itemParams;

    public PictureAdapter(Context context, List<String> paths, Handler handler, boolean isSquareItems) {
        this.context = context;
        this.squareItems = isSquareItems;
        this.paths = paths;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        // The display options must exist before any getView call, because every load passes them.
        initDisplayOptions();
        targetSize = (int) context.getResources()
                .getDimension(R.dimen.publish_image_target);
        // The decode target is square, with both sides set to the publish_image_target dimension.
        imageSize = new ImageSize(targetSize, targetSize);
    }

    public void initDisplayOptions() {
        ImageOptionsHelper helper = new ImageOptionsHelper();
        displayOptions = helper.createDefaultOptions();
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // A null paths list counts as empty instead of failing.
        return paths != null && paths.size() > 0 ? paths.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PictureViewHolder holder;
        View itemView = convertView;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.picture_list_item, parent, false);
            holder = new PictureViewHolder();
            holder.container = (FrameLayout) itemView.findViewById(R.id.upload_flPic);
            holder.photoView = (ImageView) itemView.findViewById(R.id.picture_item_photo);
            holder.deleteView = (ImageView) itemView.findViewById(R.id.picture_item_del);
            itemView.setTag(holder);
        } else {
            holder = (PictureViewHolder) itemView.getTag();
        }

        // Computed lazily, so the screen width is read only once, on the first bind.
        if (squareItems && itemParams == null) {
            computeItemParams();
        }
        // The params are applied on every bind, including for recycled rows.
        if (itemParams != null)
            holder.container.setLayoutParams(itemParams);

        String imageUri = "file://" + getItem(position);
        // The URI tag marks which image this row currently expects. If the row is rebound to
        // another path before the load finishes, findViewWithTag finds nothing and the stale
        // bitmap is dropped.
        holder.photoView.setTag(imageUri);
        final View finalView = itemView;
        ImageLoader.getInstance().loadImage(imageUri, imageSize, displayOptions,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        if (loadedImage != null) {
                            ImageView imageView = (ImageView) finalView.findViewWithTag(imageUri);
                            if (imageView != null) {
                                imageView.setImageBitmap(loadedImage);
                            }
                        }
                    }
                });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final here, so each click reports the row's position as bound at
                // this time.
                handler.sendEmptyMessage(position);
            }
        });
        return itemView;
    }

    public void computeItemParams() {
        int screenWidth = CommonUtils.getScreenWidth(context);
        // Example: a 1080px screen with a 30px common margin gives (1080 - 30) / 3 = 350px square
        // cells.
        int equalWidth = (int) (screenWidth - context.getResources().getDimension(R.dimen.common_margin)) / 3;
        itemParams = new LinearLayout.LayoutParams(equalWidth, equalWidth);
    }

    class PictureViewHolder {
        ImageView photoView;
        ImageView deleteView;
        FrameLayout container;
    }
}

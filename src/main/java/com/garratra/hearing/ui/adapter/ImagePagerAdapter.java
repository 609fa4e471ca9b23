package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.ImagePagerModel;
import com.garratra.hearing.util.ImageOptionsHelper;

import java.util.List;

/**
 * One page per ImagePagerModel. Each page loads its pager_url into a viewpager_item layout and
 * shows a progress bar while loading.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private List<ImagePagerModel> images;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private Context context;

    public ImagePagerAdapter(Context context, List<ImagePagerModel> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
        displayOptions = new ImageOptionsHelper().createStretchedOptions(R.drawable.icon_default_image);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.viewpager_item, view, false);
        assert imageLayout != null;
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);
        String url = images.get(position).getPager_url();
        // The overload that takes only the URI and the view shows the progress bar. Both other
        // overloads hide it.
        ImageLoader.getInstance().displayImage(url, imageView, displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A reason outside the listed cases leaves message null.
                String message = null;
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "Input/Output error";
                        break;
                    case DECODING_ERROR:
                        message = "Image can't be decoded";
                        break;
                    case NETWORK_DENIED:
                        message = "Downloads are denied";
                        break;
                    case OUT_OF_MEMORY:
                        message = "Out Of Memory error";
                        break;
                    case UNKNOWN:
                        message = "Unknown error";
                        break;
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // The returned layout is the page key, and isViewFromObject matches it with equals.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * No pager state is kept. After a restore, pages are rebuilt from images.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}

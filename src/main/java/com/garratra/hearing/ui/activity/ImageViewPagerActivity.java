/*
 * Shows a swipeable full-screen gallery of images passed as URL strings in the launch extras,
 * opening at a given index. setupPager reads the "urls" list and "position", shows a 1-based page
 * counter, and hands ImagePagerAdapter to a ViewPager. The adapter inflates one page per URL and
 * has the shared ImageLoader fill it using displayOptions, while ImageLoadListener toggles that
 * page's spinner. PageChangeListener keeps the counter in step with swipes, and the back button
 * finishes the activity.
 */
package com.garratra.hearing.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 图片展示Activity。
 */
public class ImageViewPagerActivity extends Activity implements View.OnClickListener {

    /**
     * 界面View
     * List：图片URL集合
     * TextView：页索引
     * ImageView：返回按钮
     */
    List<String> imageUrls;
    TextView pageIndicator;
    private ImageView backButton;
    int position = 0;

    /**
     * 其他参数
     * context：上下文环境
     * displayOptions：图片显示设置
     */
    private Context context;
    DisplayImageOptions displayOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the full-screen window flag before the content view is set, hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.viewpager_view);
        context = this;
        // RGB_565 uses 2 bytes per pixel instead of 4; images are cached on disk, EXIF orientation
        // is honoured, and each image fades in over 300 ms after the view is cleared.
        displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
        // context must be set before this call, since the adapter built inside setupPager creates
        // its inflater from it.
        setupPager();
    }

    //设置图片ViewPager
    private void setupPager() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The launch intent must supply "urls"; without them imageUrls stays null and the
            // size() call below throws.
            imageUrls = bundle.getStringArrayList("urls");
            position = bundle.getInt("position", 0);
        }
        pageIndicator = (TextView) findViewById(R.id.image_pager_page);
        backButton = (ImageView) findViewById(R.id.image_pager_back);
        backButton.setOnClickListener(this);
        // The counter is 1-based: position 0 of five images reads "1/5".
        pageIndicator.setText((position + 1) + "/" + imageUrls.size());
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter());
        // Selects the starting page only after the adapter is set, since the pager has no pages
        // before that.
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_pager_back:
                finish();
                break;
        }
    }

    class ImagePagerAdapter extends PagerAdapter {
        /**
         * Inner class, so it reads context, imageUrls and displayOptions straight from the
         * activity; the inflater is created once, when the adapter is constructed.
         */
        private LayoutInflater inflater = LayoutInflater.from(context);

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as its key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // attachToRoot is false, so the page is added to the container only once, by the
            // addView call below.
            View imageLayout = inflater.inflate(R.layout.viewpager_item, view, false);
            assert imageLayout != null;
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            String address = imageUrls.get(position);
            Logger.debug("imageUrl==" + address);
            // Loads asynchronously into imageView; the listener only drives this page's spinner.
            ImageLoader.getInstance().displayImage(address, imageView, displayOptions, new ImageLoadListener(this, spinner));
            view.addView(imageLayout, 0);
            // The page view itself serves as the key that isViewFromObject compares.
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // View does not override equals, so this is an identity check between the child view
            // and the key.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved and restoreState does nothing, so pages are always rebuilt from
            // imageUrls.
            return null;
        }
    }

    /** Shows the page number of the selected image. */
    static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final ImageViewPagerActivity activity;

        PageChangeListener(ImageViewPagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            // Uses the same 1-based format as setupPager: selecting index 2 of 5 shows "3/5".
            activity.pageIndicator.setText((position + 1) + "/" + activity.imageUrls.size());
        }
    }

    /** Shows the spinner while an image loads. */
    static class ImageLoadListener extends SimpleImageLoadingListener {
        private final ProgressBar spinner;

        ImageLoadListener(PagerAdapter adapter, ProgressBar spinner) {
            this.spinner = spinner;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            spinner.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            // The spinner is hidden on failure as well as on completion.
            spinner.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            spinner.setVisibility(View.GONE);
        }
    }
}

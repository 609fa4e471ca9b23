/*
 * Shows the onboarding pager of guide images, and tapping any image closes the screen. onCreate
 * sets the splash layout, which contains both a splash view and a guide view. initViews hides the
 * splash part, shows the guide part and fills its ViewPager through the inner adapter, which
 * inflates one splash_item per image with its button hidden.
 */
package com.garratra.hearing.ui.old.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garratra.hearing.R;
import com.garratra.hearing.base.BaseActivity;
import com.garratra.hearing.model.cache.SettingsStore;

@Route(path = "/about/activity/onboarding")
public class WelcomActivity extends BaseActivity {

    private RelativeLayout guideView;
    private LinearLayout splashView;
    private ViewPager viewPager;

    private SettingsStore splashPreferences;
    private Context context;

    /**
     * Page order follows this array, and getCount returns its length, so adding a drawable here
     * adds a page.
     */
    private int[] guideImages = {
            R.drawable.bg_splash1,
            R.drawable.bg_splash2,
            R.drawable.bg_splash3,
            R.drawable.bg_splash4,
            R.drawable.bg_splash6
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        initViews();
    }

    protected void initViews() {
        // context must be set before showGuidePages builds the adapter, because the adapter's
        // constructor takes its inflater from it.
        context = this;
        splashPreferences = SettingsStore.getInstance(context);
        splashView = (LinearLayout) findViewById(R.id.splash_view);
        guideView = (RelativeLayout) findViewById(R.id.guide_view);
        showGuidePages();
    }

    private void showGuidePages() {
        guideView.setVisibility(View.VISIBLE);
        splashView.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.setCurrentItem(0);
    }

    private class GuidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private LayoutInflater inflater;

        public GuidePagerAdapter() {
            super();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.splash_item, container, false);
            assert view != null;

            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            Button button = (Button) view.findViewById(R.id.splash_button);
            // Every page hides its button, so tapping the image is the only way the pager closes
            // the screen.
            button.setVisibility(View.GONE);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            imageView.setImageResource(guideImages[position]);
            container.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key, so the key and the
            // view are the same object.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}

/*
 * Guide screen: init hides the splash view and shows the guide view straight away. A ViewPager
 * then pages through the four images in guideImages. Each page is inflated from splash_item with
 * its button hidden, and its image gets a SplashClickListener built with the adapter. The adapter
 * saves and restores no state of its own.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garratra.hearing.R;
import com.garratra.hearing.config.AppSettings;

/**
 * 闪屏与引导页
 */
public class WelcomActivity extends BaseActivity {

	private Context context;

	/**
	 * The number of entries is the page count returned by getCount, and a page's position indexes
	 * this array directly.
	 */
	private int[] guideImages = { R.drawable.bg_splash1, R.drawable.bg_splash2,
			R.drawable.bg_splash3, R.drawable.bg_splash5 };// 引导图

	private AppSettings settings;

	private LinearLayout splashView;
	private RelativeLayout guideView;
	private ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		init();

	}

	private void init() {
		context = this;

		settings = AppSettings.getInstance(context);

		splashView = (LinearLayout) findViewById(R.id.splash_view);
		guideView = (RelativeLayout) findViewById(R.id.guide_view);

		initGuide();
	}

	private void initGuide() {
		guideView.setVisibility(View.VISIBLE);
		splashView.setVisibility(View.GONE);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.setCurrentItem(0);
	}

	class GuidePagerAdapter extends PagerAdapter {

		/**
		 * The inflater is created when the adapter is built, so context must already be set; init
		 * sets it before initGuide runs.
		 */
		private LayoutInflater inflater = LayoutInflater.from(context);

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			// The obj removed here is the page view that instantiateItem returned for this
			// position.
			container.removeView((View) obj);
		}

		@Override
		public int getCount() {
			return guideImages.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			View guideView = inflater.inflate(R.layout.splash_item, container,
					false);
			assert guideView != null;

			ImageView imageView = (ImageView) guideView
					.findViewById(R.id.image);
			Button mButton = (Button) guideView
					.findViewById(R.id.splash_button);

			mButton.setVisibility(View.GONE);
			/* 为View绑定事件监听器 */
			imageView.setOnClickListener(new SplashClickListener(this));
			imageView.setImageResource(guideImages[position]);
			container.addView(guideView, 0);
			return guideView;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// A page's key object is its own view, so a view matches only the object it was
			// returned as.
			return view.equals(obj);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}
}

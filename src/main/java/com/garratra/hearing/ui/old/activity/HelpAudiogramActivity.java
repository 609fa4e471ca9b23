/*
 * Shows a swipeable set of audiogram charts, each page pairing one drawable with a caption, with a
 * dot indicator that follows the current page. initPager loads the captions before attaching the
 * adapter, since instantiateItem reads them by the same index it uses for the images. The page
 * count comes from the five drawables, so Help_chart_array must hold at least five captions in
 * matching order.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.ui.view.viewpagerindicator.CirclePageIndicator;

public class HelpAudiogramActivity extends CommonActivity implements View.OnClickListener {
	private Context context;
	private ViewPager viewPager;
	private int[] chartImages = { R.drawable.icon_chart1, R.drawable.icon_chart2, R.drawable.icon_chart3,
			R.drawable.icon_chart4, R.drawable.icon_chart5 };
	private String[] chartTitles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		initPager();
	}

	private void initContent() {
		context = this;
		View contentView = LayoutInflater.from(context).inflate(R.layout.help_audiogram, null);
		setContentView(contentView);
		initData(contentView);
		String[] array = getResources().getStringArray(R.array.Help_array);
		setTopBarTitle(array[2]);
		doubleBackExit = false;
	}

	private void initPager() {
		chartTitles = getResources().getStringArray(R.array.Help_chart_array);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new AudiogramPagerAdapter());
		viewPager.setCurrentItem(0);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);

	}

	private class AudiogramPagerAdapter extends PagerAdapter {
		private LayoutInflater inflater = LayoutInflater.from(context);

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return chartImages.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Inflates with attachToRoot false and adds the view below, so the page is added to
			// the container exactly once.
			View itemView = inflater.inflate(R.layout.audiogram_item, view, false);
			assert itemView != null;
			ImageView imageView = (ImageView) itemView.findViewById(R.id.item_image);
			TextView textView = (TextView) itemView.findViewById(R.id.item_content);
			imageView.setImageResource(chartImages[position]);
			textView.setText(chartTitles[position]);
			view.addView(itemView, 0);
			return itemView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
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

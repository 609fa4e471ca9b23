/*
 * Base sliding-menu activity: subclasses pass a title resource to the constructor, and onCreate
 * sets that title, places a MenuFragment in the behind view's menu_frame, keeps it in
 * menuFragment, and configures the SlidingMenu's shadow, offset, fade, touch handling and scroll
 * scale, then registers an OpenMenuListener built around this activity.
 */
package com.garratra.hearing.slidingmenu;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.garratra.hearing.R;

public class BaseActivity extends SlidingFragmentActivity {

	private Context context;
	private int titleRes;
	private Fragment fragment;

	MenuFragment menuFragment;

	public BaseActivity(int titleRes) {
		this.titleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(titleRes);
		context = this;
		
		setBehindContentView(R.layout.menu_frame);

		// set the Behind View
		if (savedInstanceState == null) {
			// On first creation a new MenuFragment is committed; after recreation the fragment
			// manager has already restored the earlier one, which the else branch looks up instead
			// of adding a second.
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			fragment = new MenuFragment();
			t.replace(R.id.menu_frame, fragment);
			t.commit();
		} else {
			fragment = getSupportFragmentManager().findFragmentById(
					R.id.menu_frame);
		}
		menuFragment = (MenuFragment) fragment;
		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchmodeMarginThreshold(100);
		sm.setBehindScrollScale(0.0f);
		sm.setTouchModeAbove(1);
		sm.setOnOpenListener(new OpenMenuListener(this));
	}

}

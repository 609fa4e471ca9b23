/*
 * Screen whose controls change the sliding menu while it runs. onCreate lets BaseActivity build
 * the menu, then gives each radio group, seek bar and check box a starting state before attaching
 * a listener that writes the matching setting through getSlidingMenu(). Every listener keeps a
 * reference to the activity to reach the menu. Seek bars run from 0 to 1000, and their listeners
 * apply progress divided by max as a fraction only when the user lets go of the thumb.
 */
package com.garratra.hearing.slidingmenu;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.garratra.hearing.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class PropertiesActivity extends BaseActivity {
	
	public PropertiesActivity() {
		super(R.string.app_name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first because it sets up the behind view and the menu settings
		// that these controls later adjust.
		super.onCreate(savedInstanceState);
		setSlidingActionBarEnabled(true);
		setContentView(R.layout.properties);
		
		RadioGroup r = (RadioGroup) findViewById(R.id.mode);
		// Each starting state is set before its listener is attached, here and for the other
		// controls below, so setting it does not fire the listener and the menu keeps its current
		// settings.
		r.check(R.id.left);
		r.setOnCheckedChangeListener(new ModeCheckedListener(this));
	
		r = (RadioGroup) findViewById(R.id.touch_above);
		r.check(R.id.touch_above_full);
		r.setOnCheckedChangeListener(new TouchAboveCheckedListener(this));
		
		SeekBar s = (SeekBar) findViewById(R.id.scroll_scale);
		s.setMax(1000);
		// Starting progress is only shown; nothing reaches the menu until a touch on this bar
		// ends, when 333 of 1000 would apply a scroll scale of 0.333.
		s.setProgress(333);
		s.setOnSeekBarChangeListener(new ScrollScaleListener(this));
	
		s = (SeekBar) findViewById(R.id.behind_width);
		s.setMax(1000);
		s.setProgress(750);
		s.setOnSeekBarChangeListener(new BehindWidthListener(this));
		
		CheckBox c = (CheckBox) findViewById(R.id.shadow_enabled);
		c.setChecked(true);
		c.setOnCheckedChangeListener(new ShadowEnabledListener(this));
	
		s = (SeekBar) findViewById(R.id.shadow_width);
		s.setMax(1000);
		s.setProgress(75);
		s.setOnSeekBarChangeListener(new ShadowWidthListener(this));
		
		c = (CheckBox) findViewById(R.id.fade_enabled);
		c.setChecked(true);
		c.setOnCheckedChangeListener(new FadeEnabledListener(this));
		
		s = (SeekBar) findViewById(R.id.fade_degree);
		s.setMax(1000);
		s.setProgress(666);
		s.setOnSeekBarChangeListener(new FadeDegreeListener(this));
	}

	/** The side the menu opens from: "left" or the other. */
	static class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
		final PropertiesActivity activity;

		ModeCheckedListener(PropertiesActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Any checked id other than left selects RIGHT.
			activity.getSlidingMenu().setMode(checkedId == R.id.left ? SlidingMenu.LEFT : SlidingMenu.RIGHT);
		}
	}

	/** Where a drag above opens the menu: the full screen or the margin. */
	static class TouchAboveCheckedListener extends ModeCheckedListener {
		TouchAboveCheckedListener(PropertiesActivity activity) {
			super(activity);
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// This class extends ModeCheckedListener only to reuse its activity field; the
			// override replaces the mode change entirely, mapping touch_above_full to full-screen
			// and any other id to margin.
			activity.getSlidingMenu().setTouchModeAbove(checkedId == R.id.touch_above_full
					? SlidingMenu.TOUCHMODE_FULLSCREEN : SlidingMenu.TOUCHMODE_MARGIN);
		}
	}

	/** A seek bar of 0 to 1000 that sets a fraction of a menu property. */
	abstract static class FractionListener implements SeekBar.OnSeekBarChangeListener {
		final PropertiesActivity activity;

		FractionListener(PropertiesActivity activity) {
			this.activity = activity;
		}

		/**
		 * Receives progress divided by max, from 0.0 to 1.0 on a 0 to 1000 bar.
		 */
		abstract void apply(SlidingMenu menu, float fraction);

		/**
		 * Intermediate progress is ignored, so dragging changes nothing until release.
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The float cast avoids integer division: 750 / 1000 is 0 as ints but 0.75 here.
			apply(activity.getSlidingMenu(), (float) seekBar.getProgress() / seekBar.getMax());
		}
	}

	static class ScrollScaleListener extends FractionListener {
		ScrollScaleListener(PropertiesActivity activity) {
			super(activity);
		}

		@Override
		void apply(SlidingMenu menu, float fraction) {
			menu.setBehindScrollScale(fraction);
		}
	}

	static class BehindWidthListener extends FractionListener {
		BehindWidthListener(PropertiesActivity activity) {
			super(activity);
		}

		@Override
		void apply(SlidingMenu menu, float fraction) {
			// Converts the fraction to pixels of display width: 0.75 on a 1080-pixel-wide display
			// gives a behind width of 810.
			menu.setBehindWidth((int) (fraction * activity.getResources().getDisplayMetrics().widthPixels));
		}
	}

	static class ShadowWidthListener extends FractionListener {
		ShadowWidthListener(PropertiesActivity activity) {
			super(activity);
		}

		@Override
		void apply(SlidingMenu menu, float fraction) {
			// Shadow width is also scaled by display width, so 75 of 1000 on a 1080-pixel display
			// gives (int) (0.075 × 1080) = 81 pixels.
			menu.setShadowWidth((int) (fraction * activity.getResources().getDisplayMetrics().widthPixels));
		}
	}

	static class FadeDegreeListener extends FractionListener {
		FadeDegreeListener(PropertiesActivity activity) {
			super(activity);
		}

		@Override
		void apply(SlidingMenu menu, float fraction) {
			menu.setFadeDegree(fraction);
		}
	}

	static class ShadowEnabledListener implements CompoundButton.OnCheckedChangeListener {
		final PropertiesActivity activity;

		ShadowEnabledListener(PropertiesActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton button, boolean checked) {
			if (checked) {
				// Checking restores the same shadow drawable that BaseActivity installs;
				// unchecking passes a null drawable.
				activity.getSlidingMenu().setShadowDrawable(R.drawable.shadow);
			} else {
				activity.getSlidingMenu().setShadowDrawable(null);
			}
		}
	}

	static class FadeEnabledListener extends ShadowEnabledListener {
		FadeEnabledListener(PropertiesActivity activity) {
			super(activity);
		}

		@Override
		public void onCheckedChanged(CompoundButton button, boolean checked) {
			// This class inherits only the activity field; the shadow toggle is fully replaced by
			// turning the fade on or off.
			activity.getSlidingMenu().setFadeEnabled(checked);
		}
	}
}

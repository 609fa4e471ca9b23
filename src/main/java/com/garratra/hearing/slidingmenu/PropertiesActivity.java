package com.garratra.hearing.slidingmenu;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.garratra.hearing.R;

/**
 * Uses the app name as its title through BaseActivity.
 */
public class PropertiesActivity extends BaseActivity {
	
	public PropertiesActivity() {
		super(R.string.app_name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a_(true);
		// The content view is set after super.onCreate, which has already built the behind view
		// and the sliding menu.
		setContentView(R.layout.properties);
		
		RadioGroup r = (RadioGroup) findViewById(R.id.mode);
		// Each initial check or progress value is set before its listener is attached, so the
		// defaults do not fire the listeners.
		r.check(R.id.left);
		r.setOnCheckedChangeListener(new ModeCheckedListener(this));
	
		r = (RadioGroup) findViewById(R.id.touch_above);
		r.check(R.id.touch_above_full);
		r.setOnCheckedChangeListener(new TouchAboveCheckedListener(this));
		
		SeekBar s = (SeekBar) findViewById(R.id.scroll_scale);
		// Every seek bar shares a 0 to 1000 range, so progress reads as thousandths of the track:
		// 750 is three quarters and 75 is under a tenth.
		s.setMax(1000);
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
}

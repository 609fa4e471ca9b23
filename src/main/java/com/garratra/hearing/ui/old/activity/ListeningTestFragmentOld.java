/*
 * Sets up a listening-test screen: it inflates the stack layout, sets the top-bar title from the
 * stored test mode and stage, and shows a row of five step indicators with one of them
 * highlighted. Fragments can be swapped into the simple_fragment container and pushed on the back
 * stack. The level field survives recreation through the instance-state bundle.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.FragmentCommonActivity;

import java.util.ArrayList;
import java.util.List;

public class ListeningTestFragmentOld extends FragmentCommonActivity {
	// 阶段
	public static final int STAGE_0 = 0;
	public static final int STAGE_1 = 1;
	public static final int STAGE_2 = 2;
	public static final int STAGE_3 = 3;
	public static final int STAGE_4 = 4;
	private Context context;

	private TextView step1Text;
	private TextView step2Text;
	private TextView step3Text;
	private TextView step4Text;
	private TextView step5Text;
	/**
	 * Holds the five indicators in display order, so list index 0 is the first step, and
	 * highlightStep uses these indexes directly.
	 */
	private List<TextView> stepTexts;
	/**
	 * Starts at 1 on a fresh launch; it is replaced only when the activity is recreated with a
	 * saved bundle.
	 */
	int level = 1;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// The bundle is non-null only on recreation, so the restore runs after the views are
		// already built with the defaults.
		if (savedInstanceState != null) {
			level = savedInstanceState.getInt("level");
		}
	}

	private void initViews() {
		// Assigned before inflating because the inflater and the later calls use it.
		context = this;

		View view = (View) LayoutInflater.from(context).inflate(
				R.layout.fragment_stack_old, null);
		setContentView(view);
		initData(view);

		updateTestTitle();

		doubleBackExit = false;

		step1Text = (TextView) findViewById(R.id.setp1);
		step2Text = (TextView) findViewById(R.id.setp2);
		step3Text = (TextView) findViewById(R.id.setp3);
		step4Text = (TextView) findViewById(R.id.setp4);
		step5Text = (TextView) findViewById(R.id.setp5);
		// The order of the adds sets the stage-to-view mapping, for example stage 2 maps to setp3.
		stepTexts = new ArrayList<TextView>();
		stepTexts.add(step1Text);
		stepTexts.add(step2Text);
		stepTexts.add(step3Text);
		stepTexts.add(step4Text);
		stepTexts.add(step5Text);

		// The first step starts highlighted, independent of the restored level.
		highlightStep(0);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("level", level);
	}

	/**
	 * Replaces whatever is in simple_fragment and adds the change to the back stack under no name,
	 * so Back undoes this replacement.
	 */
	void showFragment(Fragment currentFragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.simple_fragment, currentFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack((String) null);
		ft.commit();
	}

	/**
	 * Paints the indicator at index stage green and every other one grey; a stage outside 0..4
	 * leaves all five grey. Example: stage 2 makes only the third indicator green.
	 */
	public void highlightStep(int stage) {
		for (int i = 0; i < stepTexts.size(); i++) {
			if (i == stage) {
				stepTexts.get(i).setBackgroundResource(
						R.drawable.custom_oval_green);
			} else {
				stepTexts.get(i).setBackgroundResource(
						R.drawable.custom_oval_grey);
			}
		}
	}

	/**
	 * Mode 1 shows "听力测试" (hearing test) at stage 4 and "基准测试" (baseline test) otherwise. Mode 2
	 * takes the title from listening_array, with stages 1 and 2 swapped: stage 1 shows entry 2,
	 * stage 2 shows entry 1, and stage 3 shows entry 3. Any other mode leaves the title unchanged.
	 */
	public void updateTestTitle() {
		int testMode = settings.getTestMode();
		int testStage = settings.getTestStage();
		if (testMode == 1) {
			if (testStage == 4) {
				setTopBarTitle("听力测试");
			} else {
				setTopBarTitle("基准测试");
			}
		} else if (testMode == 2) {
			String[] listeningEvalString = getResources().getStringArray(
					R.array.listening_array);
			if (testStage == 1) {
				setTopBarTitle(listeningEvalString[2]);
			} else if (testStage == 2) {
				setTopBarTitle(listeningEvalString[1]);
			} else {
				setTopBarTitle(listeningEvalString[testStage]);
			}
		}
	}

}

/*
 * Shows the first screen of a test. It inflates fragment_test_first, fills two text views from the
 * level and sort type held in UserState, and wires its button to a ButtonClickListener given this
 * fragment. newInstance should be used to create it, because it stores the caller's Handler in a
 * static field that every instance shares.
 */
package com.garratra.hearing.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.activity.BaseFragment;

public class TestFirstFragment extends BaseFragment{
	static Handler handler;
	private TextView levelText;
	private TextView descText;

	static TestFirstFragment newInstance(Handler handler1) {
		
		TestFirstFragment testFirstFragment = new TestFirstFragment();
		handler = handler1;
		
		Bundle args = new Bundle();
		testFirstFragment.setArguments(args);
		return testFirstFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_test_first, container, false);

		initViews(view);

		return view;
	}

	public void initViews(View view) {
		descText = (TextView) view.findViewById(R.id.test_first_desc);
		levelText = (TextView) view.findViewById(R.id.test_first_level);
		// Runs only after both views are found, because updateTexts writes into them.
		updateTexts();
		
		Button button = (Button) view.findViewById(R.id.button);
		button.setOnClickListener(new ButtonClickListener(this));
	
	}
	
	/**
	 * Picks string resources by grade from UserState.getLevel. Grade 1 always gets the content3
	 * text and the family label, which switches to the other-family label when the sort type is 4.
	 * Grade 2 gets the pro label and a description chosen for sort types 0, 1 or 2.
	 */
	public void updateTexts(){
		String levelString = null;
		String descString = null;
		int gradeNo = UserState.getLevel();
		int testNo = UserState.getSortType();

		if (gradeNo == 1) {
			descString = getString(R.string.test_operate_content3);
			if (testNo == 4) {
				levelString = getString(R.string.test_operate_family_other);
			} else {
				levelString = getString(R.string.test_operate_family);
			}
		} else if (gradeNo == 2) {
			levelString = getString(R.string.test_operate_pro);
			if (testNo == 0){
				descString = getString(R.string.test_operate_content3);
			}else if (testNo == 2) {
				descString = getString(R.string.test_operate_content3_advanced);
			}else if(testNo == 1){
				descString = getString(R.string.test_operate_content3_interest);
			}
		}
		
		// Either string may still be null here: for a grade other than 1 or 2, or for a grade-2
		// sort type outside 0 to 2.
		levelText.setText(descString);
		descText.setText(levelString);
	}

}

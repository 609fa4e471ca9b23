/*
 * Shows the hearing-aid shop list and turns repeated flings over it into a shortcut to the write
 * page. initList fills the ListView from a string array through HelpListAdapter and sends every
 * touch on the list into a GestureDetector whose listener is this activity. Each fling raises
 * flingCount, and the eighth opens HearingWriteActivity and resets the count. onResume clears it
 * too, so the eight flings must all happen during one visit to the screen.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.adapter.HelpListAdapter;
import com.garratra.hearing.util.AppUtils;

/**
 * 助听器店
 *
 */
public class TabHearingAidActivity extends BaseActivity implements GestureDetector.OnGestureListener,
        View.OnClickListener,View.OnTouchListener{
	Context context;
	/** 功能列表 */
	private ListView listView;
	
	private HelpListAdapter adapter;
	private String[] itemNames;

	private GestureDetector gestureDetector;

	Class[] activityClasses = { HearingMineActivity.class,
			HearingNearlyActivity.class, HearingPreferentialActivity.class};
	private int flingCount = 0;
	/**
	 * Fling number at which the write page opens; the count is reset on reaching it, so it never
	 * goes past this value.
	 */
	private final int flingLimit = 8;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initList();
	}

	/** 初始化数据 */
	private void initView() {
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.tab_hearingaid, null);
		setContentView(view);
		initData(view);
		setTopTitle("助听器店");
		initTabTopBar();
		isTabPage = true;
	}

	/** 初始化列表 */
	private void initList() {
		listView = (ListView) findViewById(R.id.listView);
		itemNames = getResources().getStringArray(R.array.hearingAid_array);
		adapter = new HelpListAdapter(context, itemNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HearingAidItemListener(this));
		
		gestureDetector = new GestureDetector(context, this);
		// Touches reach the detector through this listener. onTouch returns the detector's result,
		// and every callback here returns false, so the list itself still scrolls and takes item
		// clicks.
		listView.setOnTouchListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.topBar_right_layout:
				startActivity(new Intent(context, HearingWriteActivity.class));
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the tally each time the screen comes back: seven flings, a trip to another
		// screen and one more fling leave the count at 1, not 8.
		flingCount = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		AppUtils.log("onDown");
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		AppUtils.log("onShowPress");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		AppUtils.log("onSingleTapUp");
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		AppUtils.log("onScroll");
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		AppUtils.log("onLongPress");
	}

	/** 连续滑动达到指定次数后打开填写页面 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The increment comes before the == test, so the eighth fling is the one that triggers.
		flingCount++;
		AppUtils.log("onFling flingNums=" + flingCount);
		if (flingCount == flingLimit) {
			startActivity(new Intent(context, HearingWriteActivity.class));
			flingCount = 0;
		}
		
		return false;
	}

}

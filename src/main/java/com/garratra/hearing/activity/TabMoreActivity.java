/*
 * Builds the "more" tab: a list of entries read from the More string array, where a tap opens the
 * screen at the same position in activityClasses. The table holds eleven slots, four of them null.
 * MoreItemListener skips a tap on a null slot or on any position past the table's end, so the
 * string array and the table may differ in length. The page hides the left top-bar button and
 * turns on double-back exit; shareApp builds a plain-text send intent and offers it through the
 * system chooser.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.ui.activity.FuncHearingCircleActivity;
import com.garratra.hearing.ui.adapter.CommonListAdapter;
import com.garratra.hearing.ui.old.activity.FuncHearingAidActivity;
import com.garratra.hearing.ui.old.activity.MoreAboutActivity;
import com.garratra.hearing.ui.old.activity.MoreFeedbackActivity;
import com.garratra.hearing.ui.old.activity.MoreHelpActivity;
import com.garratra.hearing.ui.old.activity.MoreNoiseActivity;
import com.garratra.hearing.ui.old.activity.MoreSetActivity;
import com.garratra.hearing.util.CommonUtils;
import android.widget.AdapterView;

/**
 * 更多功能
 *
 */
public class TabMoreActivity extends CommonActivity implements View.OnClickListener{
	Context context;
	/** 功能列表 */
	private ListView listView;
	
	private CommonListAdapter adapter;
	String[] itemNames;

	/**
	 * Indexed by list position, with null at slots 5, 7, 8 and 9: tapping entry 6 opens
	 * MoreFeedbackActivity, while tapping entry 5 does nothing.
	 */
	Class[] activityClasses = {
			MoreSetActivity.class,
			MoreNoiseActivity.class,
			FuncHearingAidActivity.class,
			FuncHearingCircleActivity.class,
			MoreHelpActivity.class,
			null,
			MoreFeedbackActivity.class,
			null,
			null,
			null,
			MoreAboutActivity.class};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initList();
	}

	/** 初始化数据 */
	private void initView() {
		context = this;
		// Reuses the mine_about layout, which must contain the listView id looked up in initList.
		View view = LayoutInflater.from(context).inflate(R.layout.mine_about, null);
		setContentView(view);
		initData(view);
		setTopBarTitle("更多");
		hideLeftLayout();
		doubleBackExit = true;
	}

	/** 初始化列表 */
	private void initList() {
		listView = (ListView) findViewById(R.id.listView);
		itemNames = getResources().getStringArray(R.array.More);
		adapter = new CommonListAdapter(context, itemNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MoreItemListener(this));

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.confirm_ok:
				CommonUtils.showToast(context, "取消");
				break;
		}
	}

	// 分享APP
	public void shareApp (){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");

		sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Share");
		sendIntent.putExtra(Intent.EXTRA_TEXT,"I have successfully share my message through my app (分享自city丽人馆)");

		sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser uses this activity's title as its heading, and the user picks which app
		// receives the text.
		startActivity(Intent.createChooser(sendIntent, getTitle()));
	}


	/** Opens the screen of the picked entry; entries without one do nothing. */
	static class MoreItemListener implements AdapterView.OnItemClickListener {
		private final TabMoreActivity activity;

		MoreItemListener(TabMoreActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The length check comes first, so a list longer than the table cannot index past its
			// end; the null check then skips entries that have no screen.
			if (position < activity.activityClasses.length && activity.activityClasses[position] != null) {
				activity.startActivity(new Intent(activity, activity.activityClasses[position]));
			}
		}
	}
}

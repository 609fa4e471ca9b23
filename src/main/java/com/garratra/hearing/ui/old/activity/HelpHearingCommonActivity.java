package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.ui.adapter.CommonListAdapter;
import com.garratra.hearing.ui.adapter.HelpExpandableAdapter;
import com.garratra.hearing.ui.view.expandable.ExpandableLayoutListView;

/**
 * 听力常识
 * 
 * @className HelpHearingCommonActivity.java
 * 
 */
public class HelpHearingCommonActivity extends CommonActivity implements View.OnClickListener {
	/**
	 * Shows hearing basics as an expandable list whose content comes entirely from
	 * HelpExpandableAdapter.
	 */
	private Context context;
	private ListView listView;
	private CommonListAdapter adapter;
	private String[] items;

	private View headerView;

	private int refreshDelay = 3000;
	private final String[] sampleItems = { "Hello", "World", "Android", "is", "Awesome", "World", "Android", "is",
			"Awesome", "World", "Android", "is", "Awesome", "World", "Android", "is", "Awesome" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
	}

	private void initContent() {
		context = this;
		View contentView = LayoutInflater.from(context).inflate(R.layout.help_hearing_common, null);
		setContentView(contentView);
		// The list is bound on the inflated view before initData runs on it.
		bindList(contentView);
		initData(contentView);
		String[] array = getResources().getStringArray(R.array.Help_array);
		// Help_array holds the help screen titles: 0 FAQ, 1 this screen, 2 audiogram, 3 test, 4
		// association.
		setTopBarTitle(array[1]);
		doubleBackExit = false;
	}

	private void bindList(View view) {
		ExpandableLayoutListView expandableListView = (ExpandableLayoutListView) view.findViewById(R.id.listview);
		HelpExpandableAdapter adapter = new HelpExpandableAdapter(context);
		// The adapter is local, so only the list view keeps a reference to it.
		expandableListView.setAdapter(adapter);
	}
}

/*
 * Shows the help menu. It inflates the shared list layout, sets the title from the fifth entry of
 * the More string array, then fills the ListView with the Help_array strings through
 * HelpListAdapter. Item taps go to HelpItemClickListener, which is given this activity. onCreate
 * runs initLayout before initList because findViewById only finds the list once the content view
 * is set.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.adapter.HelpListAdapter;

/**
 * 帮助列表
 */
public class MoreHelpActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	private HelpListAdapter helpAdapter;
	private String[] helpItems;
	Context context;

	/**
	 * Five help activity classes kept in a fixed order, from the FAQ screen to the association
	 * screen.
	 */
	Class[] helpClasses = new Class[] { HelpFAQActivity.class,
			HelpHearingCommonActivity.class, HelpAudiogramActivity.class,
			HelpTestActivity.class, HelpAssociationActivity.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		initList();
	}

	private void initLayout() {
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.common_list_view, null);
		setContentView(view);
		initData(view);
		String title = getResources().getStringArray(R.array.More)[4];
		setTitleText(title);
		isHomePage = false;
	}

	private void initList() {
		listView = (ListView) findViewById(R.id.listView);

		helpItems = getResources().getStringArray(R.array.Help_array);

		helpAdapter = new HelpListAdapter(context, helpItems);
		listView.setAdapter(helpAdapter);
		// The listener receives the activity itself, so it can reach the activity's fields and
		// context.
		listView.setOnItemClickListener(new HelpItemClickListener(this));
	}
}

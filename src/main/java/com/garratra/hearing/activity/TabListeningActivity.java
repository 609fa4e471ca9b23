/*
 * Sets up the hearing-test tab. initView inflates tab_listening and sets up the top bar as a tab
 * page, then initList fills the list from listening_array through HelpListAdapter and hands clicks
 * to a ListeningItemListener built with this activity.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.adapter.HelpListAdapter;
import com.garratra.hearing.fragment.ListeningTestFragmentOld;

/**
 * 听力测试 界面
 *
 */
public class TabListeningActivity extends BaseActivity{
	Context context;
	/** 功能列表 */
	private ListView listView;
	
	private HelpListAdapter adapter;
	private String[] itemNames;
	/**
	 * Classes for the list entries, in list order; the first two entries name the same class.
	 */
	Class[] activityClasses = {
			ListeningTestFragmentOld.class,
			ListeningTestFragmentOld.class,
			ListeningInterestActivity.class,
			ListeningQuestionnaireActivity.class};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initList();
	}

	/** 初始化数据 */
	private void initView() {
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.tab_listening, null);
		setContentView(view);
		initData(view);
		setTopTitle("听力测试");
		initTabTopBar();
		isTabPage = true;
	}

	/** 初始化列表 */
	private void initList() {
		listView = (ListView) findViewById(R.id.listView);
		itemNames = getResources().getStringArray(R.array.listening_array);
		adapter = new HelpListAdapter(context, itemNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListeningItemListener(this));
		
	}


}

/*
 * Lists help topics and opens the matching help screen when a row is tapped. The titles come from
 * Help_array and the target screens from helpActivities, and the two are matched by list position,
 * so they have to stay in the same order.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.ui.adapter.CommonListAdapter;

/**
 * 帮助
 */
public class MoreHelpActivity extends CommonActivity implements View.OnClickListener{
	private Context context ;
	private ListView listView;
	private CommonListAdapter adapter;
	
	
	private String[] helpTitles;
	/**
	 * Entry i here opens for the i-th title of Help_array. The array has five entries, so a sixth
	 * title would index past its end.
	 */
	private Class[] helpActivities = {
			HelpFAQActivity.class,
			HelpHearingCommonActivity.class,
			HelpAudiogramActivity.class,
			HelpTestActivity.class,
			HelpAssociationActivity.class
			};
	
	@Override
	public void onCreate(Bundle saveInstanceState){
		super.onCreate(saveInstanceState);
		setupView();
		setupList();
	}

	private void setupView(){
		context = MoreHelpActivity.this;
		
		View view = LayoutInflater.from(context).inflate(R.layout.common_list_view,null);
		setContentView(view);
		
		initData(view);
		setTopBarTitle(getResources().getStringArray(R.array.More)[4]);
		doubleBackExit = false;
	}
	
	private void setupList(){
		// listView comes from the activity's view tree, which setupView has just set.
		listView = (ListView) findViewById(R.id.listView);
		helpTitles = getResources().getStringArray(R.array.Help_array);
		adapter = new CommonListAdapter(context,helpTitles);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				if(helpActivities[position]!= null){
					Intent intent = new Intent(context,helpActivities[position]);
					startActivity(intent);
				}
			}
		});
	}
}

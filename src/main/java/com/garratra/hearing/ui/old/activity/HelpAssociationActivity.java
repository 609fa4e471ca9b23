/*
 * Shows the association help topics as a plain list and opens a detail screen for the tapped one.
 * onCreate builds the layout and title before the list, because initList looks up the listView
 * inside the content that initContent installs. Only the tapped row's index is passed on. The
 * detail screen uses that index to pick both its title and its section, so the order of
 * Help_association must match the order of that screen's sections.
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
 * @className HelpAssociationActivity.java
 * 
 */
public class HelpAssociationActivity extends CommonActivity implements View.OnClickListener {
	private Context context;
	private ListView listView;
	private CommonListAdapter adapter;
	private String[] items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		initList();
	}

	private void initContent() {
		context = this;
		View contentView = LayoutInflater.from(context).inflate(R.layout.common_list_view, null);
		setContentView(contentView);
		initData(contentView);
		String[] array = getResources().getStringArray(R.array.Help_array);
		setTopBarTitle(array[4]);
		hideLeftText();
		doubleBackExit = false;
	}

	private void initList() {
		listView = (ListView) findViewById(R.id.listView);
		items = getResources().getStringArray(R.array.Help_association);
		adapter = new CommonListAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HelpAssociationActivity.this.context, HelpAssociationInfoActivity.class);
				Bundle bundle = new Bundle();
				// The key "position" must match the one HelpAssociationInfoActivity reads.
				bundle.putInt("position", position);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

}

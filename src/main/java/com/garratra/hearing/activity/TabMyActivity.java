/*
 * Shows the "my" tab, whose list entries depend on the stored version setting: version 1 reads
 * My_Home, and any other value reads My_Professional. The list and its adapter are rebuilt on
 * every onResume rather than in onCreate, so a change to the setting shows when the user comes
 * back to this tab. A tap goes through MyItemListener to onMenuItemClick, which maps the position
 * to a screen using the same version test. Both string arrays must therefore keep the order that
 * switch expects.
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
import com.garratra.hearing.ui.activity.MineTestRecordActivity;
import com.garratra.hearing.ui.activity.MyAccountActivity;
import com.garratra.hearing.ui.activity.MyUserInfoActivity;
import com.garratra.hearing.ui.adapter.CommonListAdapter;
import com.garratra.hearing.ui.old.activity.HearingMineActivity;
import android.widget.AdapterView;

/**
 * 我的
 * @category 根据不同的角色，跳转不同的页面
 */
public class TabMyActivity extends CommonActivity {
	private Context context;

	private ListView listView;
	private CommonListAdapter adapter;
	private String[] itemNames;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/** 初始化数据 */
	private void initView() {
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.tab_my, null);
		setContentView(view);
		doubleBackExit = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, including the first one after onCreate, so each time a new adapter
		// and listener replace the old ones.
		initList();
	}

	/** 初始化列表 */
	private void initList() {
		listView = (ListView) findViewById(R.id.listView);

		if (settings.getVersion() == 1) {
			itemNames = getResources().getStringArray(R.array.My_Home);
		} else {
			itemNames = getResources().getStringArray(R.array.My_Professional);
		}
		
		adapter = new CommonListAdapter(context, itemNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyItemListener(this));
	}

	/**
	 * Maps a list position to a screen. For version 1: 0 account, 1 user info, 2 nothing, 3 my
	 * hearing aid, 4 test record, 5 change password. For other versions: 0 account, 1 user info, 2
	 * my hearing aid, 3 test record, 4 and 5 change password. Any other position does nothing.
	 */
	public void onMenuItemClick(int position) {
		switch (position) {
			case 0:
				// 我的账户
				Intent accIntent = new Intent(context, MyAccountActivity.class);
				startActivity(accIntent);
				break;
			case 1:
				// 个人信息
				Intent infoIntent = new Intent(context, MyUserInfoActivity.class);
				startActivity(infoIntent);
				break;
			case 2:
				// 我的助听器
				if(settings.getVersion() != 1) {
					Intent hearingIntent = new Intent(context, HearingMineActivity.class);
					startActivity(hearingIntent);
				}
				break;
			case 3:
				if(settings.getVersion() == 1){
					Intent hearingIntent = new Intent(context, HearingMineActivity.class);
					startActivity(hearingIntent);
				} else {
					// 测试记录
					Intent recordIntent = new Intent(context, MineTestRecordActivity.class);
					startActivity(recordIntent);
				}
				break;
			case 4:
				if (settings.getVersion() == 1) {
					// 测试记录
					Intent recordIntent = new Intent(context, MineTestRecordActivity.class);
					startActivity(recordIntent);
				} else {
					Intent editIntent = new Intent(context, MyUpdatePasswordActivity.class);
					startActivity(editIntent);
				}
				break;
			case 5:
				Intent editIntent = new Intent(context, MyUpdatePasswordActivity.class);
				startActivity(editIntent);
				break;
			default:
				break;
		}

		if (settings.getVersion() == 1) {

		}
	}

	/** Hands the picked entry to onMenuItemClick. */
	static class MyItemListener implements AdapterView.OnItemClickListener {
		private final TabMyActivity activity;

		MyItemListener(TabMyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			activity.onMenuItemClick(position);
		}
	}
}

/*
 * Shows the user's saved hearing-aid shops in a list with a count, and lets the user delete them.
 * onCreate sets up the layout and top bar, then builds the list and requests page 1 from the
 * server. The callback turns the returned rows into models appended to hearingAids, and refresh
 * pushes that list to the adapter and the count label. The adapter is given handler, and row
 * actions arrive on it as messages: delete a row, open a map at the shop's coordinates, or show a
 * toast. The top-bar button switches the adapter between normal and delete mode.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.HearingAidModel;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.adapter.HearingAidAdapter;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.JsonResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class HearingMineActivity extends CommonActivity {
	private Context context;
	private ListView listView;
	private HearingAidAdapter adapter;
	/**
	 * Backing list shared with the adapter: parseHearingAids appends to it and deleteHearing
	 * removes from it by index, so adapter positions and list indices must stay aligned.
	 */
	private List<HearingAidModel> hearingAids;
	private TextView countText;

	/**
	 * Page number sent to the server; this class only ever requests page 1.
	 */
	private int page = 1;
	/**
	 * True while the top bar shows the finish label and the adapter is in delete mode.
	 */
	private boolean editing = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initList();
	}

	private void initView() {
		context = this;
		View layout = LayoutInflater.from(context).inflate(
				R.layout.hearingaid_mine, null);
		setContentView(layout);
		initData(layout);
		String[] array = getResources().getStringArray(R.array.hearingAid_array);
		setTopBarTitle(array[0]);
		setTopBarRight(getString(R.string.mine_edit), -1);
		doubleBackExit = false;
	}

	private void initList() {
		countText = (TextView) findViewById(R.id.hearing_mine_num);
		listView = (ListView) findViewById(R.id.listView);
		hearingAids = new ArrayList<HearingAidModel>();
		adapter = new HearingAidAdapter(context, hearingAids, handler);
		adapter.setEditMode(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		// The list view and adapter must exist before this request goes out, because the callback
		// fills hearingAids and calls refresh, which touches countText and adapter.
		loadPage(page);
	}

	public void loadPage(int page) {
		RequestParams params = new RequestParams();
		// Asks for page number page with 10 rows per page.
		params.put("page", page);
		params.put("rows", 10);
		String url = AppConfig.SERVER_URL + "/app/user/getMyHearingShop";
		HttpHelper.postWithLoading(context, params, url,
				new DefaultResponseCallback() {

					@Override
					public void onSuccessModel(ResponseModel model,
							String msg, int code) {
						// A code of 0 means success; any other code shows the server's message as
						// a toast and leaves the list unchanged.
						if (code == 0) {
							Vector<HashMap<String, Object>> maps = model.getMaps();
							parseHearingAids(maps);
						} else {
							CommonUtils.showToast(context, msg);
						}
					}
				});
	}

	/**
	 * Rows are appended to hearingAids without clearing it first. A row whose longitude or latitude
	 * is null or not numeric keeps the default coordinates. The thumbnail URL is the "breviaryPath"
	 * field of the JSON text held in "images".
	 */
	public void parseHearingAids(Vector<HashMap<String, Object>> maps) {
		if (maps != null && maps.size() > 0) {
			for (int i = 0; i < maps.size(); i++) {
				HashMap<String, Object> map = maps.get(i);
				HearingAidModel hearingAid = new HearingAidModel();
				hearingAid.setHearing_id((String) map.get("id"));
				hearingAid.setHearing_nama((String) map.get("name"));
				hearingAid.setHearing_address((String) map.get("address"));
				hearingAid.setHearing_phone((String) map.get("phone"));
				hearingAid.setHearing_coordinates((String) map.get("longitude"), (String) map.get("latitude"));
				String images = (String) map.get("images");
				String url = JsonResponseParser.getJsonField(images, "breviaryPath");
				hearingAid.setHearing_url(url);
				hearingAids.add(hearingAid);
			}
		}
		// Runs even when no rows came back, so an empty first load still sets the count label, to
		// 0.
		refresh();
	}

	public void refresh() {
		if (this.hearingAids != null) {
			int num = this.hearingAids.size();
			// Both branches write the same formatted count, so the label shows the row count even
			// when it is zero.
			if (num > 0) {
				countText.setText(String.format(
						getString(R.string.hearing_selected_num), num));
			} else {
				countText.setText(String.format(
						getString(R.string.hearing_selected_num), num));
			}
			adapter.setHearingAids(hearingAids);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Looks up the shop id at position and sends a delete request with that id, the delete URL and
	 * the parameter key name.
	 */
	public void deleteHearing(final int position) {
		String hearingId = hearingAids.get(position).getHearing_id();
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", hearingId);
		params.put("url", AppConfig.SERVER_URL + "/app/user/deleteMyHearingShop");
		params.put("key", "hearingShopID");
		HttpHelper.deleteItem(context, params,
				new DefaultResponseCallback() {
			@Override
			public void onFinish() {
				super.onFinish();
				// The row is removed and the view refreshed in onFinish rather than in a success
				// branch; position is the index captured when the delete message arrived.
				hearingAids.remove(position);
				refresh();
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message codes: 1 deletes the row at arg1, 2 opens the map screen for that row, and 3
			// shows a fixed toast.
			if (msg.what == 1) {
				int position = msg.arg1;
				deleteHearing(position);
			} else if (msg.what == 2) {
				int position = msg.arg1;
				Intent intent = new Intent(context, MapBaseDemo.class);
				Bundle bundle = new Bundle();
				// The map screen receives longitude under x and latitude under y.
				bundle.putDouble("x", hearingAids.get(position).getHearing_longitude());
				bundle.putDouble("y", hearingAids.get(position).getHearing_latitude());
				intent.putExtras(bundle);
				startActivity(intent);
			} else if (msg.what == 3) {
				int hearingId = msg.arg1;
				CommonUtils.showToast(context, "详细信息" );
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topBar_right_layout:
			// Each tap flips editing, swaps the label between edit and finish, and redraws the
			// list in the matching delete mode.
			if (editing) {
				editing = false;
				setTopBarRight(getString(R.string.mine_edit), -1);
			} else {
				editing = true;
				setTopBarRight(getString(R.string.mine_finish), -1);
			}
			adapter.setDeleteMode(editing);
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}

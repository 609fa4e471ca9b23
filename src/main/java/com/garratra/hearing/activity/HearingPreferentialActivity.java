/*
 * Lists promotion messages and opens each one's detail page in a web view. bindList sets up the
 * list and at once requests page 1 with 10 rows. onMessagesLoaded maps each returned row into a
 * HearingEntry, putting the title into the name field and imgUrl into the image field, and appends
 * it to items. openDetail takes the tapped entry's id to build the detail URL.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.adapter.MessageAdapter;
import com.garratra.hearing.entity.HearingEntry;
import com.garratra.hearing.entity.ResponseData;
import com.garratra.hearing.util.AppUtils;
import com.b.a.a.ak;
import com.garratra.hearing.http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/** 助听器优惠 */
public class HearingPreferentialActivity extends BaseActivity {
	Context context;
	private ListView listView;
	private MessageAdapter adapter;
	private List<HearingEntry> items;
	/**
	 * Used only for the first request; onMessagesLoaded never clears items, so each loaded page is
	 * appended.
	 */
	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		bindList();
	}

	private void initContent() {
		context = this;
		View view = LayoutInflater.from(context).inflate(
				R.layout.common_list_view_full, null);
		setContentView(view);
		initData(view);
		// Title is entry 2 of the shared title array.
		String title = getResources().getStringArray(R.array.hearingAid_array)[2];
		setTopTitle(title);
		defaultEnabled = false;
	}

	private void bindList() {
		items = new ArrayList<HearingEntry>();
		listView = (ListView) findViewById(R.id.listView);
		adapter = new MessageAdapter(context, items);
		listView.setAdapter(adapter);
		// setDivider resets the divider height, so the height must be set after it; rows end up
		// spaced by the small padding with nothing drawn between them.
		listView.setDivider(null);
		listView.setDividerHeight((int) getResources().getDimension(
				R.dimen.common_padding_small));
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				openDetail(position);
			}
		});
		loadMessages(page);
	}

	/** 加载优惠信息 */
	public void loadMessages(int page) {
		ak params = new ak();
		params.a("page", page);
		params.a("rows", 10);
		HttpClient
				.post(context,
						params,
						"http://203.0.113.10:8080/tlyht/user/pageAdvertisingMessage",
						new AdvertisingMessageCallback(this));
	}

	/** 回调 */
	public void onMessagesLoaded(ResponseData data) {
		Vector<HashMap<String, Object>> list = data.getDataList();
		// An empty or missing list changes nothing; otherwise rows are appended after those
		// already held.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				HashMap<String, Object> map = list.get(i);
				AppUtils.log("content=="+ map.get("content"));
				HearingEntry entry = new HearingEntry();
				entry.setId((String) map.get("id"));
				entry.setContent((String) map.get("content"));
				entry.setName((String) map.get("title"));
				entry.setAddress((String) map.get("address"));
				entry.setPhone((String) map.get("phone"));
				entry.setImage((String) map.get("imgUrl"));
				items.add(entry);
			}
			adapter.setData(items);
			adapter.notifyDataSetChanged();
		}
	}

	/** 查看优惠信息 */
	public void openDetail(int position) {

		// The entry id picks the message on the detail URL, which opens in WebViewActivity under a
		// fixed title meaning promotion details.
		String hearingActivityID = items.get(position).getId();
		String shopID = items.get(position).getName();

		String url = "http://203.0.113.10:8080/tlyht/user/detailsAdvertisingMessage?id="
				+ hearingActivityID;
		Intent intent = new Intent(context, WebViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", "优惠详情");
		intent.putExtras(bundle);
		startActivity(intent);
	}
}

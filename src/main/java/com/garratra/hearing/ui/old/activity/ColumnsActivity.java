/*
 * Shows the news items of one column in a list and opens a web page for a tapped item.
 * setupListView creates the row store and asks ServerApi to load the column's news, with
 * dataHandler as the reply target. Each reply replaces newsList and rebuilds the adapter from it.
 * openArticle reads the tapped row from newsList, derives an image address and body text with
 * fallbacks, and passes them to WebViewActivity with the title and a page address.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.NewsItem;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.ServerApi;
import com.garratra.hearing.ui.adapter.TabNewsAdapter;
import com.garratra.hearing.util.JsonResponseParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

public class ColumnsActivity extends CommonActivity {

	private String columnId;
	/**
	 * Raw rows as delivered by the load request. openArticle indexes it by list position, so its
	 * order must match the adapter's items.
	 */
	private Vector<HashMap<String, Object>> newsList;
	private TabNewsAdapter columnAdapter;
	private Context context;

	public static final int MSG_DATA_LOADED = 1;
	private Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DATA_LOADED:
				newsList.clear();
				// The message object is cast to a Vector of row maps, and its rows are copied into
				// newsList rather than the Vector being kept.
				newsList.addAll((Vector<HashMap<String, Object>>) msg.obj);
				onDataLoaded();
				break;
			}
		};

	};

	private void onDataLoaded() {
		// Skips the rebuild once the activity is destroyed.
		if (isDestroyed())
			return;
		// Each reply (a cached one, then the server's) replaces the rows; "images" is JSON text.
		columnAdapter = new TabNewsAdapter(this, Glide.with(this));
		Gson gson = new Gson();
		for (HashMap<String, Object> info : newsList) {
			// Each row map is turned into a JSON tree so its "images" text can be swapped for
			// parsed JSON before Gson maps the row onto NewsItem.
			JsonObject row = gson.toJsonTree(info).getAsJsonObject();
			row.add("images", JsonParser.parseString(String.valueOf(info.get("images"))));
			columnAdapter.addNews(Collections.singletonList(gson.fromJson(row, NewsItem.class)));
		}
		((ListView) findViewById(R.id.columns_lv)).setAdapter(columnAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		View view = LayoutInflater.from(this).inflate(
				R.layout.columns_layout, null);
		setContentView(view);
		columnId = getIntent().getStringExtra("id");
		String title = getIntent().getStringExtra("title");
		initData(view);
		setTopBarTitle(title);
		setupListView();
	}

	@Override
	protected void onDestroy() {
		// Clears queued replies so none reaches onDataLoaded after destruction.
		dataHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void setupListView() {

		// newsList must exist before the load request goes out, since the handler clears it on the
		// first reply.
		newsList = new Vector<HashMap<String, Object>>();

		ListView lv = (ListView) findViewById(R.id.columns_lv);
		columnAdapter = new TabNewsAdapter(this, Glide.with(this));
		lv.setAdapter(columnAdapter);

		// 从网络获取数据
		ServerApi.loadNewsByTopic(this, dataHandler, columnId);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 打开网页界面
				openArticle(position);
			}
		});
	}

	public void openArticle(int position) {

		Intent intent = new Intent(context, WebViewActivity.class);
		Bundle bundle = new Bundle();

		String id = (String) (newsList.get(position).get("id"));
		String title = (String) (newsList.get(position).get("title"));

		HashMap<String, Object> info = newsList.get(position);

		ResponseModel imagesJson = JsonResponseParser.parse((String) info
				.get("images"));
		Vector<HashMap<String, Object>> items = imagesJson.getMaps();
		if (items != null && items.size() > 0) {
			HashMap<String, Object> image = items.get(0);
			String breviaryPath = (String) image.get("breviaryPath");

			// The thumbnail path is preferred. An empty value or the text "null" falls back to the
			// image's full "path", and both are joined to SERVER_URL plus "/app/".
			if (!TextUtils.isEmpty(breviaryPath) && !breviaryPath.equals("null"))
				breviaryPath = AppConfig.SERVER_URL + "/app/" + breviaryPath;
			else
				breviaryPath = AppConfig.SERVER_URL + "/app/" + image.get("path");

			bundle.putString("imageUrl", breviaryPath);
		}

		String content = (String) info.get("content");

		// When "content" is empty, the body comes from the first entry of the "contents" JSON. The
		// title stands in when that entry is missing, empty or "null".
		if (TextUtils.isEmpty(content)) {
			ResponseModel json = JsonResponseParser.parse((String) info
					.get("contents"));
			Vector<HashMap<String, Object>> contentsItems = json.getMaps();
			if (contentsItems != null && contentsItems.size() > 0) {
				HashMap<String, Object> contents = contentsItems.get(0);
				content = (String) contents.get("content");

				if (TextUtils.isEmpty(content) || content.equals("null"))
					content = title;
			} else
				content = title;
		}

		bundle.putString("content", content);
		// The page address carries the row id as a query parameter.
		bundle.putString("url", AppConfig.SERVER_URL + "/app/user/news_html?id=" + id);

		bundle.putString("title", title);
		intent.putExtras(bundle);

		// The reward request goes out before the web page opens, on every tap.
		ServerApi.readTaskReward(context);
		startActivity(intent);
	}

}

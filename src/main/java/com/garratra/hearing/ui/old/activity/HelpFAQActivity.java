/*
 * Lists frequently asked questions fetched from the server ten at a time and opens each answer as
 * a web page. loadPage posts a page number. Its callback appends the parsed rows to faqList, which
 * the adapter displays, and then advances page. The page and allLoaded fields are shared between
 * the scroll listener and the network callback, and a response only counts when it answers the
 * page still expected.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.HearingAidModel;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.adapter.FaqAdapter;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.JsonResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class HelpFAQActivity extends CommonActivity implements View.OnClickListener, AbsListView.OnScrollListener {
	private Context context;
	private ListView listView;
	/**
	 * One-based number of the next page to request; it only advances when a response for that page
	 * arrives.
	 */
	private int page = 1;
	/**
	 * Set once the server reports no items, a page adds nothing, or the list reaches the reported
	 * total; after that, no more pages are requested.
	 */
	private boolean allLoaded = false;
	private FaqAdapter adapter;
	private List<HearingAidModel> faqList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		initList();
	}

	private void initContent() {
		context = this;
		View contentView = LayoutInflater.from(context).inflate(R.layout.help_faq, null);
		setContentView(contentView);
		initData(contentView);

		String[] array = getResources().getStringArray(R.array.Help_array);
		setTopBarTitle(array[0]);
		doubleBackExit = false;
	}

	private void initList() {
		listView = (ListView) findViewById(R.id.listView);
		listView.setDivider(null);
		// Removing the divider and then setting its height leaves an empty gap of small padding
		// between rows.
		listView.setDividerHeight((int) getResources().getDimension(R.dimen.common_padding_small));
		faqList = new ArrayList<HearingAidModel>();
		adapter = new FaqAdapter(context, faqList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openDetail(position);
			}
		});
		listView.setOnScrollListener(this);

		loadPage(page);

	}

	public void loadPage(final int nextPage) {
		RequestParams toParams = new RequestParams();
		toParams.put("page", nextPage);
		toParams.put("rows", 10);
		HttpHelper.postWithLoading(context, toParams, AppConfig.SERVER_URL + "/tlyht/user/commonQuestion/page",
				new DefaultResponseCallback() {

			@Override
			public void onSuccessModel(ResponseModel responseModel, String message, int errorCode) {
				// Drops a stale response. For example, if page 2 was requested twice, the first
				// reply moves page to 3 and the second reply is ignored.
				if (nextPage != page) {
					return;
				}
				if (responseModel.getAllcount() > 0) {
					int before = faqList.size();
					appendFaqs(responseModel);
					page++;
					// Example: with a total of 23, pages add 10, 10 and 3 rows, and after the
					// third the size 23 reaches the total. A page that adds no rows also ends
					// loading, even if the total is larger.
					if (faqList.size() == before || faqList.size() >= responseModel.getAllcount()) {
						allLoaded = true;
					}
				} else {
					// A zero total means there is nothing to list, so the server's message is
					// shown instead.
					allLoaded = true;
					CommonUtils.showToast(context, message);
				}
			}
		});
	}

	public void appendFaqs(ResponseModel responseModel) {
		Vector<HashMap<String, Object>> objects = responseModel.getMaps();
		if (objects != null && objects.size() > 0) {
			for (int i = 0; i < objects.size(); i++) {
				HashMap<String, Object> gameMap = objects.get(i);
				HearingAidModel hearingAidModel = new HearingAidModel();
				hearingAidModel.setHearing_id((String) gameMap.get("id"));
				String contents = (String) gameMap.get("contents");
				// The contents and images fields are JSON strings; only their content and
				// breviaryPath fields are kept.
				String faqContent = JsonResponseParser.getJsonField(contents, "content");
				hearingAidModel.setHearing_content(faqContent);
				hearingAidModel.setHearing_nama((String) gameMap.get("title"));
				String images = (String) gameMap.get("images");
				String imgPath = JsonResponseParser.getJsonField(images, "breviaryPath");
				hearingAidModel.setHearing_url(imgPath);
				faqList.add(hearingAidModel);
			}
			adapter.setHearingAids(faqList);
			adapter.notifyDataSetChanged();
		}
	}

	public void openDetail(int position) {
		String id = faqList.get(position).getHearing_id();
		String title = faqList.get(position).getHearing_nama();
		// The answer is a page built on the server and addressed by the question id; the title is
		// passed along with it.
		String url = AppConfig.SERVER_URL + "/tlyht/user/commonQuestion_html?id=" + id;
		Intent intnet = new Intent(context, WebViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", title);
		intnet.putExtras(bundle);
		startActivity(intnet);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// When scrolling stops with the last row in view, the following page is requested.
			// Each such stop asks for the next page not yet loaded, until all pages are loaded.
			if (!allLoaded && view.getLastVisiblePosition() == view.getCount() - 1) {
				loadPage(page);
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}

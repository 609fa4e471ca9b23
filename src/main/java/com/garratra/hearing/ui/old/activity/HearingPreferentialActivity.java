/*
 * Lists promotional offers fetched from the server and opens each offer's detail page in a WebView
 * screen. onCreate inflates a full-screen list, titles it with the third entry of the shared title
 * array, attaches the adapter to adverts and requests page 1. Each offer row is mapped onto a
 * HearingAidModel, with its title stored as the name and imgUrl as the image URL, and appended to
 * adverts. Tapping a row builds a detail URL from the offer id and starts WebViewActivity with
 * that URL and a fixed title.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.HearingAidModel;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.adapter.HearingPreferentialAdapter;
import com.garratra.hearing.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class HearingPreferentialActivity extends CommonActivity {
	private Context context;
	private ListView listView;
	private HearingPreferentialAdapter adapter;
	private List<HearingAidModel> adverts;

	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		initViews();
	}

	private void initLayout() {
		context = this;
		View layout = LayoutInflater.from(context).inflate(R.layout.common_list_view_full, null);
		setContentView(layout);
		initData(layout);
		String[] array = getResources().getStringArray(R.array.hearingAid_array);
		setTopBarTitle(array[2]);
		doubleBackExit = false;
		
	}
	
	private void initViews() {
		adverts = new ArrayList<HearingAidModel>();
		listView = (ListView) findViewById(R.id.listView);
		adapter = new HearingPreferentialAdapter(context, adverts);
		listView.setAdapter(adapter);
		//设置分隔符
		listView.setDivider(null);
		listView.setDividerHeight((int)getResources().getDimension(R.dimen.common_padding_small));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				openDetail(position);
			}
		});
		// Only page 1 is requested, with 10 rows.
		loadPage(page);
	}
	
	public void loadPage(int page) {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("rows", 10);
		String url = AppConfig.SERVER_URL + "/app/user/pageAdvertisingMessage";
		HttpHelper.postWithLoading(context, params, url,
				new DefaultResponseCallback() {

					@Override
					public void onSuccessModel(ResponseModel model,
							String msg, int code) {
						// Success is judged by the total count being above zero, not by the
						// response code; otherwise the server's message is shown as a toast.
						if (model.getAllcount() > 0 ) {
							showAdverts(model);
						} else {
							CommonUtils.showToast(context, msg);
						}
					}
				});
	}
	
	public void showAdverts(ResponseModel model) {
		Vector<HashMap<String, Object>> maps = model.getMaps();
		if (maps != null && maps.size() > 0) {
			// Rows are appended without clearing adverts first.
			for (int i = 0; i < maps.size(); i++) {
				HashMap<String, Object> map = maps.get(i);
				HearingAidModel hearingAidModel = new HearingAidModel();
				hearingAidModel.setHearing_id((String)map.get("id"));
				hearingAidModel.setHearing_content((String)map.get("content"));
				hearingAidModel.setHearing_nama((String)map.get("title"));
				hearingAidModel.setHearing_address((String)map.get("address"));
				hearingAidModel.setHearing_phone((String)map.get("phone"));
				hearingAidModel.setHearing_url((String)map.get("imgUrl"));
				adverts.add(hearingAidModel);
			}
			adapter.setHearingAids(adverts);
			adapter.notifyDataSetChanged();
		}
	}
	
	public void openDetail(int position) {
		String id = adverts.get(position).getHearing_id();
		String title = adverts.get(position).getHearing_nama();
		
		// The title passed on is this fixed string, whatever the offer's own title is.
		title = "优惠详情";
		// The offer id is added as the id query parameter; for id 42 the URL ends in
		// /app/user/detailsAdvertisingMessage?id=42.
		String loadUrl = AppConfig.SERVER_URL + "/app/user/detailsAdvertisingMessage" + "?id=" +  id;
		
		Intent intent = new Intent(context, WebViewActivity.class);
		Bundle bundle = new Bundle();
		// The detail URL and title are passed under the keys url and title.
		bundle.putString("url", loadUrl);
		bundle.putString("title", title);
		
		intent.putExtras(bundle);
		startActivity(intent);
	}
}

package com.garratra.hearing.ui.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.adapter.RecordAdapter2;
import com.garratra.hearing.entity.ResponseData;
import com.garratra.hearing.net.HttpClient;
import com.garratra.hearing.util.AppUtils;

import java.util.HashMap;
import java.util.Vector;

public class FunTreatmentRecordActivity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	private ListView recordListView;
	private RecordAdapter2 recordAdapter;

	private Vector<HashMap<String, Object>> records;

	private boolean editMode = false;

	private Handler handler = new RecordHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View parentView = LayoutInflater.from(FunTreatmentRecordActivity.this)
				.inflate(R.layout.common_list_view_full, null);
		setContentView(parentView);

		setupViews(parentView);
	}

	private void setupViews(View parentView) {
		context = this;
		initData(parentView);
		setTitleText("我的评测记录");
		bindViews(parentView);
	}

	private void bindViews(View parentView) {
		recordListView = (ListView) parentView.findViewById(R.id.listView);
		recordListView.setDivider(null);
		records = new Vector<HashMap<String, Object>>();
		recordAdapter = new RecordAdapter2(context, records, handler);
		recordListView.setAdapter(recordAdapter);
		recordListView.setOnItemClickListener(new RecordItemClickListener(
				this));

		requestRecords();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topBar_right_layout:
			if (editMode) {
				editMode = false;
				setTopBarRight(getString(R.string.mine_edit), -1);
			} else {
				editMode = true;
				setTopBarRight(getString(R.string.mine_finish), -1);
			}
			recordAdapter.editMode = editMode;
			recordAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	public void loadRecords(Vector<HashMap<String, Object>> objects) {

	}

	public void handleIndex(int index) {
		
	}

	public void requestRecords() {
		ak params = new ak();
		params.a("id", "003");
		HttpClient.post(
				context,
				params,
				AppConfig.SERVER_URL + "/tlyht/user/user2Paper",
				new RecordRequestCallback(this));
	}

	public void showRecords(ResponseData data) {
		records = data.getList();
		if (records != null && records.size() > 0) {
			recordAdapter.setData(records);
			recordAdapter.notifyDataSetChanged();
		} else {
			AppUtils.showToast(context, getString(R.string.data_null));
		}
	}

}

/*
 * Shows the user's evaluation records fetched from the server in a list and opens a result screen
 * for the tapped one. Startup runs onCreate, setupViews, bindViews and then requestRecords. The
 * reply comes back through RecordRequestCallback into showRecords, which hands the rows to
 * RecordAdapter2. A row opens either through a list click or through a Handler message from the
 * adapter carrying the row index in arg1. Both paths meet in handleIndex. The top-bar button
 * toggles an edit flag held on the adapter and redraws it.
 */
package com.garratra.hearing.ui.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.adapter.RecordAdapter2;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.PaperResultInfo;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.old.activity.TreatmentEvaluatingResultActivity;
import com.garratra.hearing.util.CommonUtils;
import android.os.Message;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Vector;

public class FunTreatmentRecordActivity extends CommonActivity implements
		View.OnClickListener {

	Context context;
	private ListView recordListView;
	private RecordAdapter2 recordAdapter;

	private Vector<HashMap<String, Object>> records;

	private boolean editMode = false;

	/**
	 * Given to the adapter so it can report a row index back through a message.
	 */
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
		// Set before bindViews, which builds the adapter and posts the request with it.
		initData(parentView);
		setTopBarTitle("我的评测记录");
		bindViews(parentView);
	}

	private void bindViews(View parentView) {
		recordListView = (ListView) parentView.findViewById(R.id.listView);
		recordListView.setDivider(null);
		records = new Vector<HashMap<String, Object>>();
		// Starts empty; showRecords later replaces the data.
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
			// The label names what the next tap will do: Finish while editing, Edit otherwise.
			if (editMode) {
				editMode = false;
				setTopBarRight(getString(R.string.mine_edit), -1);
			} else {
				editMode = true;
				setTopBarRight(getString(R.string.mine_finish), -1);
			}
			// The adapter reads the flag while drawing rows, so it is copied over and the list is
			// redrawn.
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
		// Looks the row up through the adapter and passes its three scores, each cast to int, as
		// score1 to score3.
		PaperResultInfo record = recordAdapter.getResult(index);
		startActivity(new Intent(context, TreatmentEvaluatingResultActivity.class)
				.putExtra("score1", (int) record.getFscore()).putExtra("score2", (int) record.getCscore())
				.putExtra("score3", (int) record.getEscore()));
	}

	public void requestRecords() {
		RequestParams params = new RequestParams();
		// Each request sends the fixed id "003".
		params.put("id", "003");
		HttpHelper.postWithLoading(
				context,
				params,
				AppConfig.SERVER_URL + "/tlyht/user/user2Paper",
				new RecordRequestCallback(this));
	}

	public void showRecords(ResponseModel data) {
		// A null or empty reply leaves the adapter's earlier rows in place and only shows a toast.
		records = data.getMaps();
		if (records != null && records.size() > 0) {
			recordAdapter.setData(records);
			recordAdapter.notifyDataSetChanged();
		} else {
			CommonUtils.showToast(context, getString(R.string.data_null));
		}
	}


	/** Hands the adapter's messages (arg1 an index) to handleIndex. */
	static class RecordHandler extends Handler {
		private final FunTreatmentRecordActivity activity;

		RecordHandler(FunTreatmentRecordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// msg.what is not checked; every message is handled as a row index.
			activity.handleIndex(msg.arg1);
		}
	}

	static class RecordItemClickListener implements AdapterView.OnItemClickListener {
		private final FunTreatmentRecordActivity activity;

		RecordItemClickListener(FunTreatmentRecordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			activity.handleIndex(position);
		}
	}

	/** Shows the rows of a successful reply. */
	static class RecordRequestCallback extends DefaultResponseCallback {
		private final FunTreatmentRecordActivity activity;

		RecordRequestCallback(FunTreatmentRecordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
			// Only replies tagged type 0 are shown; others are ignored.
			if (type == 0) {
				activity.showRecords(rspModel);
			}
		}
	}
}

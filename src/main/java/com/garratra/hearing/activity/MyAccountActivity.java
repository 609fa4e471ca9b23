/*
 * Account page that shows the user's balance, opens the recharge screen and lists deal records
 * page by page. loadRecords requests the current page, and the reply is handled by
 * RecordResponseHandler, which is given this activity. addRecords merges each page into the shared
 * records Vector behind RecordAdapter. page and hasMore are package-visible, so the scroll
 * listener and response handler in this package can read and change them. addRecords never
 * advances page itself.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.adapter.RecordAdapter;
import com.garratra.hearing.http.HttpClient;
import com.garratra.hearing.util.AppUtils;

import java.util.HashMap;
import java.util.Vector;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {
	private Button rechargeButton;
	private TextView balanceText;
	private Vector<HashMap<String, Object>> records;
	private RecordAdapter recordAdapter;
	ListView listView;
	private Context context ;

	/**
	 * Becomes false once a short or empty page arrives, marking the end of the records.
	 */
	boolean hasMore = true;
	/**
	 * Pages are 1-based; page 1 is the one that replaces the list instead of extending it.
	 */
	int page = 1;
	private int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
	}

	private void initLayout() {
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.my_account, null);
		setContentView(view);
		initData(view);
		String title = getResources().getStringArray(R.array.My_Professional)[0];
		setTitleText(title);
		isHomePage = false;
		rechargeButton = (Button) findViewById(R.id.my_account_recharge);
		rechargeButton.setOnClickListener(this);
		balanceText = (TextView) findViewById(R.id.my_account_surplus);
		listView = (ListView) findViewById(R.id.listView);
		records = new Vector<HashMap<String, Object>>();
		// The adapter starts on the same Vector that addRecords later fills.
		recordAdapter = new RecordAdapter(context, records, null);
		listView.setAdapter(recordAdapter);
		loadRecords();

		listView.setOnScrollListener(new RecordScrollListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so returning from the recharge screen shows CurrentUser's
		// balance as it is then.
		balanceText.setText("￥" + AppUtils.formatMoney(CurrentUser.getBalance()));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.my_account_recharge:
			Intent intent = new Intent(context,MyAccountRechargeActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 加载记录
	 */
	public void loadRecords() {
		ak params = new ak();
		params.a("page", page);
		// page and rows are sent together, so the server returns at most pageSize records starting
		// at that page.
		params.a("rows", pageSize);
		String url = "http://203.0.113.10:8080/tlyht/user/queryDealRecord";
		HttpClient.sendWithParams(context, params, url, new RecordResponseHandler(this));
	}

	public void addRecords(Vector<HashMap<String, Object>> result) {
		if (result != null && result.size() > 0) {
			// Clearing on page 1 lets a reload from the first page replace old rows rather than
			// duplicate them.
			if (page == 1)
				records.clear();
			records.addAll(result);
			// A page shorter than pageSize is the last one. With pageSize 10, a reply of 7 rows
			// ends paging. A full reply of 10 leaves hasMore true, and only the next, empty reply
			// ends it through the else branch.
			if (result.size() < pageSize) {
				hasMore = false;
			}
			recordAdapter.setData(records);
			recordAdapter.notifyDataSetChanged();
		} else {
			// Null and empty replies are treated alike: paging stops and a "no more data" toast is
			// shown.
			hasMore = false;
			AppUtils.showToast(context, getString(R.string.data_more_no));
		}
	}
}

/*
 * Lists a person's hearing test records and lets a row be opened in the rank or consult report
 * screens, or deleted. On creation it sets the title, with a user_name prefix when viewing someone
 * else. It then builds a list over a still-empty field and POSTs a request for records, adding the
 * id extra when present. onRecordsLoaded swaps the returned list into both the records field and
 * the adapter. deleteRecord, openRankPage and openConsultReport index that field by row position,
 * so they depend on a load that returned rows. The top-right button toggles an edit mode that is
 * copied into the adapter.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.adapter.TestRecordAdapter;
import com.garratra.hearing.entity.ResponseData;
import com.garratra.hearing.net.HttpClient;
import com.garratra.hearing.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 测试记录
 * 
 * 
 */
public class MineTestRecordActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	private ListView listView;
	Vector<HashMap<String, Object>> records;
	TestRecordAdapter recordAdapter;
	LinearLayout listParent;

	/**
	 * Copied into recordAdapter.editMode on every toggle; it starts false to match the initial 编辑
	 * label.
	 */
	private boolean editMode = false;
	/** 查看其他人 */
	private String userName = null;
	// 记录的key
	String[] leftFreqKeys = { "left125hz", "left250hz", "left500hz",
			"left1000hz", "left2000hz", "left4000hz", "left8000hz" };
	/**
	 * Same seven frequencies as leftFreqKeys in the same order, so index i of either array lines
	 * up with freqLabels[i].
	 */
	String[] rightFreqKeys = { "right125hz", "right250hz", "right500hz",
			"right1000hz", "right2000hz", "right4000hz", "right8000hz" };

	// 频率标签
	String[] freqLabels = { "125", "250", "500", "1000", "2000", "4000",
			"8000" };

	private Handler handler = new TestRecordHandler(this);
	String userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = LayoutInflater.from(this).inflate(
				R.layout.common_list_view_full, null);
		setContentView(view);

		setupViews(view);
	}

	private void setupViews(View view) {
		context = this;

		initData(view);

		// Null when the caller is viewing its own records; any other value switches the title to
		// the other-person form.
		userName = getIntent().getStringExtra("user_name");

		if (userName != null) {
			setTopTitle(userName + getString(R.string.other_test_record));
		} else {
			setTopTitle(getString(R.string.mine_test_record));
		}
		setTopRightButton("编辑", -1);

		initListView(view);
	}

	private void initListView(View view) {
		listParent = (LinearLayout) view.findViewById(R.id.listView_parent);

		listView = (ListView) view.findViewById(R.id.listView);

		listView.setSelector(new ColorDrawable(Color.alpha(0)));

		// records is still null at this point; the adapter gets rows later through setData in
		// onRecordsLoaded.
		recordAdapter = new TestRecordAdapter(context, records, handler);

		listView.setAdapter(recordAdapter);
		listView.setOnItemClickListener(new TestRecordItemClickListener(this));
		// The id extra selects whose records to load; null loads without a personID.
		userId = getIntent().getStringExtra("id");

		AppUtils.log("userID===" + userId);
		loadRecords(userId);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.topBar_right_layout:
			// Flips the mode and swaps the label; the adapter field is then set and the list
			// redrawn so every visible row picks up the new mode.
			if (editMode) {
				editMode = false;
				setTopRightButton(getString(R.string.mine_edit), -1);
			} else {
				editMode = true;
				setTopRightButton(getString(R.string.mine_finish), -1);
			}

			recordAdapter.editMode = editMode;
			recordAdapter.notifyDataSetChanged();
			break;
		}

	}

	/** 提交诊断请求 */
	public void submitDiagnosis() {
		String url = "http://203.0.113.10:8080/app/user/diagnose";
		// The fourteen per-ear frequency keys, named as in leftFreqKeys and rightFreqKeys, are
		// each paired with "0", and Base with "1"; DiagnoseResponseHandler gets the reply.
		ak params = new ak();
		params.a("left125hz", "0");
		params.a("left250hz", "0");
		params.a("left500hz", "0");
		params.a("left1000hz", "0");
		params.a("left2000hz", "0");
		params.a("left4000hz", "0");
		params.a("left8000hz", "0");
		params.a("right125hz", "0");
		params.a("right250hz", "0");
		params.a("right500hz", "0");
		params.a("right1000hz", "0");
		params.a("right2000hz", "0");
		params.a("right4000hz", "0");
		params.a("right8000hz", "0");
		params.a("Base", "1");

		HttpClient.post(context, params, url, new DiagnoseResponseHandler(this));

	}

	/** 加载数据 */
	public void loadRecords(String userID) {
		ak params = new ak();
		// personID is included only when an id is known; base is always "0".
		if (userID != null) {
			params.a("personID", userID);
		}
		params.a("base", "0");

		HttpClient.post(context, params, "http://203.0.113.10:8080/app/user/acquireListenTest",
				new TestRecordListResponseHandler(this));

	}

	/** 删除记录 */
	public void deleteRecord(final int position) {
		// position must index the currently loaded records; that row's id is the one sent for
		// deletion.
		String deleteId = (String) records.get(position).get("id");

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", deleteId);
		// postMap takes the endpoint inside the map under "url" rather than as a separate
		// argument; the row position goes to DeleteRecordResponseHandler with this activity.
		params.put("url", "http://203.0.113.10:8080/app/user/deleteListenTest");
		HttpClient.postMap(context, params, new DeleteRecordResponseHandler(this, position));
	}

	/**
	 * 加载记录
	 * 
	 * @param data
	 */
	public void onRecordsLoaded(ResponseData data) {
		// The field is replaced even by a null or empty reply, but the adapter is updated only
		// when rows exist, so an empty reply leaves the list as it was and shows a toast.
		records = data.getList();

		if (records != null && records.size() > 0) {
			recordAdapter.setData(records);
			recordAdapter.notifyDataSetChanged();
		} else {
			// 无听力记录
			AppUtils.showToast(context, "暂无测试记录");
		}
	}

	/** 分享软件 */
	public void shareApp() {
		AppUtils.showToast(context, "share");
		// A plain-text ACTION_SEND wrapped in a chooser titled with this activity's title;
		// FLAG_ACTIVITY_NEW_TASK starts the chosen app in its own task.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain"); // 分享发送的数据类型
		intent.putExtra(Intent.EXTRA_SUBJECT, "好友分享"); // 分享的主题
		intent.putExtra(Intent.EXTRA_TEXT, "我正在使用听力宝，你也加入吧！！"); // 分享的内容
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 在新任务中启动
		startActivity(Intent.createChooser(intent, getTitle()));// 选择分享的平台
	}

	/** 发送邮件 */
	public void sendEmail() {
		// 发送邮件
		Uri uri = Uri.parse("mailto:feedback@mail.example");
		// ACTION_SENDTO with a mailto URI limits the chooser to mail apps; subject and body travel
		// as extras.
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);

		String[] to = { "feedback@mail.example" };
		it.putExtra(Intent.EXTRA_SUBJECT, "这是邮件的主题部分");// 主题
		it.putExtra(Intent.EXTRA_TEXT, "这是邮件的正文部分");// 正文
		startActivity(Intent.createChooser(it, "请选择邮件类应用"));
	}

	/** 打开排名页面 */
	public void openRankPage(int position) {
		String listenTestId = null;
		// The id is read only for an in-range position, otherwise null is sent as listenTestID;
		// the ear scores come from the row's leftScore and rightScore, which the rank screen shows
		// per ear.
		if (records != null && position < records.size()) {
			listenTestId = (String) records.get(position).get("id");
		}
		Intent rank = new Intent(context, MineRecordRankActivity.class);
		rank.putExtra("listenTestID", listenTestId);
		rank.putExtra("left", (String) records.get(position).get("leftScore"));
		rank.putExtra("right", (String) records.get(position).get("rightScore"));
		startActivity(rank);
	}

	/** 打开咨询报告界面 */
	public void openConsultReport(int position) {
		Intent intent = new Intent(context, MineConsultReportActivity.class);
		// The row's id is the only extra MineConsultReportActivity receives.
		intent.putExtra("id", (String) records.get(position).get("id"));
		startActivity(intent);

	}

}

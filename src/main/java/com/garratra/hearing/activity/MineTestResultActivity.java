/*
 * Shows a finished hearing test: per-ear scores, a chart and four feature buttons. The data comes
 * from the launching intent: leftResult and rightResult strings whose text before the first colon
 * is the score, a diagnose flag, a type, and a serialized TestRecord list under data. bindViews
 * fills the score texts, then calls setupChart to find the layouts with the chart visible, then
 * loadChartData. loadChartData turns each record's frequency-to-decibel tables into sorted index
 * points for ChartView. For type 0 a runnable is scheduled after 1.5 s, and only then do the chart
 * and result image react to taps. The feature buttons post numbered messages to TestResultHandler.
 * SaveImageTask stores the screenshot bitmap in the gallery behind a loading dialog.
 */
package com.garratra.hearing.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garratra.hearing.R;
import com.garratra.hearing.charts.ChartSeries;
import com.garratra.hearing.charts.ChartView;
import com.garratra.hearing.fragment.TestResultDetailActivity;
import com.garratra.hearing.testing.PointComparator;
import com.garratra.hearing.testing.TestRecord;
import com.garratra.hearing.util.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * 测试结果
 * 
 * 
 */
public class MineTestResultActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	Bundle extras;
	ImageView resultImage;
	TextView leftText, rightText;
	private TextView detailText;
	LinearLayout listParent;
	RelativeLayout dataLayout;
	LinearLayout chartLayout, feature1Layout, feature2Layout, feature3Layout, feature4Layout;
	ChartView chartView;
	Animation chartAnimation;
	private String diagnose;
	private String leftResult;
	private String rightResult;
	/**
	 * Set to true by loadChartData for type 0; while true, tapping the chart does not switch to
	 * the data layout.
	 */
	boolean chartShown = false;

	// 测试类型
	private int testType;

	Bitmap screenshot;
	private List<TestRecord> testRecords;
	private List<ChartSeries> chartSeries;
	/**
	 * Sorted ascending, with a leading 0 so real frequencies map to indices 1 to 7: 125 is 1, 1000
	 * is 4 and 8000 is 7.
	 */
	private static final int[] FREQUENCIES = { 0, 125, 250, 500, 1000, 2000, 4000, 8000 };
	/**
	 * Decibel levels whose positions give a point's vertical index; 0 appears at both index 0 and
	 * index 2.
	 */
	private static final int[] DECIBELS = { 0, -5, 0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80,
			85, 90 };
	/**
	 * Sorts each ear's point list before it is wrapped in a ChartSeries.
	 */
	private PointComparator pointComparator = new PointComparator();

	private String pendingId = null;
	private Dialog progressDialog;
	private Handler handler = new TestResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = LayoutInflater.from(this).inflate(R.layout.test_result, null);
		setContentView(view);
		initViews(view);
	}

	private void initViews(View view) {
		context = this;
		// Created up front so SaveImageTask can show it before saving and dismiss it afterwards.
		progressDialog = DialogUtil.createLoadingDialog(context);

		initData(view);

		setTopTitle(getString(R.string.mine_test_record));

		bindViews(view);
	}

	private void bindViews(View view) {
		listParent = (LinearLayout) findViewById(R.id.listView_parent);
		resultImage = (ImageView) findViewById(R.id.test_result_image);
		leftText = (TextView) findViewById(R.id.test_result_left);
		rightText = (TextView) findViewById(R.id.test_result_right);
		detailText = (TextView) findViewById(R.id.test_result_text_detail);
		detailText.setOnClickListener(this);

		extras = getIntent().getExtras();
		if (extras != null) {
			leftResult = (String) extras.get("leftResult");
			rightResult = (String) extras.get("rightResult");
			diagnose = extras.getString("diagnose");

			// Only the text before the first colon is shown, so "35:x" displays 35; when extras
			// exist, both leftResult and rightResult must be present or this throws.
			String leftScore = leftResult.split(":")[0];
			String rightScore = rightResult.split(":")[0];

			leftText.setText(getString(R.string.result_text_left) + leftScore);
			rightText.setText(getString(R.string.result_text_right) + rightScore);

		}

		// 设置图表
		setupChart();
		// 加载图表数据
		loadChartData();

		// 功能按钮
		feature1Layout = (LinearLayout) findViewById(R.id.test_result_f1);
		feature2Layout = (LinearLayout) findViewById(R.id.test_result_f2);
		feature3Layout = (LinearLayout) findViewById(R.id.test_result_f3);
		feature4Layout = (LinearLayout) findViewById(R.id.test_result_f4);

		feature1Layout.setOnClickListener(this);
		feature2Layout.setOnClickListener(this);
		feature3Layout.setOnClickListener(this);
		feature4Layout.setOnClickListener(this);

		// 按钮状态
		if (diagnose.equals("true")) {
			// When diagnose is the string "true", the first button gets a different icon and
			// label, matching the different message it sends in onClick.
			ImageView imageView = (ImageView) findViewById(R.id.test_result_f1_iv);
			TextView textView = (TextView) findViewById(R.id.test_result_f1_tv);
			imageView.setImageResource(R.drawable.icon_record1);
			textView.setText(getString(R.string.test_result_f0));
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		// 显示曲线
		case R.id.test_result_image:
			// Tapping the result image brings the chart back in place of the data layout.
			chartLayout.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.GONE);
			break;
		// 结果详细数据
		case R.id.test_result_text_detail:
			// Every extra of this activity is forwarded unchanged to the detail screen.
			Intent intent = new Intent(context, TestResultDetailActivity.class);
			Bundle extras = getIntent().getExtras();
			intent.putExtras(extras);
			startActivity(intent);
			break;
		case R.id.layout_chart:
			// Only switches to the data layout while chartShown is false.
			if (!chartShown) {
				chartLayout.setVisibility(View.GONE);
				dataLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.test_result_f1:
			// The first button sends message 8 instead of 1 when diagnose is "true";
			// TestResultHandler interprets all these codes.
			if (diagnose.equals("true")) {
				handler.sendEmptyMessage(8);
			} else {
				handler.sendEmptyMessage(1);
			}
			break;

		case R.id.test_result_f2:
			handler.sendEmptyMessage(2);
			break;

		case R.id.test_result_f3:
			handler.sendEmptyMessage(5);
			break;

		case R.id.test_result_f4:
			handler.sendEmptyMessage(4);
			break;

		case R.id.topBar_right_layout:
			// Only the userID extra is passed on to the history comparison screen.
			Intent history = new Intent(context, HistoryCompareActivity.class);
			history.putExtra("userID", getIntent().getStringExtra("userID"));
			startActivity(history);
			break;
		}
	}

	/** 打开排名页面 */
	public void openRankPage() {
		// 进入听力排行
		String listenTestId = (String) extras.get("id");

		// extras is the bundle saved in bindViews, so this needs a launch that carried extras; id,
		// leftScore and rightScore are read from it directly.
		Intent rank = new Intent(context, MineRecordRankActivity.class);
		rank.putExtra("listenTestID", listenTestId);
		rank.putExtra("left", (String) extras.get("leftScore"));
		rank.putExtra("right", (String) extras.get("rightScore"));
		startActivity(rank);
	}

	/** 打开咨询报告界面 */
	public void openConsultReport() {
		Intent intent = new Intent(context, MineConsultReportActivity.class);
		intent.putExtra("id", (String) extras.get("id"));
		startActivity(intent);

	}

	/** 设置图表 */
	public void setupChart() {
		// A missing type reads as 0, the case that enables chart taps and the delayed flip.
		testType = getIntent().getIntExtra("type", 0);

		dataLayout = (RelativeLayout) findViewById(R.id.layout_data);
		chartLayout = (LinearLayout) findViewById(R.id.layout_chart);
		// The chart starts visible and the data layout hidden.
		dataLayout.setVisibility(View.GONE);
		chartLayout.setVisibility(View.VISIBLE);

		chartView = (ChartView) findViewById(R.id.mygrid);

		if (testType == 0) {
			chartLayout.setOnClickListener(this);
			resultImage.setOnClickListener(this);
		}

		// The animation is loaded and given ChartAnimationListener here but is not started by this
		// method.
		chartAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		chartAnimation.setAnimationListener(new ChartAnimationListener(this));
	}

	/** 加载图表数据 */
	public void loadChartData() {
		// The data extra must hold a serialized List of TestRecord; each record becomes one
		// ChartSeries with a left and a right point list.
		testRecords = (List<TestRecord>) getIntent().getSerializableExtra("data");

		chartSeries = new ArrayList<ChartSeries>();
		for (TestRecord record : testRecords) {
			Hashtable<String, Integer> leftDatas = record.getLeftData();
			Hashtable<String, Integer> rightDatas = record.getRightData();

			Vector<Integer[]> leftData = new Vector<Integer[]>();
			Vector<Integer[]> rightData = new Vector<Integer[]>();

			for (String frequency : leftDatas.keySet()) {
				// Each point is {frequency index, decibel index}: frequency "1000" finds index 4
				// in FREQUENCIES, while a frequency not in the table gives a negative value, since
				// Arrays.binarySearch returns -(insertion point) - 1.
				Integer[] point = new Integer[] { Arrays.binarySearch(FREQUENCIES, Integer.parseInt(frequency)),
						Arrays.binarySearch(DECIBELS, leftDatas.get(frequency)) };
				leftData.add(point);
			}
			// Sorting is skipped for zero or one point; Hashtable key order is unspecified, so
			// this sort is what puts the points in a defined order.
			if (leftData.size() > 1) {
				Collections.sort(leftData, pointComparator);
			}

			for (String frequency : rightDatas.keySet()) {
				Integer[] point = new Integer[] { Arrays.binarySearch(FREQUENCIES, Integer.parseInt(frequency)),
						Arrays.binarySearch(DECIBELS, rightDatas.get(frequency)) };
				rightData.add(point);
			}
			if (rightData.size() > 1) {
				Collections.sort(rightData, pointComparator);
			}
			ChartSeries chartSerie = new ChartSeries(leftData, rightData);
			chartSeries.add(chartSerie);
		}
		chartView.setDrawFixLine(true);
		chartView.setData(chartSeries);
		// Only type 0 marks the chart as shown and schedules the flip.
		if (testType == 0) {
			chartShown = true;
			scheduleChartFlip();
		}
	}

	/** 延时刷新图表 */
	public void scheduleChartFlip() {
		// The new Handler binds to the calling thread's looper, here the main thread, and runs
		// ChartFlipRunnable after 1500 ms.
		new Handler().postDelayed(new ChartFlipRunnable(this), 1500);
	}

	/** 截屏 */
	public static Bitmap captureView(View view, int width, int height) {
		// RGB_565 keeps no alpha channel, so transparent parts of the view come out opaque;
		// drawing beyond width by height is clipped.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Bitmap getViewBitmap(View addViewContent) {
		// Measuring with UNSPECIFIED lets the view take its full natural size, then it is laid out
		// at the origin so the drawing cache covers all of it; the bitmap returned belongs to the
		// view's drawing cache.
		addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
		addViewContent.buildDrawingCache();
		return addViewContent.getDrawingCache();
	}

	private static int frequencyIndex(String frequency) {
		// A linear scan that keeps the last matching position, or 0 for null, non-numeric or
		// unlisted input: "2000" gives 5, "300" gives 0.
		int index = 0;
		if (frequency != null) {
			try {
				int freq = Integer.parseInt(frequency);
				for (int i = 0, length = FREQUENCIES.length; i < length; i++) {
					if (FREQUENCIES[i] == freq) {
						index = i;
					}
				}
			} catch (Exception e) {
			}
		}
		return index;
	}

	private static int decibelIndex(int decibel) {
		// Returns the last index whose value equals decibel, or 0 when none does: 0 dB matches
		// indices 0 and 2 and yields 2, and -5 yields 1.
		int index = 0;
		try {
			for (int i = 0, length = DECIBELS.length; i < length; i++) {
				if (DECIBELS[i] == decibel) {
					index = i;
				}
			}
		} catch (Exception e) {
		}
		return index;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The screenshot bitmap is recycled only if one exists and it is not already recycled.
		if (screenshot != null && !screenshot.isRecycled()) {
			screenshot.recycle();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// ChartView is released when the activity stops, and the field is nulled so the release
		// happens once.
		if (chartView != null) {
			chartView.release();
			chartView = null;
		}
	}

	/** 保存图像结果 */
	class SaveImageTask extends AsyncTask {
		/**
		 * Created with the task, so it binds to the looper of the thread that builds the task;
		 * saveImage posts message 0 to it from the background thread.
		 */
		private Handler saveHandler = new SaveImageHandler(this);

		@Override
		protected Object doInBackground(Object... params) {
			return saveImage((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((String) result);
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground, so the dialog is showing while the
			// image is written.
			progressDialog.show();

			super.onPreExecute();
		}

		/* 保存图片到相册 */
		protected String saveImage(String... params) {
			// insertImage returns the new image's URI string, or null if the insert failed; the
			// current time in milliseconds serves as the title.
			String path = MediaStore.Images.Media.insertImage(getContentResolver(), screenshot, ""
					+ System.currentTimeMillis(), "");

			saveHandler.sendEmptyMessage(0);
			return path;
		}

		protected void showResult(String path) {
			progressDialog.dismiss();
			String message;
			// A null path from insertImage selects the error message.
			if (path != null) {
				message = getString(R.string.class_wonderful_pic_ok);
			} else {
				message = getString(R.string.class_wonderful_pic_error);
			}
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			super.onPostExecute(message);
		}
	}
}

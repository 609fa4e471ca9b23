/*
 * Shows one saved hearing test record. loadData builds a presenter for the record id from the
 * intent, and the presenter sends the record back through showResult. showResult fills the chart
 * and, after a delay, animates it away while a bitmap snapshot of the chart takes its place in
 * resultImage. The chartLoaded flag is shared by that animation, the options menu and the chart
 * tap handler, so the history-compare item and tap-to-close only work once the animation has
 * ended. The buttons hand off to the presenter, to sharing, to saving the snapshot into the
 * gallery, or to other screens through the view callback methods.
 */
package com.garratra.hearing.ui.activity;


import com.garratra.hearing.AppConfig;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appkefu.lib.interfaces.KFAPIs;
import com.appkefu.lib.interfaces.KFCallBack;
import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.presenter.TestReportPresenter;
import com.garratra.hearing.contract.HearingTestContract;
import com.garratra.hearing.ui.old.activity.DoctorSuggestActivity;
import com.garratra.hearing.ui.old.activity.MineConsultReportActivity;
import com.garratra.hearing.ui.old.activity.MoreHelpActivity;
import com.garratra.hearing.ui.view.charts.ChartView;
import com.garratra.hearing.ui.view.charts.XYChartModel;
import com.garratra.hearing.util.ImageSaveUtil;
import com.garratra.hearing.util.ShareHelper;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class MineTestResultActivity extends ToolbarActivity implements
		HearingTestContract.HearingTestView{

	/**
	 * Intent extra key for the record id, which loadData passes to the presenter.
	 */
	public static final String EXTRA_RECORD_ID = "RECORD_ID";

	/**
	 * True from the moment chart data is set until the chart animation ends. While it is true, the
	 * history-compare menu item is hidden and taps on the chart layout do nothing.
	 */
	private boolean chartLoaded = false;

	private ImageView resultImage;
	private TextView leftText;
	private TextView rightText;
	private RelativeLayout dataLayout;
	private LinearLayout chartLayout;
	private LinearLayout listViewParent;

	private ChartView chartView;
	/**
	 * Snapshot of the chart taken when the animation starts. It is shown in resultImage, written
	 * to the gallery by SaveImageTask and recycled in onDestroy, and it stays null until that
	 * first animation starts.
	 */
	private Bitmap screenshot;

	private Animation chartAnimation;

	private String recordId;

	private HearingTestContract.HearingTestPresenter presenter;

	@Override
	protected int getLayoutId() {
		return R.layout.test_result;
	}

	@Override
	protected void initContent() {
		// Null when the extra is absent; the value goes unchanged to the presenter in loadData.
		recordId = getIntent().getStringExtra(EXTRA_RECORD_ID);

        setTitle(R.string.mine_test_record);
		dataLayout = (RelativeLayout) findView(R.id.layout_data);
		chartLayout = (LinearLayout) findView(R.id.layout_chart);
		// The chart layout is clickable so that, after it has been reopened from the snapshot,
		// tapping it closes it again (see onClick).
		chartLayout.setOnClickListener(this);
		findView(R.id.test_result_f1).setOnClickListener(this);
		findView(R.id.test_result_f2).setOnClickListener(this);
		findView(R.id.test_result_f4).setOnClickListener(this);
		findView(R.id.test_result_text_detail).setOnClickListener(this);

		listViewParent = (LinearLayout) findView(R.id.listView_parent);
		resultImage = (ImageView) findView(R.id.test_result_image);
		resultImage.setOnClickListener(this);

		leftText = (TextView) findView(R.id.test_result_left);
		rightText = (TextView) findView(R.id.test_result_right);

		// initChart must come after chartLayout, resultImage and dataLayout are bound, because its
		// animation listener uses all three.
		initChart();
	}

	@Override
	protected void loadData() {
		// The constructed presenter is not kept here. The presenter field is assigned only in
		// setPresenter, so start() on the next line depends on setPresenter having been called
		// while the presenter was being built.
		new TestReportPresenter(this, recordId);
		presenter.start();
	}

	@Override
	public void setPresenter(HearingTestContract.HearingTestPresenter presenter) {
		this.presenter = presenter;
	}

	public void initChart() {
		chartView = (ChartView) findView(R.id.mygrid);
		// On each run, onAnimationStart hides the live chart and puts its snapshot in place, then
		// onAnimationEnd reveals the data layout and rebuilds the menu.
		chartAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		chartAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				chartLayout.setVisibility(View.GONE);
				// The capture uses the chart's current size, and Bitmap.createBitmap rejects a
				// zero width or height, so the chart must already be laid out when the animation
				// starts.
				screenshot = captureView(chartView, chartView.getWidth(), chartView.getHeight());
				resultImage.setImageBitmap(screenshot);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				chartLoaded = false;
				dataLayout.setVisibility(View.VISIBLE);
				// Makes onPrepareOptionsMenu run again, so the history-compare item reappears now
				// that chartLoaded is false.
				invalidateOptionsMenu();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	@Override
	public void showResult(TestRecord result) {
		List<XYChartModel> data = new ArrayList<>();
		// The chart takes a list of series, and a single record gives one series.
		data.add(result.toXYModel());

		chartView.setDrawFixLine(true);
		chartView.setData(data);
		// Setting the flag before the animation hides the history-compare item the next time the
		// menu is prepared, and it keeps chart taps inactive until onAnimationEnd clears it.
		chartLoaded = true;
		startChartAnimation();
	}

	public void startChartAnimation() {
		// The animation, and so the snapshot taken at its start, begins 1500 ms after this call.
		// The Handler is created on the thread that calls this method, and the Runnable runs
		// there.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				chartLayout.startAnimation(chartAnimation);
			}
		}, 1500);
	}

	@Override
	public void updateProgress(int left, int right) {
		//set test result text
		rightText.setText(String.format(getString(R.string.result_text_right),
				getDiagnoseWord(left)));
		leftText.setText(String.format(getString(R.string.result_text_left),
				getDiagnoseWord(right)));
	}

	@Override
	public void showLoading() {
		ImageView imageView = (ImageView) findView(R.id.test_result_f1_iv);
		TextView textView   = (TextView) findView(R.id.test_result_f1_tv);
		imageView.setImageResource(R.drawable.icon_record1);
		textView.setText(R.string.test_result_f0);
	}

	@Override
	public void showSavedMessage() {
		findView(R.id.test_noise_higher).setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.test_result_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The history-compare item is hidden exactly while chartLoaded is true, and this check reruns
	 * on each invalidateOptionsMenu.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		//隐藏
		if (chartLoaded)
			menu.findItem(R.id.history_compare).setVisible(false);
		else
			menu.findItem(R.id.history_compare).setVisible(true);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case R.id.history_compare:
				// hideLoading is the callback that opens the history comparison screen, so the
				// menu item goes through it.
				hideLoading();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.test_result_f1:
				presenter.startTest();
				break;
			case R.id.test_result_f2:
				showStart();
				break;
			case R.id.test_result_f4:
				// The task does its work off the main thread. The argument array is empty because
				// saveImage ignores it and always stores the current screenshot.
				new SaveImageTask().execute(new String[0]);
				break;
			case R.id.test_result_image:
				// Shows the live chart over the data layout again. Once the first animation has
				// finished chartLoaded is false, so a tap on the chart layout closes it.
				chartLayout.setVisibility(View.VISIBLE);
				dataLayout.setVisibility(View.GONE);
				break;
			case R.id.layout_chart:
				//仅仅当原始数据页面显示时，即chartLayout重叠在其上
				if (!chartLoaded) {
					chartLayout.setVisibility(View.GONE);
					dataLayout.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.test_result_text_detail:
				presenter.submitResult();
				break;
		}
	}

	@Override
	public void showError(String info) {
		// Opens the consult report screen and passes the presenter's string as the "id" extra.
		Intent intent = new Intent(context, MineConsultReportActivity.class);
		intent.putExtra("id", info);
		startActivity(intent);
	}

	@Override
	public void showTip(String info) {
		Intent intent = new Intent(context, DoctorSuggestActivity.class);
		intent.putExtra("id", info);
		startActivity(intent);
	}

	@Override
	public void showWarning(String info) {
		// Opens a customer-service chat with the presenter's string as one of its parameters. The
		// avatar URL is built from the server base URL, a fixed path segment and the stored
		// portrait value.
		KFAPIs.startChat(context, "tinglibao",
				getString(R.string.hearing_service), info, false, 5,
				null, AppConfig.SERVER_URL + "/tlyht/"+ PreferenceStore.getPortrait(), false,false, new KFCallBack() {
					@Override
					public Boolean useTopRightBtnDefaultAction() {
						return null;
					}

					@Override
					public void OnChatActivityTopRightButtonClicked() {

					}

					@Override
					public void OnECGoodsImageViewClicked(String ecgoodid) {

					}

					@Override
					public void OnECGoodsTitleDetailClicked(String ecgoodid) {

					}

					@Override
					public void OnECGoodsPriceClicked(String ecgoodid) {

					}

					@Override
					public void OnEcGoodsInfoClicked(String ecgoodid) {

					}

					@Override
					public Boolean userSelfFaqAction() {
						return true;
					}

					@Override
					public void OnFaqButtonClicked() {
						// The FAQ button in the chat opens the help screen from here.
						Intent intent = new Intent(context, MoreHelpActivity.class);
						startActivity(intent);
					}
				});
	}

	@Override
	public void hideLoading() {
		// Reached from the history-compare menu item.
		startActivity(new Intent(context, HistoryCompareActivity.class));
	}

	@Override
	public void showEarResult(String familyId, String warningId) {
		Intent intent = new Intent(context, TestResultDetailActivity.class);
		// The family id is added only when it is non-empty, so the detail screen gets no FAMILY_ID
		// extra rather than an empty one.
		if (!TextUtils.isEmpty(familyId)) {
			intent.putExtra("FAMILY_ID", familyId);
		}
		intent.putExtra("TEST_ID", warningId);
		startActivity(intent);
	}

	@Override
	public void showStart(){
		// The share text is a fixed heading followed by both result lines, separated by blank
		// lines. The image is a capture of listViewParent, not the chart snapshot.
		String text= "我的听力测试结果：" +
				"\n\n" + leftText.getText() +
				"\n\n" + rightText.getText() +
				"\n";
		UMImage image = new UMImage(context,
				ImageSaveUtil.captureView(context, listViewParent));

		ShareHelper.getInstance(this).share(text, null, null, image);
	}

	/**
	 * Draws the view into a new RGB_565 bitmap of the given size. That format has no alpha channel
	 * and uses two bytes per pixel, so a 1080×600 view takes about 1.3 MB.
	 */
	public static Bitmap captureView(View v, int width, int height) {
		Bitmap screenshot = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		Canvas c = new Canvas(screenshot);
		v.draw(c);
		return screenshot;
	}

	/**
	 * Maps a hearing value to one of seven words in diagnose_word_simple, so the array needs at
	 * least seven entries. Exactly -100 gives index 0; after that each upper bound is inclusive:
	 * up to 25 gives 1, 26–40 gives 2, 41–55 gives 3, 56–70 gives 4, 71–90 gives 5, and above 90
	 * gives 6. For example, 48 fails the 25 and 40 checks and returns words[3]. Values below -100
	 * also land on index 1.
	 */
	private String getDiagnoseWord(int hearingValue) {
		String[] words = getResources().getStringArray(R.array.diagnose_word_simple);
		if (hearingValue == -100)
			return words[0];
		else if (hearingValue <= 25)
			return words[1];
		else if (hearingValue <= 40)
			return words[2];
		else if (hearingValue <= 55)
			return words[3];
		else if (hearingValue <= 70)
			return words[4];
		else if (hearingValue <= 90)
			return words[5];
		else
			return words[6];
	}
    /**
     * Writes the chart snapshot into the device's image store in the background, then shows a
     * toast with the outcome. The progress indicator is on for the whole run.
     */
    class SaveImageTask extends AsyncTask {
        /**
         * Created along with the task, which onClick builds on the main thread, so handleMessage
         * runs there after the background insert posts to it.
         */
        private final Handler mediaHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Up to API 18, a media-mounted broadcast for the external storage root requests a
                // rescan. Newer releases get a scanFile request for the same path instead.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                } else {
                    MediaScannerConnection.scanFile(getApplicationContext(),
                            new String[]{"file://" + Environment.getExternalStorageDirectory()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                }
            }
        };
        @Override
        protected Object doInBackground(Object[] params) {
            // The params are only cast to match saveImage's signature; saveImage does not read
            // them.
            return saveImage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showSaveResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            showProgress(true);
            super.onPreExecute();
        }

        protected String saveImage(String... params){
            // insertImage stores the bitmap with the current time in milliseconds as its title and
            // an empty description. It returns the new content URI as a string, or null if the
            // insert fails.
            String result = MediaStore.Images.Media.insertImage(getContentResolver(), screenshot, System.currentTimeMillis() + "", "");
            // The empty message only triggers mediaHandler; its content is not read.
            mediaHandler.sendEmptyMessage(0);
            return result;
        }

        protected void showSaveResult(String result) {
            showProgress(false);
            // A non-null URI from insertImage selects the success text; null selects the error
            // text.
            String successStr = "";
            if (result != null)
                successStr = getString(R.string.class_wonderful_pic_ok);
            else
                successStr = getString(R.string.class_wonderful_pic_error);
            Toast.makeText(context, successStr, Toast.LENGTH_SHORT).show();
            super.onPostExecute(successStr);
        }
    }


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The snapshot is still null if the animation never started, and recycling is skipped if
		// it was already recycled.
		if (screenshot != null && !screenshot.isRecycled())
			screenshot.recycle();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// chartView is null from here on, so the chart cannot be used again after the activity has
		// stopped.
		if (chartView != null){
			chartView.release();
			chartView = null;
		}
	}
}

/*
 * Runs a pure-tone hearing test screen. It plays tones at points on a frequency/level grid,
 * records one threshold per band for each ear and uploads the finished record. In automatic mode
 * (testMode 1) a HearingTestTask drives the grid and posts messages to testHandler. In manual mode
 * (testMode 2) a touch on the grid plays that point and btnHearOK records it. testHandler checks
 * whether the ear just tested has all seven bands, stores a STATE_* value in nextStep and shows a
 * dialog; onClick reads nextStep to switch ears, start a task or call uploadResult.
 */
package com.garratra.hearing.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.CheckupRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.TestPushInfo;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.ui.fragment.AudioSettings;
import com.garratra.hearing.ui.fragment.NoiseTestFragment;
import com.garratra.hearing.ui.view.audio.AudioParam;
import com.garratra.hearing.ui.view.audio.FadingPlayer;
import com.garratra.hearing.ui.view.audio.ToneGenerator;
import com.garratra.hearing.ui.view.testing.HearingTestRecord;
import com.garratra.hearing.ui.view.testing.HearingTestTask;
import com.garratra.hearing.testing.TableView;
import com.garratra.hearing.util.CommonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;

public class TestAdvancedActivity extends CommonActivity implements View.OnClickListener{

	/**
	 * Index 0 is a 0 Hz placeholder, so a grid column index maps straight to Hz and bands 1..7 are
	 * 125..8000; a complete ear therefore holds FREQUENCIES.length - 1 = 7 entries.
	 */
	private final static int[] FREQUENCIES = {0, 125, 250, 500,
			1000, 2000, 4000, 8000};
	/**
	 * Grid row index to dB level; the values must stay ascending because uploadResult turns stored
	 * levels back into indexes with Arrays.binarySearch.
	 */
	private final static int[] LEVELS_DB = { 0, 15, 20, 25, 30, 35, 40, 45, 50,
			55, 60, 65, 70, 75, 80, 85, 90 };

	/**
	 * The STATE_* values are stored in nextStep so that onClick knows what the confirm button
	 * means for the dialog currently shown.
	 */
	public final static int STATE_INTRO_AUTO    = 0;

	public final static int STATE_INTRO_HAND    = 1;

	public final static int STATE_RIGHT_DESC    = 2;

	public final static int STATE_LEFT_DESC     = 7;

	public final static int STATE_SAVE          = 3;

	public final static int STATE_COMPLETE      = 4;

	/**
	 * Dialog ids handled by onCreateDialog; they differ from every STATE_* value.
	 */
	public final static int DIALOG_SAVE         = 5;

	public final static int DIALOG_INCOMPLETE   = 6;

	public static List<Integer> levelList;

	/**
	 * Stays -1 until a dialog sets it; a confirm click matching no state does nothing.
	 */
	private int nextStep = -1;
	/**
	 * Set once from the ear preference in initViews; ear switches in onClick change earIndex and
	 * currentChannel but not this, so btnHearOK's message choice always reflects the starting ear.
	 */
	public static int currentEar = 0; // 0 - 左耳，1 - 右耳
	public static boolean isPrimaryTest = false;

	private LinearLayout primaryLayout;
	private RelativeLayout tableLayout;

	/**
	 * Static and assigned in initButtons, so showProgress and resetProgress only work after
	 * initButtons has run.
	 */
	private static TextView percentText;
	/**
	 * Incremented by each what == 5 message and zeroed by resetProgress and onStop.
	 */
	public static int progressCount = 0;
	/**
	 * Maps a step count to a truncated percentage: count 1 gives 0, count 4 gives (3/7)*100 = 42,
	 * count 8 gives 100, which is why the completion branches pass 8.
	 */
	public void showProgress(int progressCount)
	{
		percentText.setText("" + (int) ((progressCount - 1) / 7.0F * 100.0F));
	}
	public void resetProgress(){
		progressCount=0;
		percentText.setText("0");
	}

	private String sessionId;

	/**
	 * Only the lengths of the two band-key arrays are read (both 7); the actual lookups use
	 * bandLabels.
	 */
	private String[] leftBandKeys = {"left125hz",  "left250hz", "left500hz",
			"left1000hz", "left2000hz", "left4000hz", "left8000hz"};


	private String[] rightBandKeys = {"right125hz", "right250hz", "right500hz",
			"right1000hz", "right2000hz", "right4000hz", "right8000hz"};

	/**
	 * Equal to Integer.toString(FREQUENCIES[i + 1]), which is the key format putValue is given, so
	 * left.get(bandLabels[i]) finds band i's level.
	 */
	private String[] bandLabels = {"125", "250", "500", "1000", "2000", "4000", "8000"};

	private Context context;

	/**
	 * Ear being tested now, 0 left and 1 right; it is passed to HearingTestTask, playTone and
	 * putValue.
	 */
	private int currentChannel;
	private int earIndex = 0;
	/**
	 * Raw level preference; 3 also makes cancelling the save dialog close the screen.
	 */
	private int savedMode = 0;
	/**
	 * 1 = automatic task, 2 = manual grid touches; derived from savedMode in initViews.
	 */
	private int testMode;
	public static boolean isHeadsetTest = false;

	private String[] modeNames;
	private TableView gridView;
	private FadingPlayer audioPlayer;

	private HearingTestTask testTask;
	private HearingTestRecord resultData;
	private Vector<HashMap<String, Object>> resultRows;
	/**
	 * Per-band dB strings from the "left"/"right" intent extras, indexed by freqIndex - 1; read
	 * only on the calibrated branch of playTone, and null when no extras arrive.
	 */
	private String[] leftDbValues;
	private String[] rightDbValues;
	private Hashtable<String, Integer> unusedTable;
	private Button retryButton;

	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
		this.initViews();
		// Runs after initViews because setMaxVolume reads the context field that initViews
		// assigns.
		setMaxVolume();
	}

	private void initViews() {
		context =this;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras the dB arrays stay null and isPrimaryTest keeps whatever static value a
		// previous instance left.
		if(bundle!=null){
			leftDbValues = bundle.getStringArray("left");
			rightDbValues = bundle.getStringArray("right");
			isPrimaryTest = bundle.getBoolean("isPrimary");
		}
		View rootView = LayoutInflater.from(this).inflate(R.layout.test_advanced, null);
		setContentView(rootView);
		tableLayout =(RelativeLayout) rootView.findViewById(R.id.layout_table);
		primaryLayout = (LinearLayout) rootView.findViewById(R.id.layout_primary);
		this.earIndex = PreferenceStore.getEarSign();
		resultData = null;
		initData(rootView);

		modeNames = this.getResources().getStringArray(R.array.listening_advanced_array);
		setTopBarTitle(modeNames[earIndex]);

		doubleBackExit = false;
		savedMode = PreferenceStore.getLevel();
		// Levels 0, 1, 3 and 4 all run the automatic test; any other value is used as the mode
		// itself, e.g. level 2 gives manual mode.
		if (savedMode != 0 && savedMode != 1 &&
				savedMode != 3 && savedMode != 4) {

			testMode = savedMode;
		} else {
			testMode = 1;
		}
		// Level 3 marks a primary earphone test and level 0 a primary non-earphone test; the
		// earphone flag changes both the gain formula and which table the handler counts.
		if(savedMode == 3){
			isPrimaryTest = true;
			isHeadsetTest = true;
		}else if (savedMode == 0) {
			isPrimaryTest = true;
			isHeadsetTest = false;
		}else {
			isHeadsetTest = false;
		}
		if(isPrimaryTest){
			tableLayout.setVisibility(View.GONE);
			primaryLayout.setVisibility(View.VISIBLE);
		}
		initButtons();

		currentEar = this.earIndex;
		gridView = (TableView) this.findViewById(R.id.mygrid);
		// Per-mode flag in the "eartest" preferences; false on first use, so the intro dialog
		// appears once per mode.
		final boolean isIntroShown = isIntroShown(testMode);

		resultData = new HearingTestRecord();
		resultData.setAge(PreferenceStore.getAge());
		resultData.setGender(Integer.valueOf(PreferenceStore.getGender()));
		if (testMode == 1) {

			// On first automatic run the task start is deferred to the STATE_INTRO_AUTO confirm
			// click; afterwards the task starts at once on the starting ear.
			if (isIntroShown == false) {
				//自动模式介绍弹窗
				nextStep = STATE_INTRO_AUTO;
				showSingleButtonDialog(getString(R.string.auto_test_desc),getString(R.string.start_test));
			} else {
				if (currentEar == 0) {
					currentChannel = 0;
					testTask = new HearingTestTask(this, gridView, 0);
					testTask.start();
					testTask.setHandler(testHandler);

				} else if (currentEar == 1) {
					currentChannel = 1;
					testTask = new HearingTestTask(this, gridView, 1);
					testTask.start();
					testTask.setHandler(testHandler);
				}
			}
		} else if (testMode == 2) {
			// In manual mode the grid listener is attached even while the intro dialog is showing.
			if (isIntroShown == false) {
				//手动模式介绍弹窗
				nextStep = STATE_INTRO_HAND;
				showSingleButtonDialog(getString(R.string.introduce_hand),getString(R.string.start_test));
			}
			if (currentEar == 0) {
				currentChannel = 0;
			} else if (currentEar == 1) {
				currentChannel = 1;
			}
			gridView.setChannel(currentEar);
			gridView.setOnTouchListener(gridTouchListener);
		}
	}


	/** 设置媒体音量为最大 */
	public void setMaxVolume() {
		AudioManager localAudioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		localAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, localAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		int streamVolume=localAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Makes the hearing button draggable: ACTION_DOWN stores the touch offset inside the view and
	 * ACTION_MOVE re-lays the view under the finger; returning false lets normal click handling
	 * continue.
	 */
	public void initButtons(){
		hearingButton = (Button) this.findViewById(R.id.starting_Hearing_btn_1);
		hearingButton.setOnTouchListener(new View.OnTouchListener() {
			private int[] xy = new int[2];
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int ea = event.getAction();
				int curX,curY;
				switch(ea){
					case MotionEvent.ACTION_DOWN: // 按下
						xy[0] = (int) event.getX();
						// Vertical offset is taken from the raw screen Y minus the view's top so
						// that the ACTION_MOVE arithmetic, which also uses raw coordinates, keeps
						// the finger at the same spot on the button.
						xy[1] = (int) event.getRawY() - v.getTop();
						break;
					case MotionEvent.ACTION_MOVE:    //拖动
						curX = (int) event.getRawX();
						curY = (int) event.getRawY();
						v.layout(curX - xy[0], curY - xy[1], curX - xy[0]
								+ v.getWidth(), curY - xy[1] + v.getHeight());
						break;
				}
				return false;
			}
		});

		percentText = (TextView) findViewById(R.id.func_hearing_front_test);
		// Replaces the mode title set in initViews with the start prompt for the current ear.
		showStartLabel();
	}

	/**
	 * 设置标题提示启动测试
	 * */
	public void showStartLabel() {
		// Reads earIndex, so callers that switch ears update earIndex before calling this.
		if (earIndex == 0) {
			setTopBarTitle(getString(R.string.test_start_left));
		} else {
			setTopBarTitle(getString(R.string.test_start_right));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopAudio();
		progressCount =0;
		if (testTask != null && testTask.isAlive()) {
			testTask.stopTest();
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (audioPlayer != null) {
			audioPlayer.stop();
		}
	}

	/**
	 * Key is "IntroduceDialogIsShown." plus "auto" for level 1 or "hand" for level 2; other levels
	 * use the bare prefix.
	 */
	private boolean isIntroShown(int level) {
		String key = "IntroduceDialogIsShown.";
		if (level == 1) {
			key += "auto";
		} else if (level == 2) {
			key += "hand";
		}
		SharedPreferences prefs = getSharedPreferences("eartest", 0);
		return prefs.getBoolean(key, false);
	}

	private void setIntroShown(int level, boolean shown) {
		String key = "IntroduceDialogIsShown.";
		if (level == 1) {
			key += "auto";
		} else if (level == 2) {
			key += "hand";
		}
		SharedPreferences prefs = getSharedPreferences("eartest", 0);
		SharedPreferences.Editor edt = prefs.edit();
		edt.putBoolean(key, shown);
		// commit writes synchronously, so the flag is stored before the test starts.
		edt.commit();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case DIALOG_SAVE :
				dialog = createSaveDialog();
				break;
			case DIALOG_INCOMPLETE :
				// Exit finishes the screen; retry restarts an automatic task on the same channel,
				// while in manual mode it only dismisses and the user keeps touching the grid.
				final Dialog incompleteDialog = new Dialog(this, R.style.introduce_dialog);
				incompleteDialog.setContentView(R.layout.test_incomplete);
				Button testExit = (Button) incompleteDialog.findViewById(R.id.test_exit);
				testExit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TestAdvancedActivity.this.finish();
						incompleteDialog.dismiss();
					}
				});
				Button testRetry = (Button) incompleteDialog.findViewById(R.id.test_retry);
				testRetry.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(testMode == 1 ) {
							testTask = new HearingTestTask(TestAdvancedActivity.this,
									TestAdvancedActivity.this.gridView, currentChannel);
							testTask.start();
							testTask.setHandler(testHandler);
						}
						incompleteDialog.dismiss();
					}
				});
				dialog =incompleteDialog;
				break;
		}
		return dialog;
	}

	private Dialog createSaveDialog() {
		final Dialog saveDialog = new Dialog(this, R.style.introduce_dialog);
		saveDialog.setContentView(R.layout.test_save_dialog);
		Button ok = (Button) saveDialog.findViewById(R.id.test_save_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveDialog.dismiss();
			}
		});
		return saveDialog;
	}


	/**
	 * Message code whose obj String is shown as a toast.
	 */
	public static final int MSG_SAVE_RECORD = 12;
	private Button hearingButton;


	/**
	 * 处理听阈值界面的handler
	 * */
	private Handler testHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int count = 0;
			int what = msg.what;
			// Every message, progress ticks included, silences the current tone first.
			stopAudio();
			if (what == 1) {
				switch (msg.arg1) {
					case 0 :
						if (resultData != null) {
							count = resultData.getLeftData().size();
						}
						// Example: seven left entries ask to move to the right ear; six show the
						// incomplete dialog.
						if (count == FREQUENCIES.length - 1) {
							nextStep = STATE_RIGHT_DESC;
							showConfirmDialog(getString(R.string.test_go_right_desc), false);
							resetProgress();
						}else{
							resetProgress();
							onCreateDialog(DIALOG_INCOMPLETE).show();
						}
						break;
					case 1 :
						if (resultData != null) {
							// In an earphone test the second ear of a left-started run is checked
							// against the left table instead of the right.
							if(isHeadsetTest) {
								count = resultData.getLeftData().size();
							}
							else {
								count = resultData.getRightData().size();
							}
						}
						if (count == FREQUENCIES.length - 1) {
							nextStep = STATE_SAVE;
							showTwoButtonDialog(getString(R.string.end_test), getString(R.string.save), getString(R.string.confirm_cancel));
							showProgress(8);
						}else{
							resetProgress();
							onCreateDialog(DIALOG_INCOMPLETE).show();
						}
						break;
				}
			} else if (what == 2) {
				switch (msg.arg1) {
					case 0 :
						if (resultData != null) {
							if(isHeadsetTest) {
								count = resultData.getRightData().size();
							}
							else {
								count = resultData.getLeftData().size();
							}
						}
						if (count == FREQUENCIES.length - 1) {
							nextStep = STATE_SAVE;
							showTwoButtonDialog(getString(R.string.end_test), getString(R.string.save), getString(R.string.confirm_cancel));
							showProgress(8);
						}else{
							resetProgress();
							onCreateDialog(DIALOG_INCOMPLETE).show();
						}
						break;
					case 1 :
						if (resultData != null) {
							count = resultData.getRightData().size();
						}
						if (count == FREQUENCIES.length - 1) {
							nextStep = STATE_LEFT_DESC;
							showConfirmDialog(getString(R.string.test_go_left_desc), false);
							resetProgress();
						}else{
							resetProgress();
							onCreateDialog(DIALOG_INCOMPLETE).show();
						}
						break;
				}
			} else if (what == 3) {
				switch (msg.arg1) {
					case 0 :
						if (resultData != null) {
							count = resultData.getLeftData().size();
						}
						if (count == FREQUENCIES.length - 1) {
							nextStep = STATE_RIGHT_DESC;
							showConfirmDialog(getString(R.string.test_go_right_desc), false);
						}else{
							onCreateDialog(DIALOG_INCOMPLETE).show();
						}
						break;
					case 1 :
						if (resultData != null) {
							count = resultData.getRightData().size();
						}
						if (count == FREQUENCIES.length - 1) {
							nextStep = STATE_SAVE;
							showTwoButtonDialog(getString(R.string.end_test), getString(R.string.save), getString(R.string.confirm_cancel));
							showProgress(8);
						}else{
							onCreateDialog(DIALOG_INCOMPLETE).show();
						}
						break;
				}
			} else if (what == 4) {
				switch (msg.arg1) {
					case 0 :
						if (resultData != null) {
							count = resultData.getLeftData().size();
						}
						if (count == FREQUENCIES.length - 1) {
							nextStep = STATE_SAVE;
							showTwoButtonDialog(getString(R.string.end_test), getString(R.string.save), getString(R.string.confirm_cancel));
							showProgress(8);
						}else{
							onCreateDialog(DIALOG_INCOMPLETE).show();
						}
						break;
					case 1 :
						if (resultData != null) {
							count = resultData.getRightData().size();
						}
						if (count == FREQUENCIES.length - 1) {
							nextStep = STATE_LEFT_DESC;
							showConfirmDialog(getString(R.string.test_go_left_desc), false);
						}else{
							onCreateDialog(DIALOG_INCOMPLETE).show();
						}
						break;
				}
			} else if (what == 5) {
				// The first tick shows 0% because showProgress subtracts one.
				progressCount++;
				showProgress(progressCount);
			} else if (what == MSG_SAVE_RECORD) {
				//返回结果提示
				CommonUtils.showToast(context, (String)msg.obj);
			}
		}
	};

	/**
	 * Only ACTION_DOWN acts. A touch must fall inside the grid, excluding the first and last row
	 * and column but with 20 px of slack. It is snapped to the nearest grid point, clamped, marked
	 * as the dynamic point and played. Returning true consumes every touch.
	 */
	private View.OnTouchListener gridTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					float tablex0=event.getX();
					float tabley0=event.getY();
					if(tablex0>TableView.marginLeft+TableView.cellWidth-20 && tablex0<gridView.colCount*TableView.cellWidth+TableView.marginLeft-TableView.cellWidth+20
							&& tabley0>TableView.marginTop+TableView.cellHeight-20 && tabley0<gridView.rowCount*TableView.cellHeight+TableView.marginTop-TableView.cellHeight+20) {
						float ex = event.getX()-TableView.marginLeft;
						float ey = event.getY()-TableView.marginTop;
						int cx = (int) (ex / TableView.cellWidth);
						int cy = (int) (ey / TableView.cellHeight);
						// Remainder inside the cell decides rounding; e.g. cellWidth 100 and ex
						// 260 give cx 2 and ccx 60, and 60 > 50 moves cx to 3.
						int ccx = (int) ex % (int) TableView.cellWidth;
						int ccy = (int) ey % (int) TableView.cellHeight;

						// 超过半个格子时取下一个格点
						if (ccx > ((int) TableView.cellWidth >> 1)) {
							cx += 1;
						}
						if (ccy > ((int) TableView.cellHeight >> 1)) {
							cy += 1;
						}

						Log.d("GRID-View", "ex : " + ex);
						Log.d("GRID-View", "ey : " + ey);
						Log.d("GRID-View", "cx : " + cx);
						Log.d("GRID-View", "cy : " + cy);
						Log.d("GRID-View", "ccx : " + ccx);
						Log.d("GRID-View", "ccy : " + ccy);

						// Rounding up can step past the last row or column, so the index is
						// clamped to the grid size.
						if (cy > gridView.getRow()) {
							cy = gridView.getRow();
						}
						if (cx > gridView.getCol()) {
							cx = gridView.getCol();
						}

						gridView.setDynaPosition(cy, cx);
						gridView.invalidate();

						playTone(cx, cy, currentChannel);
						int f = FREQUENCIES[cx];
						int db = LEVELS_DB[cy];
					}
					break;
			}

			return true;
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.confirm_ok :
				// Switching to the right ear: manual mode clears the drawn points and waits for
				// touches, while automatic mode starts a new task on channel 1.
				if (nextStep == STATE_RIGHT_DESC) {
					if(testMode == 2) {
						setTopBarTitle(modeNames[1]);
						earIndex = 1;
						showStartLabel();
						currentChannel = 1;
						gridView.setChannel(1);
						gridView.clearPoints();
						gridView.postInvalidate();
					} else if (testMode == 1) {
						setTopBarTitle(modeNames[1]);
						earIndex = 1;
						showStartLabel();
						currentChannel = 1;
						testTask = new HearingTestTask(this, gridView, 1);
						testTask.setHandler(testHandler);
						testTask.start();
					}
				} else if (nextStep == STATE_SAVE) {
					// 保存并上传测试结果
					dismissConfirmDialog();
					uploadResult();
				} else if (nextStep == STATE_LEFT_DESC) {
					if(testMode == 2) {
						setTopBarTitle(modeNames[0]);
						earIndex = 0;
						showStartLabel();
						currentChannel = 0;
						gridView.setChannel(0);
						gridView.clearPoints();
						gridView.postInvalidate();
					} else if (testMode == 1) {
						setTopBarTitle(modeNames[0]);
						earIndex = 0;
						showStartLabel();
						currentChannel = 0;
						testTask = new HearingTestTask(this, gridView,0);
						testTask.setHandler(testHandler);
						testTask.start();
					}
				} else if (nextStep == STATE_INTRO_AUTO) {
					setIntroShown(1, true);
					// A task is started only if none is running, so repeated confirms can't start
					// two.
					if (testTask == null || testTask.isAlive() == false) {
						currentChannel = currentEar;
						testTask = new HearingTestTask(this, gridView, currentEar);
						testTask.setHandler(testHandler);
						testTask.start();
					}
				} else if (nextStep == STATE_INTRO_HAND) {
					setIntroShown(2, true);
				}
				break;
			case R.id.confirm_cancel :
				// Except for level 3, cancelling keeps the screen open with the results unsent.
				if (nextStep == STATE_SAVE) {
					dismissConfirmDialog();
					if(savedMode == 3){
						this.finish();
					}
				}
				break;

			case R.id.topBar_right_layout :
				// The top bar's right button acts like pressing the hearing button.
				this.btnHearOK(null);
				break;
		}
	}

	/**
	 * 播放纯音
	 *
	 * @param freqIndex  横轴index（frequency轴）
	 * @param dbLevelIndex    纵轴index（听阈轴）
	 * @param channel    0: left，1：right，其它值（2）：left and right
	 */
	public void playTone(int freqIndex, int dbLevelIndex, int channel) {

		// Ear mode 1 uses the calibration threshold tables; otherwise the amplitude is computed
		// here.
		if (AudioSettings.selectedEarMode == 1) {
			playCalibratedTone(freqIndex, dbLevelIndex, channel);
		} else {
			int db = LEVELS_DB[dbLevelIndex];
			float decibel;
			byte[] tone;
			if(isHeadsetTest)
			{
				// Amplitude is 10^((base + dB)/20), clamped to 99999 and scaled by 1/100000. Above
				// 40 dB, 40 is subtracted because the full tone replaces the attenuated one chosen
				// below. Example: base 40 and 30 dB give 10^3.5 = 3162, i.e. 0.0316.
				decibel = settings.getBasicVolume(freqIndex);
				if(db<=40)
					decibel = (float) Math.pow(10, (decibel + db) / 20);
				else
					decibel = (float) Math.pow(10, (decibel + db - 40) / 20);
				if(decibel>99999)
					decibel=99999;
				decibel/=100000;
			}
			else if (AudioSettings.calibrationLoaded == false) {
				decibel = settings.getBasicVolume(freqIndex);
				if(db<=40)
					decibel = (float) Math.pow(10, (decibel + db) / 20);
				else
					decibel = (float) Math.pow(10, (decibel + db - 40) / 20);
				if(decibel>99999)
					decibel=99999;
				decibel/=100000;
			} else {
				// Uses the per-band dB offsets from the intent. With 30 dB and offset 10: 10^((30
				// - 10 + 40)/20) = 1000, scaled by 1/1e9 to 1e-6.
				String originalDb = null;
				if(0 == channel) {
					originalDb = leftDbValues[freqIndex - 1];
				} else if (1 == channel) {
					originalDb = rightDbValues[freqIndex - 1];
				}
				if(db<=40)
					decibel = (float) Math.pow(10, (db - Float.parseFloat(originalDb) + 40) / 20);
				else
					decibel = (float) Math.pow(10, (db - Float.parseFloat(originalDb)) / 20);
				if(decibel>999999999)
					decibel=999999999;
				decibel/=1000000000;
			}
			// The attenuated tone is used up to 40 dB, paired with the extra 40 dB added or
			// subtracted in the gain formulas above.
			if(db<=40)
				tone = ToneGenerator.getAttenuatedTone(freqIndex);
			else
				tone = ToneGenerator.getTone(freqIndex);
			// One player is created lazily, reused for every tone and released in onDestroy; one
			// that stopAudio has stopped can't play again, so it is replaced.
			if(audioPlayer == null || audioPlayer.getState() == FadingPlayer.STATE_STOPPED) {
				AudioParam param = new AudioParam(1, 48000, 16, 0);
				audioPlayer = new FadingPlayer(param);
			}
			// Channel 0 plays left only, 1 right only, anything else both sides.
			switch (channel) {
				case 0 :
					audioPlayer.setAudioStereo(tone, decibel, 0f);
					break;
				case 1 :
					audioPlayer.setAudioStereo(tone, 0f, decibel);
					break;
				default :
					audioPlayer.setAudioStereo(tone, decibel, decibel);
					break;
			}

			if (!audioPlayer.isPlaying()) {
				audioPlayer.play();
			}
		}

	}

	/**
	 * 播放校准纯音
	 */
	private void playCalibratedTone(int f, int db, int channel) {
		int pt = LEVELS_DB[db];
		byte[] tone = ToneGenerator.getTone(f);
		double sfl = AudioSettings.baseThresholds[channel+2][f-1];
		double l = AudioSettings.baseThresholds[channel][f-1];
		double hl = AudioSettings.baseThresholds[channel+4][f-1];
		double gain = pt - (hl + (l - sfl));
		float decibel = (float) Math.pow(10, gain / 20) / 10000000;
		if (decibel >= 1) {
			decibel = 0.9999999f;
		}

		if(audioPlayer == null || audioPlayer.getState() == FadingPlayer.STATE_STOPPED) {
			AudioParam param = new AudioParam(1, 48000, 16, 0);
			audioPlayer = new FadingPlayer(param);
		}

		audioPlayer.setAudioVolume(tone, decibel);
		if (audioPlayer.isPlaying() == false) {
			audioPlayer.play();
		}
	}
	/**
	 * 停止所有声音播放
	 */
	private void stopAudio() {
		// A stopped player is replaced at the next play call.
		if(audioPlayer != null) {
			audioPlayer.stop();
		}
	}
	/**
	 * Acts only while an automatic task runs: stores the dynamic point's level for the task's
	 * channel, draws it and moves the task to the next band.
	 */
	public void saveCurrentResult() {
		if(testTask != null && testTask.isAlive()) {

			int x = gridView.getCurrentDynaX();
			int y = gridView.getCurrentDynaY();
			int freq = FREQUENCIES[x];
			int db = LEVELS_DB[y];
			resultData.putValue(testTask.getChannel(),
					Integer.toString(freq), db);
			gridView.addPoint(x, y);

			testTask.nextFrequency();
		}
	}
	public void btnHearOK(View sender){
		// Automatic mode keeps the tone playing, because the handler stops it when the task
		// reports.
		if(testMode != 1)
		{
			stopAudio();
		}
		// 找到当前Dynamic Point的位置并记录
		saveCurrentResult();
		int count = 0;
		if(testMode == 2) {

			int gpx = gridView.getCurrentDynaX();
			int gpy = gridView.getCurrentDynaY();

			// Nothing is recorded when the dynamic point is at (0,0) or cleared to (-1,-1).
			if (gpx > 0 || gpy > 0) {
				int f = FREQUENCIES[gpx];
				int db = LEVELS_DB[gpy];
				resultData.putValue(currentChannel, Integer.toString(f), db);

				gridView.addPoint(gpx, gpy);
				gridView.postInvalidate();

				if (currentChannel == 0) {
					count = resultData.getLeftData().size();
				} else if (currentChannel == 1) {
					count = resultData.getRightData().size();
				}
			}

			// Once seven bands are stored, the handler receives 3 or 4 by starting ear, with the
			// current channel, and clearing the dynamic point keeps a further press from recording
			// again.
			if (count == FREQUENCIES.length - 1) {
				// grid view points are full
				if (currentEar == 0) {
					// for 左耳
					Message msg = testHandler.obtainMessage(3);
					msg.arg1 = currentChannel;
					testHandler.sendMessage(msg);
					// clear current dynamic point
					gridView.setDynaPosition(-1, -1);
				} else if (currentEar == 1) {
					// for 右耳
					Message msg = testHandler.obtainMessage(4);
					msg.arg1 = currentChannel;
					testHandler.sendMessage(msg);
					// clear current dynamic point
					gridView.setDynaPosition(-1, -1);
				}
			}
		}
	}
	/**
	 * Builds the upload from the two result tables, the noise average and the earphone label. Each
	 * band's dB is stored back into settings as a LEVELS_DB index, e.g. 30 dB becomes index 4.
	 * Success opens the result screen with the returned record id, and every outcome finishes this
	 * screen.
	 */
	public void uploadResult(){
		TestPushInfo data = new TestPushInfo();
		data.setCorrectName(AudioSettings.currentCalibrationName);
		switch(AudioSettings.selectedEarMode)
		{
			case 1:
				data.setHeadset("T100 - " + AudioSettings.currentCalibrationName);
				break;
			case 2:
				data.setHeadset("Standard");
				break;
			case 3:
				data.setHeadset("Other");
				break;
		}
		data.setNoise(NoiseTestFragment.noiseAverage);
		Hashtable<String, Integer> left, right;
		left = resultData.getLeftData();
		right = resultData.getRightData();
		String id = settings.getPerson();
		// An id is sent only when the selected person differs from settings.getId().
		if(!id.equals(settings.getId()))
			data.setId(id);
		data.setBase(0);
		data.setLeftData(left);
		data.setRightData(right);


		for(int i=0;i<leftBandKeys.length;i++)
			settings.setTestResult(0,i+1,
					Arrays.binarySearch(LEVELS_DB,left.get(bandLabels[i])));
		for(int i=0;i<rightBandKeys.length;i++)
			settings.setTestResult(1,i+1,
					Arrays.binarySearch(LEVELS_DB,right.get(bandLabels[i])));

		CheckupRepository.getInstance().submitListenTest(data, new SimpleCallback() {
			@Override
			public void onSuccess(SimpleResponse response) {
				super.onSuccess(response);
				Intent intent = new Intent(context, MineTestResultActivity.class);
				intent.putExtra("RECORD_ID",  response.getStrValue());
				startActivity(intent);
				TestAdvancedActivity.this.finish();
			}

			@Override
			public void onError(int error, String msg) {
				super.onError(error, msg);
				TestAdvancedActivity.this.finish();
			}

			@Override
			public void onNetworkError(Call<SimpleResponse> call, Throwable t) {
				super.onNetworkError(call, t);
				TestAdvancedActivity.this.finish();
			}
		});
	}

	/**
	 * Returns the per-band value kept in settings, which uploadResult fills with LEVELS_DB indexes
	 * through setTestResult.
	 */
	public int getThreshold(int currentChannel, int listeningTest) {
		return settings.getTestResult(currentChannel,listeningTest);
	}
}

/*
 * Plays a list of treatment sounds through a bound NatureService and mirrors its state on screen.
 * onCreate binds the service and fetches the sound list from the server. The list is handed to the
 * binder with setSongs when it arrives or when the connection arrives, whichever comes later.
 * Buttons and the selection dialog send play, pause, next, previous and play-song commands to the
 * binder. ProgressReceiver, registered between onResume and onPause, takes broadcasts about
 * position, duration and current track and updates the labels and seek bar.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.entity.TreatmentTinnitusModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.model.service.NatureService;
import com.garratra.hearing.model.service.NatureService.NatureBinder;
import com.garratra.hearing.ui.adapter.RadioListAdapter;
import com.garratra.hearing.util.AppDirectories;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.DialogUtils;
import com.garratra.hearing.util.TimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class FunTreatment0210Activity extends CommonActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private Context context;
	private AppDirectories treatmentHelper;
	/**
	 * Position picked in the dialog's list. It is set to 0 each time the dialog opens and passed
	 * to playSong on confirm.
	 */
	private int selectedSong = -1;
	private Dialog songDialog;
	private ListView songListView;
	/**
	 * Length in milliseconds shown for playback and used as the seek bar range, with -1 meaning
	 * the track's own duration. It is static, so it outlives the activity.
	 */
	public static int playDuration = 600000;
	private String pendingUrl = null;

	private List<TreatmentTinnitusModel> tinnitusModels;
	/**
	 * Last positive position reported by the service, in milliseconds; togglePlayback resumes from
	 * it.
	 */
	private int playedPosition = 0;
	/**
	 * Index of the track the service reports as current, used to resume playback and to look up
	 * the title.
	 */
	private int currentSongIndex = 0;

	private RadioGroup soundGroup;
	private RadioGroup minuteGroup;
	private Button evaluateButton;

	private TextView elapsedText;
	private TextView durationText;

	private TextView songNameText;

	private Button songOkButton;
	private List<String> songNames;

	private ImageView playButton;
	private ImageView nextButton;
	private ImageView prevButton;

	private SeekBar seekBar;

	// 接口地址
	private String[] apiUrls = {
			AppConfig.SERVER_URL + "/app/user/getMusicEntitys",
			AppConfig.SERVER_URL + "/app/user/saveTreatmentTinnitus", };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		// Resets the static length to 600000 (ten minutes), since it may still hold a choice made
		// in an earlier instance.
		playDuration = 600000;
		View layout = LayoutInflater.from(context).inflate(
				R.layout.tab_treatment, null);

		setContentView(layout);
		initViews(layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerProgressReceiver();
	}

	private void initViews(View layout) {
		initData(layout);
		setTopBarTitle("耳鸣治疗");
		setTopBarRight(null, R.drawable.icon_menu);
		// Binding starts before the list request, so either callback may arrive first; each path
		// calls setSongs only when the other half is already present.
		bindNatureService();
		bindViews(layout);
	}

	private void bindViews(View layout) {
		evaluateButton = (Button) layout
				.findViewById(R.id.treatment_evaluating);
		evaluateButton.setOnClickListener(this);
		playButton = (ImageView) layout.findViewById(R.id.treatment_play);
		prevButton = (ImageView) layout.findViewById(R.id.treatment_left);
		nextButton = (ImageView) layout.findViewById(R.id.treatment_right);
		songNameText = (TextView) layout.findViewById(R.id.treatment_progress);
		playButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		tinnitusModels = new ArrayList<TreatmentTinnitusModel>();
		songNames = new ArrayList<String>();
		initSongDialog();
		// Only the list request (index 0) is made here. Its reply fills tinnitusModels, the same
		// list object handed to the dialog's adapter in initSongDialog just above.
		loadSongList(0);
		treatmentHelper = new AppDirectories(context, 1);
		seekBar = (SeekBar) findViewById(R.id.treatment_seekbar);
		seekBar.setFocusableInTouchMode(false);
		// Consuming every touch keeps the user from dragging the bar, so it moves only with
		// progress broadcasts.
		seekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (fromUser) {
					natureBinder.seekTo(progress);
				}
			}
		});
		elapsedText = (TextView) findViewById(R.id.treatment_tvTimeElapsed);
		durationText = (TextView) findViewById(R.id.treatment_tvDuration);
		elapsedText.setText(TimeFormatter.formatTime(0));
		durationText.setText(TimeFormatter.formatTime(0));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.topBar_right_layout:
			// Opening the dialog selects position 0 until an item is tapped.
			selectedSong = 0;
			songDialog.show();
			break;

		case R.id.song_ok:
			dismissConfirmDialog();
			// The stop icon marks active playback, so it is shown as soon as a song is requested.
			playButton.setImageResource(R.drawable.image_t_stop_selector);
			durationText.setText(TimeFormatter.formatTime(playDuration));
			natureBinder.playSong(selectedSong);
			break;

		case R.id.treatment_play:
			// Playback controls act only once the list has at least one entry; otherwise a toast
			// is shown.
			if (tinnitusModels != null && tinnitusModels.size() > 0) {
				togglePlayback();
			} else {
				CommonUtils.showToast(context,
						getString(R.string.mine_func_treatment));
			}
			break;

		case R.id.treatment_left:
			if (tinnitusModels != null && tinnitusModels.size() > 0) {
				natureBinder.previous();
				playButton.setImageResource(R.drawable.image_t_stop_selector);
			} else {
				CommonUtils.showToast(context,
						getString(R.string.mine_func_treatment));
			}
			break;

		case R.id.treatment_right:
			if (tinnitusModels != null && tinnitusModels.size() > 0) {
				natureBinder.next();
				playButton.setImageResource(R.drawable.image_t_stop_selector);
			} else {
				CommonUtils.showToast(context,
						getString(R.string.mine_func_treatment));
			}
			break;

		case R.id.treatment_evaluating:
			Intent intent = new Intent(context,
					ListeningQuestionnaireActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "耳鸣评测");
			// 耳鸣评测
			bundle.putInt("position", 3);
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		}
	}

	public void togglePlayback() {
		// Resuming passes the last reported track index and position, so playback continues where
		// the last broadcast left it.
		if (natureBinder.isPlaying()) {
			natureBinder.pause();

			playButton.setImageResource(R.drawable.image_t_start_selector);
		} else {
			natureBinder.play(currentSongIndex, playedPosition);
			playButton.setImageResource(R.drawable.image_t_stop_selector);
		}
	}

	public void loadSongList(final int index) {
		// apiUrls holds the list address at index 0 and the save address at index 1, and the index
		// picks one.
		String url = apiUrls[index];
		RequestParams params = new RequestParams();
		// For any index other than 0, the scheme and time come from the model at that same
		// position in tinnitusModels.
		if (index != 0) {
			params.put("scheme", tinnitusModels.get(index).getName());
			params.put("time", tinnitusModels.get(index).getTime());
		}
		HttpHelper.postWithLoading(context, params, url,
				new DefaultResponseCallback() {
					@Override
					public void onSuccessModel(ResponseModel result,
							String info, int code) {
						// Only code 0 is handled, and on success only the list reply (index 0) is
						// acted on.
						if (code == 0) {
							switch (index) {
							case 0:
								Vector<HashMap<String, Object>> banners = result
										.getMaps();
								onSongsLoaded(banners);
								break;
							}
						}
					}
				});
	}

	public void onSongsLoaded(Vector<HashMap<String, Object>> banners) {
		// A null or empty reply leaves the current list and the binder untouched.
		if (banners == null || banners.size() <= 0)
			return;

		// Rows are appended to any earlier entries, keeping only id, name and url from each map.
		for (int i = 0; i < banners.size(); i++) {
			HashMap<String, Object> map = banners.get(i);
			TreatmentTinnitusModel model = new TreatmentTinnitusModel();
			String id = (String) map.get("id");
			model.setId(id);
			String title = (String) map.get("name");
			model.setName(title);
			String url = (String) map.get("url");
			model.setUrl(url);
			tinnitusModels.add(model);
		}

		// If the service has not connected yet, onServiceConnected passes the list instead.
		if (natureBinder != null) {
			natureBinder.setSongs(context, tinnitusModels);
		}

	}

	public void initSongDialog() {

		songDialog = DialogUtils.createDialog(context,
				R.layout.song_list_dialog, R.style.CustomDialog);
		songOkButton = (Button) songDialog.findViewById(R.id.song_ok);
		songOkButton.setOnClickListener(this);
		soundGroup = (RadioGroup) songDialog
				.findViewById(R.id.radio_group_sound);
		minuteGroup = (RadioGroup) songDialog
				.findViewById(R.id.radio_group_minute);
		soundGroup.setOnCheckedChangeListener(this);
		minuteGroup.setOnCheckedChangeListener(this);

		DialogUtils.setDialogWidthWithMargin(this, songDialog);

		songListView = (ListView) songDialog.findViewById(R.id.listView);
		// The adapter shares tinnitusModels, so rows added later by onSongsLoaded appear in it
		// once it refreshes.
		final RadioListAdapter adapter = new RadioListAdapter(context,
				tinnitusModels);
		songListView.setAdapter(adapter);
		songListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tapped row is marked in the adapter and redrawn, and its position
						// becomes the song sent to the service on confirm.
						adapter.setSelectedIndex(position);
						adapter.notifyDataSetChanged();
						selectedSong = position;
					}
				});

	}

	@Override
	public void dismissConfirmDialog() {
		if (songDialog != null && songDialog.isShowing()) {
			songDialog.dismiss();
		}
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the minute group changes state here. Values are milliseconds: 600000 is 10 minutes,
		// 1800000 is 30, 3600000 is 60, and -1 shows the track's own length.
		if (group == minuteGroup) {
			if (checkedId == R.id.minute1) {
				playDuration = 600000;
			} else if (checkedId == R.id.minute2) {
				playDuration = 1800000;
			} else if (checkedId == R.id.minute3) {
				playDuration = 3600000;
			} else if (checkedId == R.id.minute4) {
				playDuration = -1;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with registerProgressReceiver in onResume, so broadcasts update the views only
		// between resume and pause.
		unregisterReceiver(progressReceiver);
	}

	// 窗口销毁之前，解除与服务之间的绑定
	public void onDestroy() {
		// onCreate always binds, so the binding is released even before the connection arrives.
		unbindService(natureConnection);
		super.onDestroy();
	}

	private ProgressReceiver progressReceiver;

	private NatureBinder natureBinder;

	// 定义管理音频的服务对象
	private ServiceConnection natureConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName componentName,
				IBinder iBinder) {
			natureBinder = (NatureBinder) iBinder;

			if (natureBinder.isPlaying()) {
			}

			// Covers the case where the list reply came before the connection.
			if (tinnitusModels != null && tinnitusModels.size() > 0) {
				natureBinder.setSongs(context, tinnitusModels);
			}

		}

		public void onServiceDisconnected(ComponentName componentName) {
		}
	};

	// 绑定音频播放的服务
	private void bindNatureService() {
		Intent intent = new Intent(context, NatureService.class);
		bindService(intent, natureConnection, Context.BIND_AUTO_CREATE);
	}

	private void registerProgressReceiver() {
		// A new receiver is created on each resume and kept in progressReceiver, so onPause
		// unregisters that same one.
		progressReceiver = new ProgressReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.nature.UPDATE_PROGRESS");
		filter.addAction("com.example.nature.UPDATE_DURATION");
		filter.addAction("com.example.nature.UPDATE_CURRENT_MUSIC");
		filter.addAction("com.example.nature.DOWNLOAD_MUSIC");
		registerReceiver(progressReceiver, filter);
	}

	class ProgressReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.example.nature.UPDATE_PROGRESS".equals(action)) {
				// 当前播放的位置
				int current = intent.getIntExtra("com.example.nature.UPDATE_PROGRESS",
						0);
				// A position of 0 is ignored, so playedPosition and the bar keep their last
				// values. The bar counts seconds, so 90000 ms becomes 90.
				if (current > 0) {
					playedPosition = current;
					elapsedText.setText(TimeFormatter.formatTime(playedPosition));
					// 同步更新进度条
					seekBar.setProgress(playedPosition / 1000);
				}
			} else if ("com.example.nature.DOWNLOAD_MUSIC".equals(action)) {
				String songInfo = intent
						.getStringExtra("com.example.nature.DOWNLOAD_MUSIC");
				// The text sent with the download action is shown in the song name field as it is.
				songNameText.setText(songInfo);
			}
			// 从Service获取当前歌曲的索引，并同步UI中歌曲标题
			else if ("com.example.nature.UPDATE_CURRENT_MUSIC".equals(action)) {
				// 当前播放歌曲的索引
				int currentSong = intent.getIntExtra(
						"com.example.nature.UPDATE_CURRENT_MUSIC", 0);
				// The bar goes back to 0 only when the reported index differs from the one held.
				if (currentSong != currentSongIndex) {
					seekBar.setProgress(0);
				}
				currentSongIndex = currentSong;
				songNameText.setVisibility(View.VISIBLE);
				// The index is used directly on tinnitusModels, so it must fall within the list
				// handed to the service.
				songNameText.setText(tinnitusModels.get(currentSongIndex).getName());
			}
			// 歌曲底部对应时长
			else if ("com.example.nature.UPDATE_DURATION".equals(action)) {
				// 当前歌曲的时长
				int duration = intent.getIntExtra(
						"com.example.nature.UPDATE_DURATION", 0);
				// A chosen length overrides the reported one: with playDuration 1800000 the label
				// shows that length and the bar's maximum is 1800 seconds. With -1 the track's
				// duration sets both.
				if (playDuration != -1) {
					durationText.setText(TimeFormatter.formatTime(playDuration));
					seekBar.setMax(playDuration / 1000);
				} else {
					durationText.setText(TimeFormatter.formatTime(duration));
					seekBar.setMax(duration / 1000);
				}
			}
		}
	}
}

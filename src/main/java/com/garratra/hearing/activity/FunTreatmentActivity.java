/*
 * Runs the tinnitus-treatment player against MusicService, but the activity itself picks the
 * track, downloads its mp3 into the FileHelper directory and passes the local path to the service.
 * Tapping play first lands in playSelectedSong, which either plays a cached file at once through
 * playFile or starts one download per URL, tracked in pendingDownloads. Previous and next wrap
 * around the list by index. Play, pause and stop go through controlPlayback, which keeps the play
 * button image in step. A MusicReceiver, re-registered on each onResume, updates elapsed time,
 * seek bar and duration, and marks the end of a track.
 */
package com.garratra.hearing.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.adapter.SongAdapter;
import com.garratra.hearing.entity.Song;
import com.garratra.hearing.net.HttpClient;
import com.garratra.hearing.service.MusicService;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.DialogUtil;
import com.garratra.hearing.util.FileHelper;
import com.garratra.hearing.util.TimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class FunTreatmentActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private Context context;
	private ListView songListView;
	/**
	 * URLs whose download has started, checked so repeated taps on an uncached song start only one
	 * download.
	 */
	private List<String> pendingDownloads;
	List<Song> songs;
	FileHelper fileHelper;

	private Dialog songDialog;

	private RadioGroup soundGroup;
	private RadioGroup minuteGroup;

	private Button okButton;

	/**
	 * -1 means nothing has been chosen; the play button treats that as "start from song 0".
	 */
	int selectedIndex = -1;
	/**
	 * Only displayed when OK is tapped; here the seek bar and total time always follow the track's
	 * reported duration.
	 */
	private int selectedDuration = 10 * 60 * 1000;// 10分鐘

	/**
	 * Local file of the current track, built by playFile and reused when playback restarts.
	 */
	private String currentPath = null;
	private int playbackPosition = 0;

	private Button evaluatingButton;

	private String[] urls = {
			"http://203.0.113.10:8080/tlyht/user/getMusicEntitys",
			"http://203.0.113.10:8080/tlyht/user/saveTreatmentTinnitus" };

	private ImageView playButton;
	private ImageView leftButton;
	private ImageView rightButton;
	TextView progressText;

	private SeekBar seekBar;
	private TextView elapsedText;
	private TextView durationText;
	
	Handler handler=new MessageHandler(this);

	MusicService.MusicBinder serviceBinder;
	private MusicReceiver receiver;
	private ServiceConnection serviceConnection = new MusicServiceConnection(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		View parentView = LayoutInflater.from(context).inflate(
				R.layout.tab_treatment, null);
		setContentView(parentView);

		setupViews(parentView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerActions();
	}

	private void setupViews(View parentView) {
		initData(parentView);
		setTitleText("耳鸣治疗");
		setTopBarRight(null, R.drawable.icon_menu);
		// Views and the song request go first here, and the service is bound afterwards.
		bindViews(parentView);
		bindMusicService();
	}

	private void bindViews(View parentView) {
		evaluatingButton = (Button) parentView
				.findViewById(R.id.treatment_evaluating);
		evaluatingButton.setOnClickListener(this);

		playButton = (ImageView) parentView.findViewById(R.id.treatment_play);
		leftButton = (ImageView) parentView.findViewById(R.id.treatment_left);
		rightButton = (ImageView) parentView.findViewById(R.id.treatment_right);
		progressText = (TextView) parentView
				.findViewById(R.id.treatment_progress);

		playButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		songs = new ArrayList<Song>();
		pendingDownloads = new ArrayList<String>();
		initDialog();
		requestData(0);
		fileHelper = new FileHelper(context, 1);

		seekBar = (SeekBar) findViewById(R.id.treatment_seekbar);
		seekBar.setFocusableInTouchMode(false);
		seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this));

		elapsedText = (TextView) findViewById(R.id.treatment_tvTimeElapsed);
		durationText = (TextView) findViewById(R.id.treatment_tvDuration);

		elapsedText.setText(TimeFormatter.format(0));
		durationText.setText(TimeFormatter.format(0));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topBar_right_layout:
			selectedIndex = 0;
			songDialog.show();
			break;
		case R.id.song_ok:
			dismissSongDialog();
			durationText.setText(TimeFormatter.format(selectedDuration));
			playSelectedSong();
			break;
		case R.id.treatment_play:
			// While the progress text contains this marker, play is refused with a toast.
			if (progressText.getText().toString().trim()
					.contains("已缓存")) {
				AppUtils.showToast(context,
						"正在加载音频文件，请稍后");
				break;
			}
			if (selectedIndex == -1) {
				if (songs != null && songs.size() > 0) {
					selectedIndex = 0;
					playSelectedSong();
				} else {
					AppUtils.showToast(context,
							"正在加载音频文件，请稍后");
				}
				break;
			}
			// Playing leads to a stop (type 1), not a pause. Restarting (type 2) sends
			// playbackPosition and currentPath back to the service.
			if (serviceBinder.isPlaying()) {
				controlPlayback(1);
			} else {
				controlPlayback(2);
			}
			break;
		case R.id.treatment_left:
			if (songs.isEmpty()) {
				AppUtils.showToast(context,
						"正在加载音频文件，请稍后");
				break;
			}
			// An unset selection counts as 0, so the first tap wraps to the end; with 5 songs, 0
			// becomes 4.
			if(selectedIndex==-1)
			{
				selectedIndex=0;
			}
			if (selectedIndex == 0) {
				selectedIndex = songs.size() - 1;
			} else {
				selectedIndex--;
			}
			playSelectedSong();
			break;
		case R.id.treatment_right:
			if (songs.isEmpty()) {
				AppUtils.showToast(context,
						"正在加载音频文件，请稍后");
				break;
			}
			// From -1 the increment gives 0; from the last index, e.g. 4 of 5, it wraps to 0.
			if (selectedIndex == songs.size() - 1) {
				selectedIndex = 0;
			} else {
				selectedIndex++;
			}
			playSelectedSong();
			break;

		case R.id.treatment_evaluating:
			Intent intent = new Intent(context,
					ListeningQuestionnaireActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "耳鸣评测");
			bundle.putInt("position", 3);
			intent.putExtras(bundle);
			startActivity(intent);

			break;
		default:
			break;
		}
	}

	/**
	 * Stops any current track first. A cached file plays at once. An uncached URL is downloaded
	 * only if it is not already pending; if it is pending, nothing more happens.
	 */
	public void playSelectedSong() {
		if (serviceBinder.isPlaying()) {
			AppUtils.log("onReceive selectedSong==");
			controlPlayback(1);
		}
		String imgUrl = songs.get(selectedIndex).getUrl();
		// The cache check uses the same URL and extension that playFile turns into a file name.
		if (fileHelper.isCached(imgUrl, ".mp3")) {
			playFile(imgUrl);
		} else if (!pendingDownloads.contains(imgUrl)) {
			pendingDownloads.add(imgUrl);
			downloadMusic(imgUrl);
		}
	}

	/**
	 * 0 pauses, 1 stops, 2 starts from playbackPosition on currentPath; any other value does
	 * nothing. This file calls only 1 and 2.
	 */
	public void controlPlayback(int controlType) {
		switch (controlType) {
		case 0:
			serviceBinder.pauseTrack();
			playButton.setImageResource(R.drawable.image_t_start_selector);
			break;
		case 1:
			AppUtils.log("onReceive stopPlay==" + playbackPosition);
			serviceBinder.stopTrack();
			playButton.setImageResource(R.drawable.image_t_start_selector);
			break;
		case 2:
			AppUtils.log("onReceive startPlay==" + playbackPosition);
			serviceBinder.playTrack(playbackPosition, currentPath);
			playButton.setImageResource(R.drawable.image_t_stop_selector);
			break;
		default:
			break;
		}
	}

	public void playFile(String imgUrl) {
		// The file name is the URL's hashCode plus ".mp3"; a hash of -12345 gives "-12345.mp3" in
		// the FileHelper directory.
		String fileName = String.valueOf(imgUrl.hashCode()) + ".mp3";
		currentPath = fileHelper.getDirectory() + fileName;
		progressText.setVisibility(View.VISIBLE);
		progressText.setText(songs.get(selectedIndex).getName());
		AppUtils.log("filePath==" + currentPath);
		// A new file always starts from the beginning, so the saved position and the seek bar are
		// cleared first.
		playbackPosition = 0;
		elapsedText.setText(TimeFormatter.format(playbackPosition));
		seekBar.setProgress(playbackPosition);
		serviceBinder.playTrack(playbackPosition, currentPath);
		playButton.setImageResource(R.drawable.image_t_stop_selector);
	}

	public void requestData(int type) {
		String url = urls[type];
		ak params = new ak();
		if (type != 0) {
			params.a("scheme", songs.get(type).getName());
			params.a("time", songs.get(type).getTime());
		}
		HttpClient.post(context, params, url, new ResponseCallback(
				this, type));
	}

	public void downloadMusic(String imgUrl) {
		progressText.setVisibility(View.VISIBLE);
		// The stored song URL is a path, so it is appended to the server base before downloading.
		HttpClient.getInstance().download("http://203.0.113.10:8080" + imgUrl,
				new DownloadCallback(this, context, imgUrl));
	}

	public void addSongs(Vector<HashMap<String, Object>> musics) {
		if (musics != null && musics.size() > 0) {
			for (int i = 0; i < musics.size(); i++) {
				HashMap<String, Object> body = musics.get(i);
				Song song = new Song();
				song.setId((String) body.get("id"));
				song.setName((String) body.get("name"));
				song.setUrl((String) body.get("url"));
				songs.add(song);
			}

			// After the list loads, the service is told to pause.
			serviceBinder.pauseTrack();
		}
	}

	public void initDialog() {
		songDialog = DialogUtil.createDialog(context,
				R.layout.song_list_dialog,
				R.style.CustomDialog);
		okButton = (Button) songDialog.findViewById(R.id.song_ok);
		okButton.setOnClickListener(this);
		soundGroup = (RadioGroup) songDialog
				.findViewById(R.id.radio_group_sound);
		minuteGroup = (RadioGroup) songDialog
				.findViewById(R.id.radio_group_minute);
		soundGroup.setOnCheckedChangeListener(this);
		minuteGroup.setOnCheckedChangeListener(this);

		DialogUtil.setupDialog(this, songDialog);
		songListView = (ListView) songDialog.findViewById(R.id.listView);
		SongAdapter songAdapter = new SongAdapter(context, songs);
		songListView.setAdapter(songAdapter);
		songListView.setOnItemClickListener(new SongListItemClickListener(
				this, songAdapter));
	}

	@Override
	public void dismissSongDialog() {
		if (songDialog != null && songDialog.isShowing()) {
			songDialog.dismiss();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		if (arg0 == minuteGroup) {
			if (arg1 == R.id.minute1) {
				selectedDuration = 10 * 60 * 1000;
			} else if (arg1 == R.id.minute2) {
				selectedDuration = 3 * 10 * 60 * 1000;
			} else if (arg1 == R.id.minute3) {
				selectedDuration = 6 * 10 * 60 * 1000;
			} else if (arg1 == R.id.minute4) {
				selectedDuration = -1;
			}
		}
	}

	@Override
	public void onDestroy() {
		// Unbinds unconditionally, unlike the receiver check done in onResume.
		unbindService(serviceConnection);
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void bindMusicService() {
		Intent intent = new Intent(context, MusicService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private void registerActions() {
		// onResume runs again after every pause; drop the receiver registered before
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		receiver = new MusicReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.nature.UPDATE_PROGRESS");
		filter.addAction("com.example.nature.UPDATE_DURATION");
		// COMPLETION is registered here so the end of a track can be shown.
		filter.addAction("com.example.nature.COMPLETION");
		registerReceiver(receiver, filter);
	}

	class MusicReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.example.nature.UPDATE_PROGRESS".equals(action)) {
				int progress = intent.getIntExtra(
						"com.example.nature.UPDATE_PROGRESS", 0);
				if (progress > 0) {
					playbackPosition = progress;
					elapsedText.setText(TimeFormatter.format(progress));
					seekBar.setProgress((int) (progress / 1000));
				}
			} else if ("com.example.nature.COMPLETION".equals(action)) {
				AppUtils.log("onReceive finish==");
				// Fills the bar and copies the total time into the elapsed label, then shows the
				// start image so the next tap restarts.
				seekBar.setProgress(seekBar.getMax());
				elapsedText.setText(durationText.getText());
				playButton.setImageResource(R.drawable.image_t_start_selector);
			} else if ("com.example.nature.UPDATE_DURATION".equals(action)) {
				int duration = intent.getIntExtra(
						"com.example.nature.UPDATE_DURATION", 0);
				durationText.setText(TimeFormatter.format(duration));
				// Duration arrives in milliseconds and the bar counts seconds, matching the
				// progress updates above.
				seekBar.setMax((int) (duration / 1000));
				AppUtils.log("onReceive duration==" + duration);
			}
		}
	}

}

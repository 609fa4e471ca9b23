/*
 * Runs a tinnitus-treatment player screen backed by NatureService, which is bound at startup and
 * driven through serviceBinder (play, pause, next, previous, playSong). The song list is fetched
 * over HTTP and appended to songs, the same list the dialog's SongAdapter shows. The dialog picks
 * a song and a time limit. A NatureReceiver, re-registered on every onResume, turns the service's
 * broadcasts into elapsed time, seek bar position, the current title and the total length. The
 * static selectedDuration, reset in each onCreate, decides whether the seek bar spans the chosen
 * limit or the track's own duration.
 */
package com.garratra.hearing.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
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
import com.garratra.hearing.service.NatureService;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.DialogUtil;
import com.garratra.hearing.util.FileHelper;
import com.garratra.hearing.util.TimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class FunTreatment0210Activity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	Context context;
	private ListView songListView;
	private List<String> pendingDownloads;
	List<Song> songs;
	private FileHelper fileHelper;

	private Dialog songDialog;

	private RadioGroup soundGroup;
	private RadioGroup minuteGroup;

	private Button okButton;

	/**
	 * Dialog selection; set to 0 each time the menu opens and passed to playSong when OK is
	 * tapped.
	 */
	int selectedIndex = -1;
	// -1: no time limit, the track's own duration is shown
	public static int selectedDuration = 10 * 60 * 1000;// 10分鐘

	private String currentPath = null;
	/**
	 * Last position in milliseconds reported by UPDATE_PROGRESS; togglePlayback resumes from here.
	 */
	private int playbackPosition = 0;
	/**
	 * Index of the track the service last reported through UPDATE_CURRENT_MUSIC, used to resume
	 * and to pick the title shown.
	 */
	private int currentIndex = 0;

	private Button evaluatingButton;

	/**
	 * requestData uses its type argument as the index here: 0 fetches the song list, 1 posts a
	 * treatment record.
	 */
	private String[] urls = {
			"http://203.0.113.10:8080/tlyht/user/getMusicEntitys",
			"http://203.0.113.10:8080/tlyht/user/saveTreatmentTinnitus" };

	private ImageView playButton;
	private ImageView leftButton;
	private ImageView rightButton;
	private TextView progressText;

	private SeekBar seekBar;
	private TextView elapsedText;
	private TextView durationText;

	NatureService.NatureServiceBinder serviceBinder;
	private NatureReceiver receiver;

	private ServiceConnection serviceConnection = new NatureServiceConnection(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The field is static and outlives any one instance, so each new screen starts again at
		// the ten-minute limit.
		FunTreatment0210Activity.selectedDuration = 10 * 60 * 1000;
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
		// Binding finishes asynchronously, so the song-list reply started inside bindViews may
		// arrive before a binder exists; addSongs checks for null for this reason.
		bindPlaybackService();
		bindViews(parentView);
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

		// Must be created before initDialog, because the adapter is built over this very list and
		// addSongs later appends to it rather than replacing it.
		songs = new ArrayList<Song>();
		pendingDownloads = new ArrayList<String>();
		initDialog();
		requestData(0);
		fileHelper = new FileHelper(context, 1);

		// Looked up on the activity rather than parentView, which works because parentView was
		// already set as the content view.
		seekBar = (SeekBar) findViewById(R.id.treatment_seekbar);
		seekBar.setFocusableInTouchMode(false);
		seekBar.setOnTouchListener(new SeekBarTouchListener(this));
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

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
			// Each opening of the dialog starts the selection at the first song.
			selectedIndex = 0;
			songDialog.show();
			break;
		case R.id.song_ok:
			dismissSongDialog();
			playButton.setImageResource(R.drawable.image_t_stop_selector);
			// Shows the chosen limit as the total time before the service reports anything.
			durationText.setText(TimeFormatter.format(selectedDuration));
			serviceBinder.playSong(selectedIndex);
			break;
		case R.id.treatment_play:
			// With no songs loaded yet, each transport button shows a toast instead of calling the
			// service.
			if (songs != null && songs.size() > 0) {
				togglePlayback();
			} else {
				AppUtils.showToast(context,
						getString(R.string.mine_func_treatment));
			}
			break;
		case R.id.treatment_left:
			if (songs != null && songs.size() > 0) {
				serviceBinder.playPrevious();
				playButton.setImageResource(R.drawable.image_t_stop_selector);
			} else {
				AppUtils.showToast(context,
						getString(R.string.mine_func_treatment));
			}
			break;
		case R.id.treatment_right:
			if (songs != null && songs.size() > 0) {
				serviceBinder.playNext();
				playButton.setImageResource(R.drawable.image_t_stop_selector);
			} else {
				AppUtils.showToast(context,
						getString(R.string.mine_func_treatment));
			}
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
	    * Pauses if the service is playing; otherwise restarts currentIndex at playbackPosition,
	    * both taken from the latest broadcasts, and swaps the button image to match.
	    */
	   public void togglePlayback()
	   {
		   if(serviceBinder.isPlaying())
		   {
			   serviceBinder.pause();
			   playButton.setImageResource(R.drawable.image_t_start_selector);
		   }
		   else
		   {
			   serviceBinder.play(currentIndex, playbackPosition);
			   playButton.setImageResource(R.drawable.image_t_stop_selector);
		   }
	   }

	/**
	 * For any type other than 0 the parameters come from songs.get(type), so type 1 reads the
	 * second song and needs at least two entries.
	 */
	public void requestData(int type) {
		String url = urls[type];
		ak params = new ak();
		if (type != 0) {
			params.a("scheme", songs.get(type).getName());
			params.a("time", songs.get(type).getTime());
		}
		HttpClient.post(context, params, url, new DataResponseCallback(
				this, type));
	}

	/**
	 * Each map becomes a Song whose id, name and url are cast to String; a null or empty vector
	 * changes nothing. The whole list is then passed to the service if it is bound.
	 */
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

			// If the binder is not there yet, the list is not handed to the service at this point.
			if (serviceBinder != null) {
				serviceBinder.setSongs(context, songs);
			}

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
		songListView.setOnItemClickListener(new SongItemClickListener(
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
				// -1 means no limit, so UPDATE_DURATION falls back to the track's own length.
				selectedDuration = -1;
			}
		}
	}

	@Override
	public void onDestroy() {
		// Unbinding happens only once a binder has been set.
		if(serviceBinder!=null)
		{
			unbindService(serviceConnection);
		}
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void bindPlaybackService() {
		Intent intent = new Intent(context, NatureService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private void registerActions() {
		// onResume runs again after every pause; drop the receiver registered before
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		receiver = new NatureReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.nature.UPDATE_PROGRESS");
		filter.addAction("com.example.nature.UPDATE_DURATION");
		filter.addAction("com.example.nature.UPDATE_CURRENT_MUSIC");
		filter.addAction("com.example.nature.DOWNLOAD_MUSIC");
		registerReceiver(receiver, filter);
	}

	/**
	 * Inner, non-static class, so it writes this activity's fields and views directly.
	 */
	class NatureReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.example.nature.UPDATE_PROGRESS".equals(action)) {
				int progress = intent.getIntExtra(
						"com.example.nature.UPDATE_PROGRESS", 0);
				// Zero reports are skipped, so a fresh zero never overwrites the saved resume
				// point. The seek bar counts seconds: 95,500 ms sets progress 95.
				if (progress > 0) {
					playbackPosition = progress;
					elapsedText.setText(TimeFormatter.format(progress));
					seekBar.setProgress((int) (progress / 1000));

				}
			} else if ("com.example.nature.DOWNLOAD_MUSIC".equals(action)) {
				String localPath = intent
						.getStringExtra("com.example.nature.DOWNLOAD_MUSIC");
				progressText.setText(localPath);
			} else if ("com.example.nature.UPDATE_CURRENT_MUSIC".equals(action)) {
				int index = intent
						.getIntExtra("com.example.nature.UPDATE_CURRENT_MUSIC",
								0);
				// A different track restarts the seek bar; a repeat report for the same track
				// leaves it alone.
				if (index != currentIndex) {
					seekBar.setProgress(0);
				}
				currentIndex = index;
				progressText.setVisibility(View.VISIBLE);
				// The broadcast index is used directly into songs, so it must fall within the list
				// held here.
				progressText.setText(songs.get(currentIndex).getName());
			} else if ("com.example.nature.UPDATE_DURATION".equals(action)) {
				int duration = intent.getIntExtra(
						"com.example.nature.UPDATE_DURATION", 0);
				// With a limit of 1,800,000 ms the bar's maximum is 1,800 seconds whatever the
				// track length; with -1 the reported duration is used instead.
				if (selectedDuration != -1) {
					durationText.setText(TimeFormatter.format(selectedDuration));
					seekBar.setMax((int) (selectedDuration / 1000));
				} else {
					durationText.setText(TimeFormatter.format(duration));
					seekBar.setMax((int) (duration / 1000));
				}
				AppUtils.log("onReceive duration==" + duration);
			}
		}

	}
}

/*
 * Runs a tinnitus treatment screen that fetches a track list from the server, caches chosen tracks
 * as local .mp3 files and plays them through a bound MusicService. setupViews builds the views,
 * starts the list request and binds the service. addTracks fills trackModels, a list the picker
 * dialog's adapter also holds. playCurrent plays a cached file at once or starts downloadTrack,
 * whose progress reaches progressText through handler and which plays the file when done if that
 * track is still selected. ProgressReceiver is registered in onResume and unregistered in onPause;
 * it moves the seek bar from service broadcasts and stops playback once the chosen treatment
 * length is reached.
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.entity.TreatmentTinnitusModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.service.MusicService;
import com.garratra.hearing.ui.adapter.RadioListAdapter;
import com.garratra.hearing.util.AppDirectories;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.DialogUtils;
import com.garratra.hearing.util.TimeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import cz.msebera.android.httpclient.Header;

public class FunTreatmentActivity extends CommonActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private Context context;
    private Button evaluatingButton;
    private ImageView playImage;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView progressText;
    private Dialog dialog;
    private ListView listView;
    private Button okButton;
    private TextView timeElapsedText;
    private TextView durationText;
    private SeekBar seekBar;
    private RadioGroup soundGroup;
    private RadioGroup minuteGroup;
    /**
     * Filled only by addTracks. The dialog's RadioListAdapter holds this same list instance, and
     * selectedIndex indexes into it.
     */
    private List<TreatmentTinnitusModel> trackModels;
    private AppDirectories fileHelper;
    /*播放的音频的选中位置*/
    private int selectedIndex = -1;
    /**
     * Treatment length in milliseconds, set by the minute radio group: 10 * 60 * 1000 = 600000 for
     * the default ten minutes. ProgressReceiver compares the playback position against it.
     */
    private int durationLimit = 10 * 60 * 1000;
    /*本地文件路径*/
    private String currentFilePath = null;
    /**
     * Last playback position in milliseconds reported by the service. controlPlayback(2) resumes
     * from it, and playLocalFile resets it to 0.
     */
    private int currentPosition = 0;
    /**
     * Set in onServiceConnected. playCurrent, controlPlayback and the play button's pause/resume
     * branch use it directly, so they need the service to be connected.
     */
    private MusicService.MusicBinder serviceBinder;
    private ServiceConnection serviceConnection;
    private ProgressReceiver progressReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        View view = LayoutInflater.from(this.context).inflate(R.layout.tab_treatment, null);
        setContentView(view);
        setupViews(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh ProgressReceiver is registered on each resume and unregistered in onPause,
        // keeping the pair balanced across pause and resume.
        registerProgressReceiver();
    }

    private void setupViews(View view) {
        initData(view);
        setTopBarTitle("耳鸣治疗");
        setTopBarRight(null, R.drawable.icon_menu);
        // bindViews starts the list request before bindMusicService runs, so addTracks can arrive
        // before the binder exists; that is why addTracks checks serviceBinder for null.
        bindViews(view);
        bindMusicService();
    }

    private void bindViews(View view) {
        this.evaluatingButton = (Button) view.findViewById(R.id.treatment_evaluating);
        this.evaluatingButton.setOnClickListener(this);
        this.playImage = (ImageView) view.findViewById(R.id.treatment_play);
        this.leftImage = (ImageView) view.findViewById(R.id.treatment_left);
        this.rightImage = (ImageView) view.findViewById(R.id.treatment_right);
        this.progressText = (TextView) view.findViewById(R.id.treatment_progress);

        this.playImage.setOnClickListener(this);
        this.leftImage.setOnClickListener(this);
        this.rightImage.setOnClickListener(this);
        // trackModels must exist before initDialog hands it to the adapter. pendingUrls must exist
        // before any playCurrent call.
        this.trackModels = new ArrayList<>();
        this.pendingUrls = new ArrayList<>();
        initDialog();
        loadRemoteData(0);
        this.fileHelper = new AppDirectories(this.context, 1);

        // Progress is kept in whole seconds because ProgressReceiver sets the max to duration /
        // 1000 and the progress to position / 1000; 90500 ms shows as 90.
        this.seekBar = (SeekBar) findViewById(R.id.treatment_seekbar);
        this.seekBar.setFocusableInTouchMode(false);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.timeElapsedText = ((TextView) findViewById(R.id.treatment_tvTimeElapsed));
        this.durationText = ((TextView) findViewById(R.id.treatment_tvDuration));
        // Both labels stay at zero until the service broadcasts a duration or the OK button shows
        // the chosen treatment length.
        this.timeElapsedText.setText(TimeFormatter.formatTime(0));
        this.durationText.setText(TimeFormatter.formatTime(0));
    }

    /**
     * Handles every click. The top bar menu and the dialog OK choose a track, play toggles
     * playback, left and right step through the list with wraparound, and evaluating opens the
     * questionnaire.
     */
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.topBar_right_layout:
                // Opening the picker resets the choice to the first track. A list tap in
                // initDialog can change it before OK is pressed.
                selectedIndex = 0;
                dialog.show();
                break;
            case R.id.song_ok:
                dismissConfirmDialog();
                // Shows the chosen treatment length as the duration until an UPDATE_DURATION
                // broadcast replaces it with the track's own length.
                durationText.setText(TimeFormatter.formatTime(this.durationLimit));
                playCurrent();
                break;
            case R.id.treatment_play:
                // While a download runs, the label holds the handler's "已缓存 N%" text, so taps are
                // refused until the label returns to the track name.
                if (progressText.getText().toString().trim().contains("已缓存")) {
                    CommonUtils.showToast(this.context, "正在加载音频文件，请稍后");
                    break;
                } else if (selectedIndex == -1) {
                    if (this.trackModels == null || this.trackModels.size() <= 0) {
                        CommonUtils.showToast(this.context, "正在加载音频文件，请稍后");
                        break;
                    } else {
                        selectedIndex = 0;
                        playCurrent();
                        break;
                    }
                } else if (this.serviceBinder.isPlaying()) {
                    controlPlayback(1);
                    break;
                } else {
                    controlPlayback(2);
                    break;

                }
            case R.id.treatment_left:
                if (this.trackModels.size() <= 0) {
                    CommonUtils.showToast(this.context, "正在加载音频文件，请稍后");
                    break;
                }
                if (selectedIndex == -1)
                    selectedIndex = 0;
                // Stepping back wraps around: with 3 tracks, index 0 goes to 2. An unset index of
                // -1 is first treated as 0, so it also goes to the last track.
                if (selectedIndex == 0) {
                    selectedIndex = this.trackModels.size() - 1;
                } else {
                    selectedIndex--;
                }
                playCurrent();
                break;
            case R.id.treatment_right:
                if (this.trackModels.size() <= 0) {
                    CommonUtils.showToast(this.context, "正在加载音频文件，请稍后");
                    break;
                }
                // Stepping forward wraps from the last index to 0. An unset index of -1 becomes 0
                // through the increment.
                if (selectedIndex == this.trackModels.size() - 1) {
                    selectedIndex = 0;
                } else {
                    selectedIndex++;
                }
                playCurrent();
                break;
            case R.id.treatment_evaluating:
                // Opens the questionnaire, passing a title and position 3 as extras.
                Intent intent = new Intent(this.context, ListeningQuestionnaireActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title","耳鸣评测");
                bundle.putInt("position",3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 播放所选的local file(.mp3)
     */
    public void playCurrent() {
        // Stops the current track first so the new choice does not play over it. selectedIndex
        // must be a valid index into trackModels.
        if (this.serviceBinder.isPlaying()) {
            controlPlayback(1);
        }
        String str = this.trackModels.get(this.selectedIndex).getUrl();
        // A cached file plays at once. Otherwise the URL is downloaded only once at a time, because
        // pendingUrls keeps every URL it has been given until its download fails. Later taps on
        // that URL depend on hasLocalFile.
        if (this.fileHelper.hasLocalFile(str, ".mp3")) {
            playLocalFile(str);
        } else if (!this.pendingUrls.contains(str)) {
            // 记录多个未下载完播放的URL
            this.pendingUrls.add(str);
            downloadTrack(str);
        }
    }

    /**
     * Action codes: 0 pauses, 1 stops, and 2 plays currentFilePath from currentPosition. Each code
     * also swaps the play button's icon between start and stop; other values do nothing.
     */
    public void controlPlayback(int action) {
        switch (action) {
            case 0:
                this.serviceBinder.pauseTrack();
                playImage.setImageResource(R.drawable.image_t_start_selector);
                break;
            case 1:
                this.serviceBinder.stopTrack();
                playImage.setImageResource(R.drawable.image_t_start_selector);
                break;
            case 2:
                this.serviceBinder.playTrack(currentPosition, this.currentFilePath);
                playImage.setImageResource(R.drawable.image_t_stop_selector);
                break;
        }
    }

    public void playLocalFile(String url) {
        // The cached file name is the URL's hashCode plus .mp3. downloadTrack copies finished
        // downloads to the same name, so the two must change together.
        String str2 = String.valueOf(url.hashCode()) + ".mp3";
        currentFilePath = this.fileHelper.getDirectoryPath() + str2;
        // 0 is View.VISIBLE. The label switches from any download progress to the track name.
        progressText.setVisibility(0);
        progressText.setText(trackModels.get(selectedIndex).getName());
        // A newly chosen file always starts at position 0, unlike controlPlayback(2), which
        // resumes.
        currentPosition = 0;
        timeElapsedText.setText(TimeFormatter.formatTime(currentPosition));
        seekBar.setProgress(currentPosition);
        serviceBinder.playTrack(currentPosition, currentFilePath);
        playImage.setImageResource(R.drawable.image_t_stop_selector);
    }

    /**
     * 加载服务器端的音频文件
     */
    public void loadRemoteData(final int index) {
        // index picks the endpoint from urls. Index 0 fetches the track list; index 1 posts the
        // scheme name and time taken from trackModels at that same index.
        String url = this.urls[index];
        RequestParams params = new RequestParams();
        if (index != 0) {
            params.put("scheme", trackModels.get(index).getName());
            params.put("time", trackModels.get(index).getTime());
        }
        HttpHelper.postWithLoading(this.context, params, url, new DefaultResponseCallback() {
            @Override
            public void onSuccessModel(ResponseModel model, String message, int code) {
                // Only a successful list request (index 0, code 0) changes state; a result for
                // index 1 is ignored here.
                if (code == 0) {
                    if (index == 0) {
                        Vector<HashMap<String, Object>> maps = model.getMaps();
                        addTracks(maps);
                    }
                }
            }
        });
    }

    /**
     * 下载音频文件，URL由参数url指向
     */
    public void downloadTrack(final String url) {
        // Shows the progress label, then fetches SERVER_URL plus the track's relative URL into a
        // temporary file.
        progressText.setVisibility(View.VISIBLE);
        HttpHelper.getClient().get(AppConfig.SERVER_URL + url, new FileAsyncHttpResponseHandler(context) {
            @Override
            public void onFailure(int statusCode, Header[] arg1, Throwable throwable, File arg3) {
                // Dropping the URL lets a later tap retry the download.
                pendingUrls.remove(url);
                progressText.setText("下载失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                String str = file.getAbsolutePath();
                String str2 = String.valueOf(url.hashCode()) + ".mp3";
                // Copies the temporary file into the cache directory under the hashCode name. The
                // file is played only if the user has not moved to another track meanwhile, and
                // message 1 resets the label to the track name.
                fileHelper.copyFile(str, str2);
                if (trackModels.get(selectedIndex).getUrl().equals(url)) {
                    handler.sendEmptyMessage(1);
                    playLocalFile(url);
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Progress for a track that is no longer selected is dropped, because the handler
                // labels the percent with the selected track's name.
                if (trackModels.get(selectedIndex).getUrl().equals(url)) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = url;
                    // Percentage: 512000 of 2048000 bytes gives 25.
                    message.arg1 = totalSize > 0 ? (int) (bytesWritten * 100 / totalSize) : 0;
                    handler.sendMessage(message);
                }
            }

        });
    }

    /**
     * 添加音频文件
     *
     * @param maps 音频文件信息
     */
    public void addTracks(Vector<HashMap<String, Object>> maps) {
        // A null or empty result adds nothing. Each map becomes one model carrying its id, name
        // and url strings, appended to the existing list.
        if ((maps != null) && (maps.size() > 0)) {
            for (int i = 0; i < maps.size(); i++) {
                HashMap<String, Object> localHashMap = maps.get(i);
                TreatmentTinnitusModel model = new TreatmentTinnitusModel();
                model.setId((String) localHashMap.get("id"));
                model.setName((String) localHashMap.get("name"));
                model.setUrl((String) localHashMap.get("url"));
                this.trackModels.add(model);
            }
            // Once the list arrives, pauses anything an already bound service may be playing.
            if (this.serviceBinder != null) this.serviceBinder.pauseTrack();
        }
    }

    public void initDialog() {
        // Builds the picker dialog once. OK and both radio groups call back into this activity's
        // onClick and onCheckedChanged.
        this.dialog = DialogUtils.createDialog(this.context, R.layout.song_list_dialog, R.style.CustomDialog);
        this.okButton = (Button) this.dialog.findViewById(R.id.song_ok);
        this.okButton.setOnClickListener(this);
        this.soundGroup = (RadioGroup) this.dialog.findViewById(R.id.radio_group_sound);
        this.minuteGroup = (RadioGroup) this.dialog.findViewById(R.id.radio_group_minute);
        this.soundGroup.setOnCheckedChangeListener(this);
        this.minuteGroup.setOnCheckedChangeListener(this);

        DialogUtils.setDialogWidthWithMargin(this, this.dialog);

        this.listView = ((ListView) this.dialog.findViewById(R.id.listView));
        // The adapter is given the trackModels list instance itself, which addTracks later appends
        // to.
        RadioListAdapter adapter = new RadioListAdapter(this.context, this.trackModels);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                // A list tap only highlights and records the choice; playback starts when OK is
                // pressed.
                FunTreatmentActivity.this.selectedIndex = position;
            }
        });
    }

    @Override
    public void dismissConfirmDialog() {
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            this.dialog.dismiss();
        }
    }

    /**
     * Only the minute group changes state, and sound group changes are ignored here. For example,
     * minute2 sets 30 * 60 * 1000 = 1800000 ms.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == this.minuteGroup) {
            if (checkedId == R.id.minute1) {
                this.durationLimit = (10 * 60 * 1000);
            } else if (checkedId == R.id.minute2) {
                this.durationLimit = (30 * 60 * 1000);
            } else if (checkedId == R.id.minute3) {
                this.durationLimit = (60 * 60 * 1000);
            } else if (checkedId == R.id.minute4) {
                this.durationLimit = -1;
            }
        }
    }

    /**
     * URLs whose download has started and not failed. playCurrent adds them and downloadTrack's
     * onFailure removes them.
     */
    private List<String> pendingUrls;

    /**
     * Indexed by loadRemoteData: 0 lists tracks, and 1 receives the scheme and time parameters.
     */
    private String[] urls = {AppConfig.SERVER_URL + "/tlyht/user/getMusicEntitys",
            AppConfig.SERVER_URL + "/tlyht/user/saveTreatmentTinnitus"};
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Created on the main thread, so the download callbacks update the label there. what 0
            // shows the selected track's name with the arg1 percent; any other what shows the name
            // alone.
            String name = trackModels.get(selectedIndex).getName();
            if (msg.what == 0) {         //更新缓存进度
                progressText.setText(name + " 已缓存 " + msg.arg1 + "%");
            } else {
                progressText.setText(name);
            }
        }
    };

    @Override
    public void onDestroy() {
        // The binding exists from bindService onward, even before the service connects, so it is
        // released whenever a connection was created.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration made in onResume.
        unregisterReceiver(progressReceiver);
    }

    private void bindMusicService() {
        // onServiceConnected stores the binder, and a disconnect leaves the old binder in place.
        this.serviceConnection = new ServiceConnection() {
            public void onServiceDisconnected(ComponentName name) {
            }

            public void onServiceConnected(ComponentName name, IBinder service) {
                serviceBinder = (MusicService.MusicBinder) service;
                if (serviceBinder.isPlaying()) {
                }
            }
        };
        // BIND_AUTO_CREATE creates the service if needed; onDestroy unbinds.
        bindService(new Intent(this.context, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void registerProgressReceiver() {
        this.progressReceiver = new ProgressReceiver();
        IntentFilter localIntentFilter = new IntentFilter();
        // These actions must match those MusicService broadcasts. Each extra is keyed by its own
        // action name.
        localIntentFilter.addAction("com.example.nature.UPDATE_PROGRESS");
        localIntentFilter.addAction("com.example.nature.UPDATE_DURATION");
        localIntentFilter.addAction("com.example.nature.COMPLETION");
        registerReceiver(this.progressReceiver, localIntentFilter);
    }

    class ProgressReceiver extends BroadcastReceiver {
        ProgressReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            String str = intent.getAction();
            if ("com.example.nature.UPDATE_PROGRESS".equals(str)) {
                int i = intent.getIntExtra("com.example.nature.UPDATE_PROGRESS", 0);
                // A zero or missing position is ignored, so the label and seek bar are not reset
                // to 0 between updates.
                if (i > 0) {
                    currentPosition = i;
                    timeElapsedText.setText(TimeFormatter.formatTime(i));
                    seekBar.setProgress(i / 1000);
                    // The chosen treatment length ends playback; -1 (不限时) sets no end.
                    if (durationLimit > 0 && i >= durationLimit) {
                        controlPlayback(1);
                    }
                }
            } else if ("com.example.nature.COMPLETION".equals(str)) {
                // On completion the bar is filled, the elapsed label copies the duration label,
                // and the icon returns to start.
                seekBar.setProgress(seekBar.getMax());
                timeElapsedText.setText(durationText.getText());
                playImage.setImageResource(R.drawable.image_t_start_selector);
            } else if ("com.example.nature.UPDATE_DURATION".equals(str)) {
                int i = intent.getIntExtra("com.example.nature.UPDATE_DURATION", 0);
                durationText.setText(TimeFormatter.formatTime(i));
                // Duration arrives in milliseconds, and the seek bar max is set in seconds to
                // match the progress scale.
                seekBar.setMax(i / 1000);
            }
        }
    }
}

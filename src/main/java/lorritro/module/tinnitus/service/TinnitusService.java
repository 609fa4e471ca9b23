/*
 * Runs a bound Android service that plays a sound scheme (one or more main tracks plus an optional
 * background track), downloads missing audio, tracks listening time and reports state to a bound
 * view, a notification and a broadcast. Clients reach it through LocalBinder, which forwards each
 * PlaybackControl call to the service. playScheme or playDefault leads to loadScheme, then
 * prepareScheme, then startPlayback or downloadSounds; the download poll calls startPlayback again
 * once progress reaches 100. Two SoundLoopPlayer instances, one for the main files and one for the
 * background, each chain MediaPlayers so tracks follow one another in a loop. A ServiceHandler
 * posts delayed messages that poll download progress, refresh the shown time each second and
 * rotate explanatory text every 20 seconds, while the timing fields shared by pause, resume, the
 * timer and recordTreatment feed the minutes uploaded as treatment time.
 */
package lorritro.module.tinnitus.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorritro.library.common.model.AppConfig;
import lorritro.library.common.retrofit.callback.DownloadCallback;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.LogUtil;
import lorritro.module.tinnitus.entity.ExchangeFlow;
import lorritro.module.tinnitus.entity.SchemeRsp;
import lorritro.module.tinnitus.entity.SoundFileRsp;
import lorritro.module.tinnitus.entity.TinnitusTreatment;
import lorritro.module.tinnitus.model.TinnitusModel;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 播放、音乐管理服务
 */
public class TinnitusService extends Service implements PlaybackControl {

    /**
     * 轮播说明语句
     */
    private List<ExchangeFlow> flows = new ArrayList<>();

    /**
     * 轮播词排序
     */
    private int flowIndex = 0;

    /**
     * 播放状态
     */
    private int state = 44;

    /**
     * 需要下载的音频总数
     */
    private int fileCount = 0;

    /**
     * 界面绑定
     */
    private PlaybackView view;

    /**
     * 通知栏view
     */
    private ForegroundNotifier notifier;

    /**
     * 已经走完的区间
     */
    private long playedTime = 0;

    /**
     * 开始播放的时间 (包含暂停和再恢复没有走完的进度)
     */
    private long playStartTime;

    /**
     * 暂停的时间
     */
    private long pauseTime;

    /**
     * 播放结束时间计时器
     */
    private long timerEnd;

    /**
     * Created in onCreate and returned by onBind, so a client that binds gets the LocalBinder
     * forwarding to this service.
     */
    private IBinder binder;

    /**
     * 数据仓库
     */
    private TinnitusModel repository;
    /**
     * Obtained from the repository in onCreate; every write in this class wraps the change in
     * beginTransaction and commitTransaction on this instance.
     */
    private Realm realm;

    /**
     * 当前正在播放的音乐
     */
    private SchemeRsp scheme;
    /**
     * 收藏的策略
     */
    private RealmResults<SchemeRsp> schemeResults;

    /**
     * 音频下载进度
     */
    private SparseIntArray progressByFile;
    /**
     * 下载接口
     */
    private List<Call> downloadCalls;

    /**
     * 音乐播放器
     */
    private SoundLoopPlayer mainPlayer;
    /**
     * 背景音乐
     */
    private SoundLoopPlayer bgPlayer;

    /**
     * Single handler on which the download poll, the once-a-second time refresh and the text
     * rotation are all queued. Because of this, stop and cancelDownloads can end each loop by
     * removing its message code.
     */
    private final ServiceHandler handler = new ServiceHandler(this);

    /**
     * Dispatches the three message codes to service methods. Each target method reschedules its
     * own next message, so a loop continues until someone removes that code from the queue.
     */
    private static class ServiceHandler extends Handler {
        /**
         * 检查下载进度
         */
        private static final int CHECK_DOWNLOAD = 5612;
        /**
         * 更新剩余时间
         */
        private static final int UPDATE_REMAIN = 5613;
        /**
         * 轮播视图
         */
        private static final int ROTATE_FLOW = 5614;

        /**
         * Weak so that queued delayed messages do not keep a destroyed service reachable.
         */
        private final WeakReference<TinnitusService> serviceRef;

        @Override
        public void handleMessage(Message msg) {
            // If the service has already been collected, the message is dropped and its loop ends
            // because nothing reschedules it.
            TinnitusService service = serviceRef.get();
            if (null != service) {
                switch (msg.what) {
                    case CHECK_DOWNLOAD: {
                        service.checkDownloadProgress();
                        break;
                    }
                    case UPDATE_REMAIN: {
                        service.updateRemaining();
                        break;
                    }
                    case ROTATE_FLOW: {
                        service.rotateFlowText();
                        break;
                    }
                }
            }
        }

        private ServiceHandler(TinnitusService service) {
            this.serviceRef = new WeakReference<>(service);
        }
    }

    /**
     * 判断播放暂停的action
     */
    private BroadcastReceiver pauseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                // The filter registered in registerPauseReceiver adds only the pause action; the
                // toggle action is also handled by onStartCommand when the service is started with
                // that intent.
                switch (action) {
                    // Action_Pause 直接触发暂停
                    case "LORRITRO.ACTION.TINNITUS_SERVICE_PAUSE":
                        TinnitusService.this.pause();
                        break;
                    // Action_Toggle_Pause 触发播放或暂停，具体由当前状态决定
                    case "LORRITRO.ACTION.TINNITUS_TOGGLE_PAUSE":
                        TinnitusService.this.togglePause();
                        break;
                }
            }
        }
    };

    /**
     * 播放器类
     */
    private class SoundLoopPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

        /**
         * 音频文件列表
         */
        private List<SoundFileRsp> sounds;

        /**
         * 当前播放播放索引
         */
        private int currentIndex = 0;

        /**
         * 下一个播放索引
         */
        private int nextIndex = 0;

        /**
         * 播放器当前播放的音量
         */
        private float leftVolume;
        /**
         * Both volumes are remembered so onCompletion can apply them to the player that is swapped
         * in, because that player was created without the volume set on the old one.
         */
        private float rightVolume;

        /**
         * 播放器已经播放的时间
         */
        private int offsetMs = 0;

        /**
         * 是否已经做好播放准备
         * 为了做无缝循环播放，使用了两个 player
         */
        private boolean ready = false;

        /**
         * 正在使用的播放器
         */
        private MediaPlayer currentPlayer;

        /**
         * 持有服务的弱引用
         */
        private final WeakReference<TinnitusService> serviceRef;

        /**
         * 下一个播放器，但是可能没有准备好，所以需要判断 ready
         */
        private MediaPlayer nextPlayer;

        /**
         * A null or empty list leaves sounds null, which isReady treats as ready, so a scheme with
         * nothing to play on this channel does not block startPlayback.
         */
        SoundLoopPlayer(TinnitusService service, List<SoundFileRsp> sounds) {
            this(service);
            if (null != sounds && sounds.size() > 0) {
                this.sounds = sounds;
                prepareQueue();
            }
        }

        /**
         * 设置双播放器
         */
        private SoundLoopPlayer(final TinnitusService service) {
            // Both players get a partial wake lock so playback continues with the screen off; the
            // service must not yet be collected, since serviceRef.get() supplies the Context.
            serviceRef = new WeakReference<>(service);

            currentPlayer = new MediaPlayer();
            currentPlayer.setWakeMode(serviceRef.get(), PowerManager.PARTIAL_WAKE_LOCK);
            nextPlayer = new MediaPlayer();
            nextPlayer.setWakeMode(serviceRef.get(), PowerManager.PARTIAL_WAKE_LOCK);
        }

        /**
         * Wraps a single background file in a one-item list, so prepareQueue sets nextIndex back
         * to 0 and the same file is loaded into both players and repeats.
         */
        SoundLoopPlayer(TinnitusService service, SoundFileRsp sound) {
            this(service);

            if (null != sound) {
                this.sounds = new ArrayList<>();
                this.sounds.add(sound);
                prepareQueue();
            }
        }

        /**
         * 启动排队
         */
        private void prepareQueue() {
            // Current starts at index 0 and next at index 1, wrapping to 0 for a single-track
            // list. With three tracks the order is 0, 1, 2, 0 and so on.
            currentIndex = 0;
            nextIndex = currentIndex + 1;
            if (nextIndex >= sounds.size()) {
                nextIndex = 0;
            }
            // The second player is prepared only if the first succeeded, so ready is true only
            // when both prepareAsync calls were issued without an IOException. It does not mean
            // the players have finished preparing.
            ready = prepareTrack(currentPlayer, sounds.get(currentIndex));
            if (ready) {
                ready = prepareTrack(nextPlayer, sounds.get(nextIndex));
            }
        }

        /**
         * 准备一个播放器，失败时把音频标记为未下载
         */
        private boolean prepareTrack(MediaPlayer player, SoundFileRsp file) {
            // Returns true once prepareAsync has been issued; actual start happens later in
            // onPrepared, and only for the current player.
            try {
                player.reset();
                player.setOnPreparedListener(null);
                player.setDataSource(file.getFilePath());
                player.setLooping(false);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnPreparedListener(this);
                player.setOnCompletionListener(this);
                player.setOnErrorListener(this);
                player.prepareAsync();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                // A missing or unreadable file is persisted as not ready with no path. A later
                // startPlayback then sees isReady false and downloads the file again.
                realm.beginTransaction();
                file.setFileReady(false);
                file.setFilePath(null);
                realm.commitTransaction();
            }
            return false;
        }

        /**
         * 当前音频的时长
         */
        public long getDuration() {
            return currentPlayer.getDuration();
        }

        /**
         * 获取当前播放器已经走完的进度
         */
        public int getPosition() {
            // Adds the durations of finished tracks to the current track position. For example,
            // after a 30000 ms track has completed and the current one is at 5000 ms, the result
            // is 35000.
            return offsetMs + currentPlayer.getCurrentPosition();
        }

        /**
         * 是否已经做好播放准备
         */
        public boolean isReady() {
            // True when there is nothing to play or when both preparations were issued;
            // startPlayback uses it to choose between playing and downloading.
            return sounds == null || ready;
        }

        public void pausePlayers() {
            currentPlayer.pause();
        }

        /**
         * 获取当前轨道已播
         */
        public long getTrackPosition() {
            return currentPlayer.getCurrentPosition();
        }

        public void release() {
            currentPlayer.release();
            nextPlayer.release();
        }

        public void setVolumes(float left, float right) {
            leftVolume = left;
            rightVolume = right;
            currentPlayer.setVolume(left, right);
            nextPlayer.setVolume(left, right);
        }

        public void startCurrent() {
            currentPlayer.start();
        }

        /**
         * Resets only the current player and clears ready, leaving both MediaPlayers allocated;
         * finish uses this, while stop releases them.
         */
        public void resetPlayer() {
            offsetMs = 0;
            currentPlayer.reset();
            ready = false;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Ignores completions from any player that is not current. The finished duration is
            // added to offsetMs before the swap, and the old player is released because a fresh
            // next player is created below.
            if (currentPlayer == mp && null != nextPlayer) {
                // 记录已播放时间
                offsetMs += currentPlayer.getDuration();
                // 释放当前播放器
                currentPlayer.release();
                // 切换到下一个 player
                currentPlayer = nextPlayer;
                // ready reflects whether the next track's preparation was issued; if not, the
                // swapped-in player is not started here.
                if (ready) {
                    currentPlayer.setVolume(leftVolume, rightVolume);
                    currentPlayer.start();
                }
                // 重新创建下一个 player
                nextPlayer = new MediaPlayer();
                nextPlayer.setWakeMode(serviceRef.get(), PowerManager.PARTIAL_WAKE_LOCK);
                // Advances cyclically. With three tracks and nextIndex 2, it becomes 3, which
                // wraps to 0, so the first track is prepared to follow the last.
                nextIndex = nextIndex + 1;
                if (nextIndex >= sounds.size()) {
                    nextIndex = 0;
                }
                ready = prepareTrack(nextPlayer, sounds.get(nextIndex));
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Only the current player starts on preparation; the next player stays prepared and
            // idle until onCompletion swaps it in.
            if (currentPlayer == mp) {
                currentPlayer.start();
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The binder, repository and Realm must exist before loadExchangeFlows and startNotifier
        // run, since later callbacks and methods use them.
        binder = new LocalBinder(this);

        repository = new TinnitusModel();

        realm = repository.getRealm();

        // 加载说明词
        loadExchangeFlows();

        // 初始化通知栏
        startNotifier();

        // 注册暂停和继续播放 broadcast
        registerPauseReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Lets a plain startService intent with the toggle action switch between playing and
        // paused, in addition to the broadcast receiver.
        if (null != intent && "LORRITRO.ACTION.TINNITUS_TOGGLE_PAUSE".equals(intent.getAction())) {
            togglePause();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // recordTreatment runs before stop because stop clears mainPlayer and sets state 44. After
        // that, recordTreatment would no longer add the running segment or upload anything.
        recordTreatment();
        cancelDownloads();
        stop();
        hideNotification();
        unregisterReceiver(pauseReceiver);
        // Closed last: recordTreatment above still reads the treatment from this Realm.
        repository.close();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 加载说明轮播词
     */
    private void loadExchangeFlows() {
        // Replaces the flows list when the data arrives. Until then rotateFlowText sees an empty
        // list and only reschedules itself.
        repository.getExchangeFlows(new ObjectCallback<List<ExchangeFlow>>() {
            @Override
            public void onSuccess(List<ExchangeFlow> data) {
                super.onSuccess(data);

                TinnitusService.this.flows = data;
            }
        });
    }

    /**
     * 初始化声音通知栏
     */
    private void startNotifier() {
        notifier = new ForegroundNotifier();
        notifier.init(this);
    }

    /**
     * 注册暂停继续播放广播
     */
    private void registerPauseReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("LORRITRO.ACTION.TINNITUS_SERVICE_PAUSE");
        registerReceiver(pauseReceiver, filter);
    }

    /**
     * 获取正在播放的策略
     */
    public SchemeRsp getScheme() {
        return scheme;
    }

    /**
     * 获取当前状态
     */
    public int getState() {
        return state;
    }

    /**
     * 隐藏通知栏
     */
    public void hideNotification() {
        // Acts only when a scheme is loaded, matching setState, which broadcasts only when a
        // scheme exists.
        if (null != notifier && null != scheme) {
            notifier.hide();
        }
    }

    /**
     * 显示通知栏
     */
    public void showNotification() {
        if (null != notifier && null != scheme) {
            notifier.show();
        }
    }

    /**
     * 记录单个音频试听时长
     */
    public synchronized void recordTreatment() {
        // Uploads only when a player and scheme exist and a treatment matching the scheme's
        // listenTest is stored locally; otherwise it just resets the counters below.
        if (null != mainPlayer && null != scheme) {
            TinnitusTreatment treatment = realm.where(TinnitusTreatment.class)
                    .equalTo("listenId", scheme.getListenTest())
                    .findFirst();

            if (null != treatment) {
                // 正在播放时加上当前区间的时长
                if (state == 47) {
                    playedTime += SystemClock.elapsedRealtime() - playStartTime;
                }
                LogUtil.debug("time = " + playedTime);

                // Integer division drops partial minutes. For example, 150000 ms becomes 2
                // minutes, and anything under 60000 ms uploads 0.
                int minutes = (int) (playedTime / 60 / 1000);
                repository.uploadTreatmentTime(treatment.getId(), minutes, new ResponseCallback());
            }
        }

        // Counters and any running timer are cleared in every case, so the next session starts
        // counting from zero.
        playedTime = 0;
        timerEnd = 0;
    }

    /**
     * 停止播放会释放播放器，播放状态设置为已就绪
     */
    @Override
    public synchronized void stop() {
        // Releases both players for good, unlike finish, and ends the time refresh and text
        // rotation loops. The download poll is left to cancelDownloads.
        if (null != mainPlayer) {
            mainPlayer.release();
        }
        if (null != bgPlayer) {
            bgPlayer.release();
        }
        mainPlayer = null;
        bgPlayer = null;

        setState(44);

        handler.removeMessages(ServiceHandler.UPDATE_REMAIN);
        handler.removeMessages(ServiceHandler.ROTATE_FLOW);
    }

    /**
     * 开始或继续播放
     */
    @Override
    public synchronized void togglePause() {
        // Only states 47, playing, and 48, paused, are acted on; any other state, such as
        // downloading or stopped, is ignored.
        if (state == 47) {
            pause();
        } else if (state == 48) {
            resumePlayback();
        }
    }

    /**
     * 结束播放，记录治疗时长
     */
    @Override
    public synchronized void finish() {
        recordTreatment();

        if (null != mainPlayer) {
            // Players are reset rather than released, so startPlayback can still release them
            // later when it creates new ones.
            mainPlayer.resetPlayer();
        }
        if (null != bgPlayer) {
            bgPlayer.resetPlayer();
        }

        setState(49);

        handler.removeMessages(ServiceHandler.UPDATE_REMAIN);
    }

    /**
     * 暂停播放会记录播放时长，播放状态设置为暂停
     */
    @Override
    public synchronized void pause() {
        // The guard prevents double counting: a second pause would add pauseTime minus
        // playStartTime again.
        if (state != 47) {
            return;
        }
        setState(48);
        // pauseTime is also read by updateRemaining to freeze the countdown and by resumePlayback
        // to extend timerEnd.
        pauseTime = SystemClock.elapsedRealtime();
        // 添加播放记录，暂存起来
        playedTime += pauseTime - playStartTime;
        if (null != bgPlayer) {
            bgPlayer.pausePlayers();
        }
        if (null != mainPlayer) {
            mainPlayer.pausePlayers();
        }
    }

    /**
     * 在界面销毁之前移除接口
     */
    @Override
    public void detachView() {
        view = null;
    }

    /**
     * 播放上次使用过的音乐
     */
    @Override
    public void playDefault() {
        // Plays the scheme id last saved by playScheme through AppConfig; an empty saved id leads
        // to state 404.
        playScheme(AppConfig.getSchemeId());
    }

    /**
     * 当前是否正在播放
     */
    @Override
    public boolean isPlaying() {
        return state == 47;
    }

    /**
     * 设置背景音量
     */
    @Override
    public void setBgVolume(float volume) {
        // Applies the volume to both channels of the background player and persists it on the
        // scheme, so prepareScheme and showInfo reuse it next time.
        if (null != bgPlayer) {
            bgPlayer.setVolumes(volume, volume);
            realm.beginTransaction();
            scheme.setBgVolume(volume);
            realm.commitTransaction();
        }
    }

    /**
     * 展示策略的收藏信息
     */
    @Override
    public void showInfo() {
        // Without a view nothing happens. With a view but no scheme, state 404 is reported instead
        // of scheme details.
        if (null != view) {
            if (null != scheme) {
                // 展示收藏信息
                view.showSchemeInfo(ApiHostProvider.getHost() + scheme.getRemark(), scheme.getName());
                view.showVolumes(scheme.getMainVolume(), scheme.getBgVolume());
                view.showSchemes(schemeResults);
                rotateFlowText();
            } else {
                // State 404 is the same code used for an empty id and a failed remote scheme load.
                setState(404);
            }
        }
    }

    /**
     * 播放某一测听的某一类型音乐
     */
    @Override
    public void playListenTest(String type) {
        // Needs a loaded scheme, since it reads its listenTest. The treatment found for that test
        // and type names the scheme to play next.
        repository.getTreatment(scheme.getListenTest(), type, new ObjectCallback<TinnitusTreatment>() {
            @Override
            public void onSuccess(TinnitusTreatment treatment) {
                super.onSuccess(treatment);

                playScheme(treatment.getSchemeId());
            }
        });
    }

    /**
     * 播放指定音乐
     */
    @Override
    public void playScheme(String id) {
        // An empty id reports 404, a different id triggers a full reload, and the same id only
        // re-announces the state and refreshes the view.
        if (TextUtils.isEmpty(id)) {
            setState(404);
        } else if (null == scheme || !scheme.getId().equals(id)) {
            // finish runs first so the outgoing scheme's listening time is recorded before scheme
            // is replaced in loadScheme.
            finish();
            cancelDownloads();
            setState(46);

            AppConfig.setSchemeId(id);

            loadScheme(id);
        } else {
            // Re-sending the current state pushes it to a newly attached view, to the broadcast
            // and to the notification without touching playback.
            setState(state);
            showInfo();
        }
    }

    /**
     * 播放已配置的音乐
     */
    @Override
    public void startPlayback() {
        // Old players are released before being replaced, so calling this again after a download
        // completes does not leak MediaPlayers.
        if (null != mainPlayer) {
            mainPlayer.release();
        }
        if (null != bgPlayer) {
            bgPlayer.release();
        }
        mainPlayer = new SoundLoopPlayer(this, scheme.getMainFile());
        bgPlayer = new SoundLoopPlayer(this, scheme.getBackgroundFile());
        // 判断当前音乐是否已经下载到本地
        if (mainPlayer.isReady() && bgPlayer.isReady()) {
            mainPlayer.setVolumes(scheme.getMainVolume(), scheme.getMainVolume());
            bgPlayer.setVolumes(scheme.getBgVolume(), scheme.getBgVolume());
            // The play segment starts counting here, even though audio actually starts when
            // onPrepared fires.
            playStartTime = SystemClock.elapsedRealtime();
            setState(47);
            // Starts the once-a-second time refresh loop; stop and finish remove it.
            handler.sendEmptyMessage(ServiceHandler.UPDATE_REMAIN);
        } else {
            // 如果音频处于未下载状态，则需要下载至本地再播放
            downloadSounds();
        }
    }

    /**
     * 设置播放时间
     */
    @Override
    public synchronized void setTimer(long time) {
        // Clearing timerEnd first means the resumePlayback below does not shift it by the pause
        // length. It is then set fresh from the current clock.
        if (timerEnd > 0) {
            timerEnd = 0;
        }
        if (time <= 0) {
            onTimerExpired();
            return;
        }
        // Setting a timer while paused resumes playback, so the countdown starts running at once.
        if (state == 48) {
            resumePlayback();
        }
        // For example, a time of 600000 set at clock 1000000 gives timerEnd 1600000, which
        // updateRemaining counts down to.
        timerEnd = SystemClock.elapsedRealtime() + time;
    }

    /**
     * 设置音量
     */
    @Override
    public void setMainVolume(float volume) {
        // Applies the volume to both channels of the main player and persists it on the scheme.
        if (null != mainPlayer) {
            mainPlayer.setVolumes(volume, volume);
            realm.beginTransaction();
            scheme.setMainVolume(volume);
            realm.commitTransaction();
        }
    }

    /**
     * 绑定展示界面
     */
    @Override
    public void setView(PlaybackView view) {
        this.view = view;
    }

    /**
     * 供界面绑定的 Binder，将调用转发给服务
     */
    public class LocalBinder extends Binder implements PlaybackControl {
        /**
         * Every method below forwards to this service, so the binder adds no state or logic of its
         * own.
         */
        private TinnitusService service;

        LocalBinder(TinnitusService service) {
            this.service = service;
        }

        /**
         * 停止播放
         */
        @Override
        public void stop() {
            service.stop();
        }

        /**
         * 开始或继续播放
         */
        @Override
        public void togglePause() {
            service.togglePause();
        }

        /**
         * 结束播放
         */
        @Override
        public void finish() {
            service.finish();
        }

        /**
         * 绑定展示界面
         */
        @Override
        public void setView(PlaybackView view) {
            service.setView(view);
        }

        /**
         * 设置音量
         */
        @Override
        public void setMainVolume(float volume) {
            service.setMainVolume(volume);
        }

        /**
         * 启动播放
         */
        @Override
        public void startPlayback() {
            service.startPlayback();
        }

        /**
         * 记录定时关闭时间
         */
        @Override
        public void setTimer(long time) {
            service.setTimer(time);
        }

        /**
         * 在界面销毁之前移除接口
         */
        @Override
        public void detachView() {
            service.detachView();
        }

        /**
         * 播放上次使用过
         */
        @Override
        public void playDefault() {
            service.playDefault();
        }

        @Override
        public boolean isPlaying() {
            return service.isPlaying();
        }

        /**
         * 设置背景音量
         */
        @Override
        public void setBgVolume(float volume) {
            service.setBgVolume(volume);
        }

        @Override
        public void showInfo() {
            service.showInfo();
        }

        @Override
        public void playListenTest(String type) {
            service.playListenTest(type);
        }

        /**
         * 播放指定id策略音乐
         */
        @Override
        public void playScheme(String id) {
            service.playScheme(id);
        }

        /**
         * 暂停播放
         */
        @Override
        public void pause() {
            service.pause();
        }
    }

    /**
     * 播放成功后，展示信息的 view
     */
    public interface PlaybackView {
        /**
         * 展示播放器状态(需要 UI 线程)
         */
        void showState(int state);

        /**
         * 展示倒计时
         */
        void showTime(long time);

        /**
         * 展示音量
         */
        void showVolumes(float mainVolume, float backgroundVolume);

        /**
         * 展示音乐信息
         */
        void showSchemeInfo(String url, String name);

        /**
         * 展示音频下载进度(需要 UI 线程)
         */
        void showProgress(int progress);

        /**
         * Receives the live Realm results of all schemes sharing the current listenTest, built in
         * prepareScheme.
         */
        void showSchemes(List<SchemeRsp> schemes);

        /**
         * Called with the next explanatory text by rotateFlowText, at most once every 20 seconds.
         */
        void showFlowText(String text);

        /**
         * Called when the timer expires, after playback has been paused and time recorded.
         */
        void resetView();

        /**
         * 刷新收藏列表
         */
        void refresh();
    }

    /**
     * 下载音频资源
     */
    private void downloadSounds() {
        // State 45 is reported while downloading. The first progress check is queued one second
        // ahead and keeps polling until the total reaches 100.
        setState(45);
        handler.sendEmptyMessageDelayed(ServiceHandler.CHECK_DOWNLOAD, 1000);
        if (null == downloadCalls) {
            downloadCalls = new ArrayList<>();
        }
        if (null == progressByFile) {
            progressByFile = new SparseIntArray();
        }
        for (SoundFileRsp file : scheme.getMainFile()) {
            if (!file.isFileReady()) {
                downloadSound(file);
            }
        }
        // The background file is passed on regardless of readiness; downloadSound skips it only
        // when it is null or has no sound URL.
        downloadSound(scheme.getBackgroundFile());
    }

    /**
     * 检测下载进度
     */
    private void checkDownloadProgress() {
        // Does nothing if downloads were never started, which also ends the polling loop.
        if (null != progressByFile) {
            int totalProgress = 0;
            for (int i = 0; i < progressByFile.size(); i++) {
                totalProgress = totalProgress + progressByFile.valueAt(i);
            }
            // Averages per-file percentages. For example, two files at 100 and 50 give 150 / 2 =
            // 75, and only an exact 100 counts as finished.
            int progress = totalProgress / fileCount;
            if (null != view) {
                view.showProgress(progress);
            }
            // Below 100 it polls again in one second; at 100 it calls startPlayback, which now
            // finds the files ready.
            if (progress != 100) {
                handler.sendEmptyMessageDelayed(ServiceHandler.CHECK_DOWNLOAD, 1000);
            } else {
                // 下载完成后接着播放
                startPlayback();
            }
        }
    }

    /**
     * 轮播词
     */
    private void rotateFlowText() {
        // Text is shown only when a view is attached, playback is set up and flows have loaded.
        // The index wraps, so with three flows it goes 0, 1, 2, 0.
        if (null != view && null != mainPlayer && flows.size() > 0) {
            view.showFlowText(flows.get(flowIndex).getContents());
            flowIndex = flowIndex + 1;
            if (flowIndex > flows.size() - 1) {
                flowIndex = 0;
            }
        }
        // Removing before sending keeps a single rotation chain even though showInfo also calls
        // this directly; the loop reschedules whether or not text was shown.
        handler.removeMessages(ServiceHandler.ROTATE_FLOW);
        handler.sendEmptyMessageDelayed(ServiceHandler.ROTATE_FLOW, 20000);
    }

    /**
     * 修改播放器状态(需要在 UI 线程中运行)
     */
    private void setState(int state) {
        // Every state change goes through here so the view, the broadcast and the notification
        // stay in step.
        this.state = state;

        if (null != view) {
            view.showState(state);
        }

        // The broadcast carries the numeric state and the scheme id, and is sent only once a
        // scheme is loaded.
        if (null != scheme) {
            Intent intent = new Intent();
            intent.setAction("LORRITRO.ACTION.TINNITUS_SERVICE_STATE");
            intent.putExtra("SERVICE_STATE", this.state);
            intent.putExtra("SERVICE_SCHEME", scheme.getId());
            sendBroadcast(intent);
        }

        showNotification();
    }

    /**
     * 记录进度
     */
    private void recordProgress(int fileIndex, long contentLength, long value) {
        // Stores a whole percentage per download. For example, 512 of 2048 bytes gives 25; the
        // integer cast drops the fraction.
        progressByFile.put(fileIndex, (int) (value * 100 / contentLength));
    }

    /**
     * 更新剩余时间
     */
    private synchronized void updateRemaining() {
        // The next tick is scheduled before the early return, so the loop keeps running while no
        // view or player is attached.
        handler.sendEmptyMessageDelayed(ServiceHandler.UPDATE_REMAIN, 1000);
        if (null == view || null == mainPlayer) {
            return;
        }
        if (timerEnd > 0) {
            // While paused the clock is frozen at pauseTime, so the shown remaining time stops
            // falling.
            long current = state == 47 ? SystemClock.elapsedRealtime() : pauseTime;
            long remaining = timerEnd - current;
            if (remaining <= 0) {
                onTimerExpired();
                view.showTime(0);
            } else {
                view.showTime(remaining);
            }
        } else {
            // With no timer the elapsed total is shown: stored playedTime plus the running segment
            // when playing. For example, 60000 stored plus 15000 running shows 75000.
            long current = state == 47 ? playedTime + SystemClock.elapsedRealtime() - playStartTime : playedTime;
            view.showTime(current);
        }
    }

    /**
     * 关闭计时结束
     */
    private synchronized void onTimerExpired() {
        // recordTreatment also clears timerEnd, so after expiry updateRemaining switches to
        // showing elapsed time.
        if (state == 47) {
            pause();
        }
        recordTreatment();
        if (null != view) {
            view.resetView();
        }
    }

    /**
     * 开始播放
     */
    private synchronized void resumePlayback() {
        // playStartTime starts a new segment; pause later adds the segment's length to playedTime.
        setState(47);
        // 记录恢复时间
        playStartTime = SystemClock.elapsedRealtime();
        // Shifts the deadline by the pause length. For example, timerEnd 100000, paused at 40000
        // and resumed at 55000 gives 115000.
        if (timerEnd > 0) {
            // 增加暂停的时间
            timerEnd = timerEnd + playStartTime - pauseTime;
        }
        if (null != mainPlayer) {
            mainPlayer.startCurrent();
        }
        if (null != bgPlayer) {
            bgPlayer.startCurrent();
        }
    }

    /**
     * 取消所有下载并清除下载进度
     */
    private void cancelDownloads() {
        // Stops the progress poll, cancels each in-flight call and resets fileCount, so the next
        // batch numbers its files from 1 again.
        handler.removeMessages(ServiceHandler.CHECK_DOWNLOAD);
        if (null != downloadCalls) {
            for (Call call : downloadCalls) {
                call.cancel();
            }
            downloadCalls.clear();
        }
        if (null != progressByFile) {
            progressByFile.clear();
        }
        fileCount = 0;
    }

    /**
     * 已经准备好
     */
    public void prepareScheme() {
        // Only the first time a scheme is prepared is it marked as recorded, given default volumes
        // and stamped with the current time.
        if (!scheme.isRecord()) {
            realm.beginTransaction();
            scheme.setRecord(true);
            scheme.setDefaultVolume();
            scheme.setAddTime(System.currentTimeMillis());
            realm.commitTransaction();
        }
        // Live results for all schemes sharing this listenTest; their change listener refreshes
        // the view whenever one of them changes.
        schemeResults = realm.where(SchemeRsp.class)
                .equalTo("listenTest", scheme.getListenTest())
                .findAll();
        // Clearing earlier listeners first stops repeated prepareScheme calls from stacking
        // refresh callbacks.
        schemeResults.removeAllChangeListeners();
        schemeResults.addChangeListener(new RealmChangeListener<RealmResults<SchemeRsp>>() {
            @Override
            public void onChange(@NonNull RealmResults<SchemeRsp> schemeRsps) {
                // 收藏节目修改之后，刷新界面的收藏信息
                if (null != view) {
                    view.refresh();
                }
            }
        });
        // 准备播放
        if (scheme.isFileReady()) {
            startPlayback();
        } else {
            downloadSounds();
        }
        // Runs after playback or download has been started, so the view receives scheme details,
        // volumes, the scheme list and the first rotating text.
        showInfo();
    }

    /**
     * 下载音频
     */
    private void downloadSound(final SoundFileRsp file) {
        // Files with no sound URL are neither counted nor downloaded, so they do not enter the
        // progress average.
        if (null != file && !TextUtils.isEmpty(file.getSound())) {
            fileCount = fileCount + 1;
            // The key is the running count, 1 for the first file, 2 for the second and so on, and
            // it is captured for this download's progress callbacks.
            final int index = fileCount;
            lorritro.library.common.retrofit.api.ApiClient.getInstance()
                    .download(file.getSound(), new DownloadCallback() {
                        @Override
                        public void onProgress(long contentLength, long value) {
                            super.onProgress(contentLength, value);

                            recordProgress(index, contentLength, value);
                        }

                        @Override
                        public void onStart(Call<ResponseBody> call) {
                            super.onStart(call);

                            // Calls are kept so cancelDownloads can cancel them when another
                            // scheme is chosen or the service is destroyed.
                            downloadCalls.add(call);
                        }

                        @Override
                        public void onSuccess(Call<ResponseBody> call, File data) {
                            // The downloaded path and readiness are persisted, so startPlayback's
                            // new SoundLoopPlayer reads the local file and later sessions skip the
                            // download.
                            realm.beginTransaction();
                            file.setFilePath(data.getPath());
                            file.setFileReady(true);
                            realm.commitTransaction();
                            downloadCalls.remove(call);
                        }
                    });
        }
    }

    /**
     * 加载策略
     */
    private void loadScheme(String id) {
        // Local Realm data is used when present; otherwise the scheme is fetched remotely, stored,
        // then prepared, and a request error reports state 404.
        scheme = realm.where(SchemeRsp.class).equalTo("id", id).findFirst();
        if (null == scheme) {
            repository.getScheme(id, new ObjectCallback<SchemeRsp>() {
                @Override
                public void onSuccess(SchemeRsp data) {
                    super.onSuccess(data);

                    realm.beginTransaction();
                    // Replaces the scheme field with the managed Realm copy, so later setters made
                    // inside transactions are persisted.
                    scheme = realm.copyToRealmOrUpdate(data);
                    realm.commitTransaction();

                    prepareScheme();
                }

                @Override
                public void onError(int code, String msg, Call<MultiResponse<SchemeRsp>> call) {
                    super.onError(code, msg, call);

                    setState(404);
                }
            });
        } else {
            prepareScheme();
        }
    }
}

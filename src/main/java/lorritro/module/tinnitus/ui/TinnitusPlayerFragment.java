/*
 * Drives a turntable-style player screen for TinnitusService and serves as the service's
 * PlaybackView. The fragment starts and binds the service. When the connection arrives, it
 * registers itself and passes in the scheme id from its arguments. From then on the service calls
 * back with state codes, scheme lists, cover and title, progress and volumes, and the fragment
 * forwards taps, seek-bar drags and timer choices through the LocalBinder. The popups and their
 * seek bars are built in onCreateView. Service binding and the volume broadcast receiver are set
 * up only when arguments are present, and the playbackControl binder stays null until the
 * connection is made.
 */
package lorritro.module.tinnitus.ui;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.glide.GlideApp;
import lorritro.library.common.util.DialogUtils;
import lorritro.module.tinnitus.R;
import lorritro.module.tinnitus.adapter.PlanListAdapter;
import lorritro.module.tinnitus.entity.SchemeRsp;
import lorritro.module.tinnitus.service.TinnitusService;
import lorritro.module.tinnitus.widget.NumberProgressBar;

import java.util.List;

@Route(path = "/tinnitus/fragment/player")
public class TinnitusPlayerFragment extends BaseFragment implements TinnitusService.PlaybackView {

    /**
     * Null until onServiceConnected assigns it; the start button and onHiddenChanged check for
     * null before using it.
     */
    private TinnitusService.LocalBinder playbackControl;
    /**
     * Set from bindService's return value and again on connection; the close button and onDestroy
     * clear it after unbinding, so unbindService runs at most once per binding.
     */
    private boolean bound = false;

    private ImageView disc;
    private ImageView arm;
    private ImageView cover;
    private TextView statusText;
    private TextView tipText;
    private TextView titleText;
    private NumberProgressBar progressBar;

    private PlanListAdapter planAdapter;
    private PopupWindow schemePopup;
    private PopupWindow effectsPopup;

    private ObjectAnimator discAnimator;
    private ObjectAnimator coverAnimator;
    private RotateAnimation armInAnimation;
    private RotateAnimation armOutAnimation;

    private SeekBar volumeSeekBar;
    private SeekBar lowSeekBar;
    private SeekBar highSeekBar;

    /**
     * Scheme id read from the ENTER_ID argument and handed to playScheme once the service
     * connects.
     */
    private String enterId;

    @Override
    protected int getLayoutId() {
        return R.layout.i_tinnitus_player_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.title_tinnitus_player);

        setHasOptionsMenu(true);

        // 标题
        titleText = (TextView) findView(R.id.album_content);

        // 唱片
        disc = (ImageView) findView(R.id.disc);
        arm = (ImageView) findView(R.id.disc_arm);
        cover = (ImageView) findView(R.id.disc_image);
        // 停止、播放
        progressBar = (NumberProgressBar) findView(R.id.npb_tinnitus_player);
        tipText = (TextView) findView(R.id.tip_content);
        statusText = (TextView) findView(R.id.start);
        statusText.setOnClickListener(this);

        // 音效
        findView(R.id.switch_mixer).setOnClickListener(this);
        // 选择预案
        findView(R.id.switch_scheme).setOnClickListener(this);
        // 关闭
        findView(R.id.close).setOnClickListener(this);

        // 初始化动画
        initAnimations();

        // Volume setup, binding and receiver registration happen only on this path; onDestroy
        // unregisters the receiver under the same check, so the two stay paired.
        if (getArguments() != null) {
            enterId = getArguments().getString("ENTER_ID");
            //  初始化音量
            initVolumeControl();

            //  启动播放的service
            bindPlayerService();

            //  注册系统音量变化广播
            registerVolumeReceiver();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //. 配置PopupWindow
        initPopups(container);

        // initPopups is called ahead of the base onCreateView; it creates planAdapter,
        // volumeSeekBar, lowSeekBar and highSeekBar, which initVolumeControl, refresh, showSchemes
        // and showVolumes use.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment becomes visible again, showInfo is requested from the binder; this is
        // skipped while no connection has supplied it.
        if (!hidden && playbackControl != null) {
            playbackControl.showInfo();
        }
    }

    @Override
    public void refresh() {
        // Redraws the scheme list from the data the adapter already holds.
        planAdapter.notifyDataSetChanged();
    }

    @Override
    public void resetView() {

    }

    private void initVolumeControl() {
        // The bar's range mirrors the music stream: its max is the stream's maximum index and its
        // start is the current index, so progress is always a stream volume index.
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write to the system. Progress set by the volume receiver arrives
                // with fromUser false, so it doesn't call setStreamVolume again. FLAG_SHOW_UI
                // shows the system volume panel.
                if (fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), AudioManager.FLAG_SHOW_UI);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //  接收系统音量变化的广播，同步进度到滚动条
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extras default to 0 when they are absent from the broadcast.
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0);
                int streamValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
                int streamPreValue = intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0);

                //  音量变化的为影音流，并且当前音量不等于变化前的音量
                if (streamType == AudioManager.STREAM_MUSIC && streamValue != streamPreValue) {
                    volumeSeekBar.setProgress(streamValue);
                }
            }
        }
    };

    private void initPopups(ViewGroup container) {
        View schemeList = LayoutInflater.from(context).inflate(R.layout.i_tinnitus_player_scheme_list, container, false);
        // Looked up inside the popup layout, so it is distinct from the switch_scheme view in the
        // fragment layout that opens this popup.
        RecyclerView schemes = schemeList.findViewById(R.id.switch_scheme);
        schemes.setLayoutManager(new LinearLayoutManager(context));

        planAdapter = new PlanListAdapter();
        // Tapping a row hands its position to onSchemeSelected.
        planAdapter.setOnItemClickListener(this::onSchemeSelected);
        schemes.setAdapter(planAdapter);

        View tv = schemeList.findViewById(R.id.iss_publish);
        View icon = schemeList.findViewById(R.id.iss_publish_icon);

        // Shared by the footer text and icon; it only dismisses the popup.
        View.OnClickListener publish = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (schemePopup != null) {
                    schemePopup.dismiss();
                }
            }
        };

        tv.setOnClickListener(publish);
        icon.setOnClickListener(publish);

        // Full width, content height, focusable (last argument). Setting a background drawable
        // lets touches outside the window dismiss it.
        schemePopup = new PopupWindow(schemeList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        schemePopup.setTouchable(true);
        schemePopup.setBackgroundDrawable(new BitmapDrawable());
        schemePopup.setAnimationStyle(R.style.PopupAnimation);
        schemePopup.update();

        //  音效
        View mixer = LayoutInflater.from(context).inflate(R.layout.i_tinnitus_player_mixer, null);
        volumeSeekBar = mixer.findViewById(R.id.player_volume);
        lowSeekBar = mixer.findViewById(R.id.mv_mixer_low);
        highSeekBar = mixer.findViewById(R.id.mv_mixer_high);

        lowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is sent only when the drag ends, so intermediate positions never reach
                // the service. Progress is divided by 100, e.g. 75 becomes 0.75.
                playbackControl.setMainVolume(seekBar.getProgress() / 100f);
            }
        });

        highSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same scaling for the background volume; showVolumes multiplies by 100 to map the
                // values back onto these bars.
                playbackControl.setBgVolume(seekBar.getProgress() / 100f);
            }
        });

        tv = mixer.findViewById(R.id.tpm_publish);
        icon = mixer.findViewById(R.id.tpm_publish_icon);

        publish = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (effectsPopup != null) {
                    effectsPopup.dismiss();
                }
            }
        };

        tv.setOnClickListener(publish);
        icon.setOnClickListener(publish);

        // Set up the same way as the scheme popup.
        effectsPopup = new PopupWindow(mixer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        effectsPopup.setTouchable(true);
        effectsPopup.setBackgroundDrawable(new BitmapDrawable());
        effectsPopup.setAnimationStyle(R.style.PopupAnimation);
        effectsPopup.update();
    }

    private void onSchemeSelected(BaseQuickAdapter adapter, View view, int position) {
        // A null item plays nothing, but the popup is still dismissed.
        SchemeRsp item = planAdapter.getItem(position);
        if (item != null) {
            playbackControl.playListenTest(item.getId());
        }

        if (schemePopup != null) {
            schemePopup.dismiss();
        }
    }

    private void initAnimations() {
        // One full turn every 5000 ms at constant speed; a repeat count of -1 is infinite with
        // RESTART, so it spins continuously. Nothing here starts it; only armOutAnimation's end
        // listener does.
        discAnimator = ObjectAnimator.ofFloat(disc, "rotation", 0f, 360f);
        discAnimator.setInterpolator(new LinearInterpolator());
        discAnimator.setDuration(5000);
        discAnimator.setRepeatCount(-1);
        discAnimator.setRepeatMode(ObjectAnimator.RESTART);

        coverAnimator = ObjectAnimator.ofFloat(cover, "rotation", 0f, 360f);
        coverAnimator.setInterpolator(new LinearInterpolator());
        coverAnimator.setDuration(5000);
        coverAnimator.setRepeatCount(-1);
        coverAnimator.setRepeatMode(ObjectAnimator.RESTART);

        // Rotates the arm from 0 to -20 degrees over 1000 ms about a pivot 87.66% across and
        // 51.35% down the arm image. fillAfter keeps the final angle, and armOutAnimation reverses
        // the swing about the same pivot.
        armInAnimation = new RotateAnimation(0, -20f, Animation.RELATIVE_TO_SELF, 0.8766f, Animation.RELATIVE_TO_SELF, 0.5135f);
        armInAnimation.setDuration(1000);
        armInAnimation.setInterpolator(new LinearInterpolator());
        armInAnimation.setFillAfter(true);

        armOutAnimation = new RotateAnimation(-20f, 0, Animation.RELATIVE_TO_SELF, 0.8766f, Animation.RELATIVE_TO_SELF, 0.5135f);
        armOutAnimation.setDuration(1000);
        armOutAnimation.setInterpolator(new LinearInterpolator());
        armOutAnimation.setFillAfter(true);
        armOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both rotations start from the ranges the state methods last set, so the disc and
                // cover resume at the angle where they stopped.
                coverAnimator.start();
                discAnimator.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void bindPlayerService() {
        // startService comes first because bindService with flags 0 omits BIND_AUTO_CREATE and
        // does not create the service itself.
        Intent service = new Intent(context, TinnitusService.class);
        context.startService(service);
        bound = context.bindService(service, serviceConnection, 0);
    }

    private void registerVolumeReceiver() {
        context.registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // A tap before the binder arrives is ignored.
        if (v.getId() == R.id.start) {
            if (playbackControl != null) {
                playbackControl.togglePause();
            }
        } else if (v.getId() == R.id.switch_mixer) {
            showEffectsPopup();
        } else if (v.getId() == R.id.switch_scheme) {
            showSchemeList();
        } else if (v.getId() == R.id.close) {
            // Unbinding clears bound so onDestroy won't unbind again; the service is then stopped
            // and event code 18221 is sent.
            if (bound) {
                context.unbindService(serviceConnection);
                bound = false;
            }

            context.stopService(new Intent(context, TinnitusService.class));

            sendEvent(18221);
        }
    }

    private void showSchemeList() {
        // statusText only supplies the window token; the popup sits at the bottom of the window
        // with no offset.
        schemePopup.showAtLocation(statusText, Gravity.BOTTOM, 0, 0);
    }

    private void showEffectsPopup() {
        effectsPopup.showAtLocation(statusText, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // bound is true only between a successful bindService and close, which keeps
        // unbindService from running without a live binding.
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }

        // Matches the condition under which initView registered the receiver.
        if (getArguments() != null) {
            context.unregisterReceiver(volumeReceiver);
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // playbackControl is assigned only here. Seek bars and menu items dereference it,
            // so they depend on the connection having been made.
            playbackControl = (TinnitusService.LocalBinder) service;
            // setView routes the service's callbacks to this fragment, and playScheme starts the
            // scheme chosen by the ENTER_ID argument.
            playbackControl.setView(TinnitusPlayerFragment.this);
            playbackControl.playScheme(enterId);

            // Also set here, in addition to bindService's return value in bindPlayerService.
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only detaches the view; playbackControl keeps its reference.
            playbackControl.detachView();
        }
    };

    @Override
    public void showFlowText(String text) {
        tipText.setText(text);
    }

    @Override
    public void showSchemes(List<SchemeRsp> schemes) {
        // Replaces the adapter's data with the list supplied by the service.
        planAdapter.setNewInstance(schemes);
    }

    @Override
    public void showSchemeInfo(String cover, String albumTitle) {
        titleText.setText(albumTitle);

        //  图片
        GlideApp.with(this)
                .load(cover)
                .into(this.cover);
    }

    @Override
    public void showState(int state) {
        // 45 shows percent mode, 48 countdown mode, 47 idle and 404 the error dialog; any other
        // code leaves the screen unchanged.
        switch (state) {
            case 45:
                showPercentState();
                break;
            case 48:
                showCountdownState();
                break;
            case 47:
                showIdleState();
                break;
            case 404:
                showErrorDialog();
                break;
        }
    }

    private void showErrorDialog() {
        // The button listener is empty, so the dialog shows a message and has no follow-up action.
        DialogUtils.createDialog(context, getString(R.string.tip), getString(R.string.tinnitus_draw_play_error),
                (dialog, which) -> {
                }).show();
    }

    private void showCountdownState() {
        // The progress bar has two modes told apart by its suffix: "%" with max 100, or an empty
        // suffix with max 10800000, the same millisecond value as the 3-hour timer. Progress
        // resets to 0 only when the mode changes.
        if (!TextUtils.isEmpty(progressBar.getSuffix())) {
            progressBar.setProgress(0);
            progressBar.setSuffix("");
            progressBar.setMax(10800000);
        }
        arm.startAnimation(armInAnimation);
        // cancel freezes the disc at its current angle, and the next range starts there. For
        // example, if it is cancelled at 90 degrees, the next run covers 90 to 450, so a restart
        // doesn't snap back to 0. The cover gets the same treatment.
        discAnimator.cancel();
        float v = (float) discAnimator.getAnimatedValue();
        discAnimator.setFloatValues(v, v + 360f);
        coverAnimator.cancel();
        float v1 = (float) coverAnimator.getAnimatedValue();
        coverAnimator.setFloatValues(v1, v1 + 360f);

        statusText.setText(R.string.tinnitus_pause);
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.i_tinnitus_pause, 0, 0);
    }

    private void showIdleState() {
        if (!TextUtils.isEmpty(progressBar.getSuffix())) {
            progressBar.setProgress(0);
            progressBar.setSuffix("");
            progressBar.setMax(10800000);
        }
        // Swings the arm back; when that ends, the listener in initAnimations restarts both
        // rotations.
        arm.startAnimation(armOutAnimation);

        statusText.setText(R.string.tinnitus_play);
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.i_tinnitus_play, 0, 0);
    }

    private void showPercentState() {
        // Switches to percent mode only when the bar is still in countdown mode, which is shown by
        // an empty suffix.
        if (TextUtils.isEmpty(progressBar.getSuffix())) {
            progressBar.setProgress(0);
            progressBar.setSuffix("%");
            progressBar.setMax(100);
        }
        arm.startAnimation(armInAnimation);
        // Same freeze-and-resume handling of the disc and cover angles as in showCountdownState.
        discAnimator.cancel();
        float v = (float) discAnimator.getAnimatedValue();
        discAnimator.setFloatValues(v, v + 360f);
        coverAnimator.cancel();
        float v1 = (float) coverAnimator.getAnimatedValue();
        coverAnimator.setFloatValues(v1, v1 + 360f);

        statusText.setText(R.string.tinnitus_percent);
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.i_tinnitus_loading, 0, 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_tinnitus_player, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 3600000, 7200000 and 10800000 ms are 1, 2 and 3 hours. Any other item falls through to
        // the base class.
        if (item.getItemId() == R.id.menu_tinnitus_player_timer_1) {
            playbackControl.setTimer(3600000L);
        } else if (item.getItemId() == R.id.menu_tinnitus_player_timer_2) {
            playbackControl.setTimer(7200000L);
        } else if (item.getItemId() == R.id.menu_tinnitus_player_timer_3) {
            playbackControl.setTimer(10800000L);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress(int progress) {
        // Interpreted against the current mode's max: 0 to 100 in percent mode.
        progressBar.setProgress(progress);
    }

    @Override
    public void showTime(long time) {
        // The long is cast to int; values up to 10800000, the countdown-mode max, fit without
        // overflow.
        progressBar.setProgress((int) time);
    }

    @Override
    public void showVolumes(float main, float bg) {
        // Multiplied by 100 and truncated, e.g. 0.756 becomes 75. The low bar shows main and the
        // high bar shows bg, matching what their listeners send.
        lowSeekBar.setProgress((int) (main * 100));
        highSeekBar.setProgress((int) (bg * 100));
    }

}

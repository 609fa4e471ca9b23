/*
 * Plays a 30-second audition of a tinnitus scheme's first main sound file while a countdown shows
 * the seconds left, and lets the user switch scheme or start a listen test. initData loads the
 * schemes for the ENTER_TYPE id, picks the one whose id equals ENTER_ID, shows it and starts
 * playback through updateViews, and then builds the picker. Each later pick from the picker runs
 * updateViews again. The player, timer and scheme fields are shared by all these paths, and
 * onDestroy releases the player, cancels the timer and closes the model.
 */
package lorritro.module.tinnitus.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.view.OptionsPickerView;

import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.widget.SettingBar;
import lorritro.module.tinnitus.R;
import lorritro.module.tinnitus.entity.SchemeRsp;
import lorritro.module.tinnitus.entity.SoundFileRsp;
import lorritro.module.tinnitus.entity.TinnitusTreatment;
import lorritro.module.tinnitus.model.TinnitusModel;

import java.io.IOException;
import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

@Route(path = "/tinnitus/fragment/audition")
public class TinnitusAuditionFragment extends BaseFragment {

    private OptionsPickerView<SchemeRsp> schemePicker;

    private TinnitusModel model;

    /**
     * Replaced on every playback, and the previous instance is released first.
     */
    private MediaPlayer player;
    /**
     * Built on the first playback and reused after that; a new playback cancels it before it is
     * started again.
     */
    private CountDownTimer timer;
    private SchemeRsp scheme;
    private TextView nameText;
    private SettingBar nameSetting;

    private Button playButton;
    private TextView timerText;

    /**
     * Tears down any running playback before starting a new one, so picking another scheme
     * mid-clip restarts cleanly. The play button stays disabled until the clip finishes, fails or
     * cannot be loaded.
     */
    private void startPlayback() {
        playButton.setEnabled(false);
        if (this.timer == null) {
            // Audition lasts 30 seconds
            this.timer = new CountDownTimer(30 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left: 9500 ms gives 9 and the label "00:09", and 25000 ms
                    // gives "00:25". The 30-second span keeps the value under a minute.
                    int minute = (int) (millisUntilFinished / 1000);
                    String tick = "00:" + (minute < 10 ? "0" + minute : minute);
                    timerText.setText(tick);
                }

                @Override
                public void onFinish() {
                    // Stops the clip at the 30-second mark even if the file is longer.
                    player.stop();
                    playButton.setEnabled(true);
                }
            };
        } else {
            // Stops the previous countdown so it cannot finish and stop the new clip.
            timer.cancel();
        }
        // Releasing the old player frees its native resources before a new one is made.
        if (player != null) {
            player.release();
            player = null;
        }
        try {
            player = new MediaPlayer();
        List<SoundFileRsp> list = scheme.getMainFile();
        for (SoundFileRsp soundFileRsp : list) {
                lorritro.library.common.util.LogUtil.log(soundFileRsp.getSoundName());
            }
            // Only the first main file is played, so the list must not be empty. Its path is
            // appended to the API host.
            player.setDataSource(ApiHostProvider.getHost() + scheme.getMainFile().get(0).getSound());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled. The countdown is halted and the
                    // button is freed for another try.
                    timer.cancel();
                    playButton.setEnabled(true);
                    return true;
                }
            });
            // Prepares without blocking the main thread. Playback and the countdown start together
            // only when onPrepared fires, so the timer never runs ahead of the sound.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.start();
                    timer.start();
                }
            });
        } catch (IOException e) {
            // setDataSource failed, so nothing will play; the button is re-enabled so the user can
            // retry.
            playButton.setEnabled(true);
            e.printStackTrace();
        }
    }

    /**
     * Builds the picker once, bound to this first list, and later calls are ignored. The selected
     * row index is looked up in that list. The picker is shown only from the scheme setting click.
     */
    private void showSchemePicker(List<SchemeRsp> schemes) {
        if (schemePicker == null) {
            schemePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    scheme = schemes.get(options1);
                    updateViews();
                }
            }).build();
            schemePicker.setPicker(schemes);
        }
    }

    private void openListenTest() {
        // Creates a treatment from the scheme's listen test and id. On success the new treatment
        // id goes to the host under ENTER_ID with event 18253. TinnitusCreateActivity answers that
        // event by finishing, and TinnitusDetailsActivity by routing to the plan.
        model.createTreatment(scheme.getListenTest(), scheme.getId(), new ObjectCallback<TinnitusTreatment>() {
            @Override
            public void onSuccess(TinnitusTreatment treatment) {
                super.onSuccess(treatment);
                Bundle bundle = new Bundle();
                bundle.putString("ENTER_ID", treatment.getId());
                sendEvent(18253, bundle);
            }
        });
    }

    /**
     * Every scheme change also restarts playback, so choosing a scheme plays it right away.
     */
    private void updateViews() {
        nameText.setText(scheme.getName());
        nameSetting.setValue(scheme.getName());
        startPlayback();
    }

    /**
     * Shows the picker only if the scheme list has already loaded and built it.
     */
    private void hideSchemePicker() {
        if (schemePicker != null) {
            schemePicker.show();
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.schemeSetting) {
            hideSchemePicker();
        } else if (v.getId() == R.id.listenTestBtn) {
            openListenTest();
        } else if (v.getId() == R.id.playBtn) {
            startPlayback();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tinnitus_audition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleRes(R.string.title_audition);
        model = new TinnitusModel();
        playButton = (Button) findView(R.id.playBtn);
        playButton.setOnClickListener(this);
        nameText = (TextView) findView(R.id.nameText);
        timerText = (TextView) findView(R.id.timerText);
        nameSetting = (SettingBar) findView(R.id.schemeSetting);
        nameSetting.setOnClickListener(this);
        findView(R.id.listenTestBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // ENTER_TYPE carries the scheme type to load and ENTER_ID the scheme to preselect. With an
        // empty type nothing is loaded and nothing plays.
        if (getArguments() != null) {
            String typeId = getArguments().getString("ENTER_TYPE");
            final String schemeId = getArguments().getString("ENTER_ID");
            if (!TextUtils.isEmpty(typeId)) {
                model.getSchemes(typeId, 0, new ObjectCallback<List<SchemeRsp>>() {
                    @Override
                    public void onSuccess(List<SchemeRsp> schemes) {
                        super.onSuccess(schemes);
                        for (SchemeRsp scheme : schemes) {
                            if (scheme.getId().equals(schemeId)) {
                                // The loop variable hides the field, hence the qualified name. The
                                // first matching id wins.
                                TinnitusAuditionFragment.this.scheme = scheme;
                                break;
                            }
                        }
                        updateViews();
                        showSchemePicker(schemes);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
        // Cancelling stops the countdown from reaching onFinish after the player has been
        // released.
        if (timer != null) {
            timer.cancel();
        }
        model.close();
    }
}

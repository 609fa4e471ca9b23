/*
 * Runs the ear-age hearing test: it raises music volume to the maximum, loops one high tone at a
 * time through a SoundPool, and reports the reached index to the host. playTone reads soundPool
 * and soundIds, so loadSounds in initView must run before the start button can play anything. The
 * index in currentIndex is shared by the tone list, the frequency label and the ENTER_TYPE sent
 * with request code 18310, which TestEarAgeActivity turns into the share screen.
 */
package lorritro.module.age.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.model.AppConfig;
import lorritro.library.common.util.DialogUtils;
import lorritro.module.age.R2;
import lorritro.module.age.widget.VoiceWaveView;

/**
 * 年龄测试页面
 */
@Route(path = "/age/fragment/test")
public class EarAgeTestFragment extends BaseFragment<Object> {

  private VoiceWaveView waveView;
  private Button startButton;
  private Button prevButton;
  private Button nextButton;
  private TextView introText;
  private TextView runningText;

  private SoundPool soundPool;
  /**
   * Same order as EarAgeShareFragment.frequencies, so index i plays the tone labelled
   * frequencies[i].
   */
  private final int[] toneRes = {
    R2.Raw.tone_10000,
    R2.Raw.tone_12000,
    R2.Raw.tone_15000,
    R2.Raw.tone_16000,
    R2.Raw.tone_17000,
    R2.Raw.tone_19000
  };
  /**
   * Maps tone index to the sound id returned by SoundPool.load.
   */
  private final SparseIntArray soundIds = new SparseIntArray();

  private int streamId;
  private int currentIndex = 0;

  private AudioManager audioManager;
  private int originalVolume;

  @Override
  protected int getLayoutRes() {
    return R2.Layout.fragment_ear_age_test;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setTitle(R2.String.ear_age_test_title);
    prepareAudio();

    waveView = findView(R2.Id.voice_wave);
    waveView.startAnimation();

    startButton = findView(R2.Id.ear_age_start);
    prevButton = findView(R2.Id.ear_age_next);
    nextButton = findView(R2.Id.ear_age_finish);
    introText = findView(R2.Id.ear_age_intro);
    runningText = findView(R2.Id.ear_age_tip);

    startButton.setOnClickListener(this);
    prevButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);

    loadSounds();
  }

  public void prepareAudio() {
    //广播暂停耳鸣服务
    context.sendBroadcast(new Intent("LORRITRO.ACTION.TINNITUS_SERVICE_PAUSE"));

    audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    if (audioManager != null) {
      // Saved so onDestroyView can restore the music volume after it is forced to maximum below.
      originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
    }
  }

  private void loadSounds() {
    // One stream slot per tone, on the music stream whose volume prepareAudio raised.
    soundPool = new SoundPool(toneRes.length, AudioManager.STREAM_MUSIC, 0);
    for (int i = 0; i < toneRes.length; i++) {
      soundIds.append(i, soundPool.load(context, toneRes[i], 1));
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);

    if (v.getId() == R2.Id.ear_age_start) {
      // When the tip setting is on, a two-button dialog comes first; both buttons end in
      // startTest, one also turning the tip off.
      if (AppConfig.isEarAgeTipEnabled()) {
        confirmStart();
      } else {
        startTest();
      }
    } else if (v.getId() == R2.Id.ear_age_next) {
      playNext();
    } else if (v.getId() == R2.Id.ear_age_finish) {
      playPrevious();
    }
  }

  private void startTest() {
    introText.setVisibility(View.GONE);
    runningText.setVisibility(View.VISIBLE);

    startButton.setVisibility(View.GONE);
    prevButton.setVisibility(View.VISIBLE);
    nextButton.setVisibility(View.VISIBLE);

    waveView.release();
    // release drops the circle image and createWaves adds the bar graph, switching the view to its
    // running look.
    waveView.createWaves();

    playTone();
  }

  private void playTone() {
    // Stops the previous tone so only one loops; loop count -1 repeats until stopped, at half
    // volume on both channels.
    soundPool.stop(streamId);
    streamId = soundPool.play(soundIds.get(currentIndex), 0.5f, 0.5f, 0, -1, 1f);

    waveView.setText(getString(R2.String.ear_age_test_frequency, EarAgeShareFragment.frequencies[currentIndex]));
  }

  private void playPrevious() {
    // Steps back one tone and ends the test; from index 3 the result index is 2 (age 40), and from
    // index 0 it becomes -1, which the share screen shows as age 70.
    currentIndex--;
    finishTest();
  }

  private void playNext() {
    // Advances while a higher tone remains; at index 5 the test ends with index 5 (age 20).
    if (currentIndex < toneRes.length - 1) {
      currentIndex++;
      playTone();
    } else {
      finishTest();
    }
  }

  private void finishTest() {
    if (soundPool != null) {
      // Frees the pool, ending any looping tone, before the result dialog opens.
      soundPool.release();
    }

    //是否分享
    DialogUtils.showDialog(context, R2.String.ear_age_test_finished, R2.String.ear_age_view_result, (dialog1, which1) -> openShare(dialog1, which1));
  }

  private void confirmStart() {
    DialogUtils.showTwoButtonDialog(context, R2.String.ear_age_test_tip, R2.String.ear_age_test_start, (dialog1, which1) -> resumeTest(dialog1, which1), R2.String.no_longer_remind, (dialog1, which1) -> disableReminderAndStart(dialog1, which1));
  }

  private void openShare(DialogInterface dialog, int which) {
    Bundle bundle = new Bundle();
    // currentIndex becomes ENTER_TYPE for the share screen; 18310 is the request code
    // TestEarAgeActivity checks.
    bundle.putInt("ENTER_TYPE", currentIndex);
    sendResult(18310, bundle);
  }

  private void resumeTest(DialogInterface dialog, int which) {
    startTest();
  }

  private void disableReminderAndStart(DialogInterface dialog, int which) {
    AppConfig.setEarAgeTipEnabled(false);
    startTest();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (soundPool != null) {
      soundPool.release();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
  }
}

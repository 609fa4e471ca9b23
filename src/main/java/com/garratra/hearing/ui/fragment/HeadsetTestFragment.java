/*
 * Runs a headset check in which the user plays a test sound to one ear and confirms it, then does
 * the same for the other ear before moving on. currentEar (0 left, 1 right) is the shared state.
 * The big ear icon and the two side icons change it only while nothing is playing, and earHandler
 * message 0 redraws the hint layouts and title from it. Send starts AssetSoundPlayer playback on
 * currentEar and swaps the send and receive buttons. Receive pauses playback, flips currentEar to
 * the other ear and sets a done flag. Once both flags are set, next is enabled and posts message 3
 * to the handler given to newInstance.
 */
package com.garratra.hearing.ui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garratra.hearing.R;
import com.garratra.hearing.util.AssetSoundPlayer;

/**
 * 耳机检测界面
 */
public class HeadsetTestFragment extends Fragment implements View.OnClickListener {

    private ImageView earImage, leftEarImage, rightEarImage;
    private Button nextButton;
    private TextView resultText, sendText, receiveText;
    private RelativeLayout leftHintLayout, rightHintLayout;

    /** 测试标题文本 */
    String titleFormat;

    private int playMode = 0;
    /** 当前选择的耳朵 */
    private int currentEar = 0;
    /** 左耳是否已测试 */
    private boolean sendDone = false;
    /** 右耳是否已测试 */
    private boolean receiveDone = false;

    /** 与父Activity通信的Handler */
    private static Handler parentHandler;
    /** 耳机播放工具类 */
    private AssetSoundPlayer headsetManager;
    /** 音频播放器 */
    private MediaPlayer mediaPlayer;

    /** 切换左右耳提示的Handler **/
    private Handler earHandler = new Handler() {
        // Only message 0 is handled. It reads currentEar when the message is processed, not when
        // it is sent, so callers set currentEar first. A value of 1 shows the right hint and
        // title; any other value shows the left.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (currentEar == 1) {
                        leftHintLayout.setVisibility(View.GONE);
                        rightHintLayout.setVisibility(View.VISIBLE);
                        String earName = getString(R.string.ear_right);
                        // titleFormat is assigned in initViews, so this must only run after the
                        // view is created; the ear name fills the format's placeholder.
                        String text = String.format(titleFormat, earName);
                        resultText.setText(text);
                    } else {
                        leftHintLayout.setVisibility(View.VISIBLE);
                        rightHintLayout.setVisibility(View.GONE);
                        String earName = getString(R.string.ear_left);
                        String text = String.format(titleFormat, earName);
                        resultText.setText(text);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The handler goes into a static field shared by all instances, so the most recent newInstance
     * call decides which handler the next button posts to. The argument bundle is empty.
     */
    public static HeadsetTestFragment newInstance(Handler parentHandler) {
        HeadsetTestFragment.parentHandler = parentHandler;
        HeadsetTestFragment fragment = new HeadsetTestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onClick calls the player without a null check, so it has to be obtained here, before any
        // view can be clicked.
        headsetManager = AssetSoundPlayer.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_test_headset, container, false);
        initViews(view);
        return view;
    }

    /** 获取界面组件，并增加点击事件 */
    public void initViews(View layout) {
        // 界面标题栏显示提示文字
        resultText = (TextView) layout.findViewById(R.id.test_headset_text);
        // The format is kept in a field because earHandler reuses it with the other ear's name on
        // every switch.
        titleFormat = getString(R.string.test_headset_title3);
        String earName = getString(R.string.ear_left);
        String text = String.format(titleFormat, earName);
        resultText.setText(text);

        // 界面下方“下一步”按钮，并设置监听
        nextButton = (Button) layout.findViewById(R.id.button_next);
        // Next starts disabled and is enabled only from the receive branch, once both done flags
        // are true.
        nextButton.setOnClickListener(this);
        // 下一部按钮不可用
        setNextEnabled(false);

        // 界面耳机图标，显示当前测试耳朵
        earImage = (ImageView) layout.findViewById(R.id.test_headset_image);
        earImage.setOnClickListener(this);

        // 耳机选择图标
        leftEarImage = (ImageView) layout.findViewById(R.id.headset_voice_left);
        rightEarImage = (ImageView) layout.findViewById(R.id.headset_voice_right);
        leftEarImage.setOnClickListener(this);
        rightEarImage.setOnClickListener(this);

        // 左右耳提示布局
        leftHintLayout = (RelativeLayout) layout.findViewById(R.id.headset_voice_left_hint);
        rightHintLayout = (RelativeLayout) layout.findViewById(R.id.headset_voice_right_hint);

        // 界面“发送”和“接收”按钮
        sendText = (TextView) layout.findViewById(R.id.test_headset_send);
        receiveText = (TextView) layout.findViewById(R.id.test_headset_receive);
        sendText.setOnClickListener(this);
        receiveText.setOnClickListener(this);

        // 默认选择左耳，接收按钮不可点击
        currentEar = 0;
        receiveText.setBackgroundResource(R.drawable.custom_oval_grey);
        receiveText.setEnabled(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 耳机图标，播放时无法点击
            case R.id.test_headset_image:
                // Switching ears during playback is refused with a toast so the ear can't change
                // mid-sound. Otherwise the ear toggles, for example 0 becomes 1 and the right icon
                // is shown, and then the hints are refreshed.
                if (headsetManager.isPlayingSafely()) {
                    Toast.makeText(getActivity(), "正在测试，请结束后再切换耳机模式", Toast.LENGTH_SHORT).show();
                } else if (currentEar == 0) {
                    currentEar = 1;
                    earImage.setImageResource(R.drawable.icon_ear_right_p);
                    earHandler.sendEmptyMessage(0);
                } else {
                    currentEar = 0;
                    earImage.setImageResource(R.drawable.icon_ear_left_p);
                    earHandler.sendEmptyMessage(0);
                }
                break;
            // 发送，播放测试声音
            case R.id.test_headset_send:
                // Plays with the fixed arguments 0 and 3 on currentEar, then
                // switchSendReceive(true) leaves only receive clickable.
                headsetManager.playSound(0, 3, currentEar);
                switchSendReceive(true);
                break;
            // 接收，结束测试播放，并判断左右耳是否都已测试
            case R.id.test_headset_receive:
                // switchSendReceive(false) flips currentEar before the flag is chosen, so the flag
                // set follows the ear just switched to. Confirming the left ear (0 becomes 1) sets
                // receiveDone, and confirming the right ear (1 becomes 0) sets sendDone. Next is
                // enabled once one confirmation has ended on each side.
                headsetManager.pause();
                switchSendReceive(false);
                if (currentEar == 0) {
                    sendDone = true;
                } else {
                    receiveDone = true;
                }
                if (sendDone && receiveDone) {
                    setNextEnabled(true);
                }
                break;
            // “下一步”按钮，结束当前测试，跳转到下一布
            case R.id.button_next:
                // Playback is paused before leaving so the sound does not keep running, then
                // message 3 tells the parent to move on.
                if (headsetManager.isPlayingSafely()) {
                    headsetManager.pause();
                }
                parentHandler.sendEmptyMessage(3);
                break;
            // 播放时点击左右耳机图标将无效
            case R.id.headset_voice_left:
                // Unlike the big ear icon, which toggles, the side icons set the ear directly.
                // Playback still blocks the change.
                if (headsetManager.isPlayingSafely()) {
                    Toast.makeText(getActivity(), "正在测试，请结束后再切换耳机模式", Toast.LENGTH_SHORT).show();
                } else {
                    currentEar = 0;
                    earHandler.sendEmptyMessage(0);
                }
                break;
            case R.id.headset_voice_right:
                if (headsetManager.isPlayingSafely()) {
                    Toast.makeText(getActivity(), "正在测试，请结束后再切换耳机模式", Toast.LENGTH_SHORT).show();
                } else {
                    currentEar = 1;
                    earHandler.sendEmptyMessage(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置下一步按钮是否可用及其背景
     */
    public void setNextEnabled(boolean isEnable) {
        // The enabled state and the background are set together so the button looks clickable
        // exactly when it is.
        nextButton.setEnabled(isEnable);
        if (isEnable) {
            nextButton.setBackgroundResource(R.drawable.btn_radius_bg_selector);
        } else {
            nextButton.setBackgroundResource(R.drawable.btn_radius_bg_unable);

        }
    }

    /**
     * 切换“发送”和“接收”按钮状态，并更新耳机图标
     */
    public void switchSendReceive(boolean isSend) {
        // Exactly one of send and receive is enabled at a time, and the enabled one gets the green
        // background.
        sendText.setEnabled(!isSend);
        receiveText.setEnabled(isSend);
        if (isSend) {
            receiveText.setBackgroundResource(R.drawable.custom_oval_green);
            sendText.setBackgroundResource(R.drawable.custom_oval_grey);
            // In send mode the ear icon shows the ear that is being played.
            if (currentEar == 0) {
                earImage.setImageResource(R.drawable.icon_ear_left_p);
            } else {
                earImage.setImageResource(R.drawable.icon_ear_right_p);
            }
        } else {
            receiveText.setBackgroundResource(R.drawable.custom_oval_grey);
            sendText.setBackgroundResource(R.drawable.custom_oval_green);
            // After a confirmation the ear moves to the other side and earHandler refreshes the
            // hints and title, so the next send tests that side. For example, 0 becomes 1 and the
            // right icon and hint appear.
            if (currentEar == 0) {
                currentEar = 1;
                earImage.setImageResource(R.drawable.icon_ear_right_p);
                earHandler.sendEmptyMessage(0);
            } else {
                currentEar = 0;
                earImage.setImageResource(R.drawable.icon_ear_left_p);
                earHandler.sendEmptyMessage(0);
            }
        }
    }
}

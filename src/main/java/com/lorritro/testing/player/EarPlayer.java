/*
 * Plays 16-bit PCM in a loop, changing volume gradually on a background thread. playResource and
 * the playBytes methods turn bytes into a short buffer, which is handed over through
 * pendingSamples. The thread writes one prepared buffer per pass and then calls mixSamples to
 * build the next one. mixSamples works in two ramp phases. In the first, currentVolume steps
 * toward targetVolume, which is 0 when switching data. After that, pending samples are picked up
 * with gain as the new target and a second ramp runs. pause and resume only ramp the volume down
 * and back while the thread keeps writing.
 */
package com.lorritro.testing.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.garratra.hearing.ui.view.audio.AudioParam;
import com.garratra.hearing.ui.view.audio.AudioParser;
import android.media.VolumeShaper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class EarPlayer {

    /** 播放器状态 */
    public static final int STATE_STOPPED = 0;
    /**
     * STOPPED is the initial state and the state after release. resume refuses to act from it.
     */
    public static final int STATE_PAUSED = 1;
    public static final int STATE_PLAYING = 2;

    /** 淡入淡出渐变过程的帧数 */
    private static final int FADE_FRAMES = 23040;
    /** 音量调节单次步进值 */
    private static final float VOLUME_STEP = 0.0001f;

    /** 音量渐变的两个阶段是否已完成 */
    private boolean[] rampDone = new boolean[]{false, false};
    private AudioTrack track;
    private VolumeShaper volumeShaper;
    private int resourceId;
    private byte[] audioData;

    /** 数据缓冲 */
    private short[] pendingSamples;
    /**
     * sourceSamples holds the unscaled current data, scaledSamples holds it after volume scaling,
     * and outputSamples holds it after the crossfade envelope. The thread writes either the scaled
     * or the output buffer.
     */
    private short[] sourceSamples;
    private short[] scaledSamples;
    private short[] outputSamples;

    /** 缓冲区大小 */
    private int bufferSize = 0;
    /** 当前音量，目标音量，数据音量 */
    private float currentVolume = 0f, targetVolume = 0f, gain = 0f;
    /**
     * pause fills savedVolume and resume restores it.
     */
    private float savedVolume = 0f;
    /**
     * These are the channel volumes set on the track (current) and the ones mixSamples moves
     * toward (target).
     */
    private float currentLeft = 0f, targetLeft = 0f;
    private float currentRight = 0f, targetRight = 0f;
    private EarPlaybackThread playbackThread;
    /** 是否已请求停止播放线程（用于优雅停止） */
    private boolean stopRequested = false;
    private Context context;
    /** 播放器状态 */
    private int state = STATE_STOPPED;
    /** 是否使能淡入淡出处理 */
    private boolean crossfadeEnabled = true;
    /** 淡入淡出处理的进度帧计数 */
    private int fadePosition = 1;

    public EarPlayer(Context context) {
        this.context = context;
    }

    /** 创建播放缓冲区 */
    private void createTrack(AudioParam audioConfig) {
        bufferSize = AudioTrack.getMinBufferSize(audioConfig.frequency, audioConfig.channel, audioConfig.sampleBit);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, audioConfig.frequency, audioConfig.channel, audioConfig.sampleBit, bufferSize, AudioTrack.MODE_STREAM);
        // 初始静音
        track.setStereoVolume(0f, 0f);
    }

    /** 打开音频资源流 */
    private InputStream openResource(int resId) {
        return context.getResources().openRawResource(resId);
    }

    /** 判断声道音量是否需要更新 */
    private boolean isVolumeRamping() {
        return currentLeft != targetLeft || currentRight != targetRight;
    }

    private void releaseTrack() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }

    /** 设置音频数据，负责转换到数据缓冲 */
    private void convertToSamples(byte[] sourceData) {
        // The data is repeated until it fills at least bufferSize bytes. With bufferSize 4096 and
        // 1000 data bytes, (4096/1000+1)*1000/2 = 2500 shorts, which is 5000 bytes. Data longer
        // than bufferSize gives one copy, an odd trailing byte is dropped, and an empty array
        // throws ArithmeticException.
        int shorts = (bufferSize / sourceData.length + 1) * sourceData.length / 2;
        short[] pendingSamples = new short[shorts];
        for (int i = 0; i < pendingSamples.length; i++) {
            // PCM存储顺序由低到高，16位短位数据由两个字节组成
            byte low = sourceData[(i * 2) % sourceData.length];
            byte high = sourceData[(i * 2 + 1) % sourceData.length];
            // Masking the low byte stops sign extension, so low 0x34 and high 0x12 give 0x1234.
            pendingSamples[i] = (short) (high << 8 | (low & 0xff));
        }
        // The lock is needed because the playback thread takes this field in loadPendingSamples.
        synchronized (this) {
            this.pendingSamples = pendingSamples;
        }
    }

    private synchronized void setState(int state) {
        this.state = state;
    }

    private void startThread() {
        if (playbackThread == null) {
            stopRequested = false;
            playbackThread = new EarPlaybackThread();
            playbackThread.start();
        }
    }

    /** 请求停止播放 */
    private void stopThread() {
        // This only sets the flag. It neither joins the thread nor stops the track.
        if (playbackThread != null) {
            stopRequested = true;
            playbackThread = null;
        }
    }

    /** 加载新数据到当前缓冲 */
    private boolean loadPendingSamples() {
        short[] next;
        synchronized (this) {
            next = pendingSamples;
            pendingSamples = null;
        }
        if (next != null) {
            sourceSamples = next;
            scaledSamples = new short[sourceSamples.length];
            outputSamples = new short[sourceSamples.length];
            // After a switch currentVolume has ramped to 0, so the new data ramps from 0 up to
            // gain.
            setTargetVolume(gain);
            // pendingSamples is cleared before mixSamples runs, because mixSamples can call back
            // into this method.
            // 开始缩放音量和叠加计算
            mixSamples();
            return true;
        }
        return false;
    }

    /** 音频平滑切换 */
    private void crossfade() {
        for (int i = 0; i < scaledSamples.length; i++) {
            // With 23040, samples 1–9600 pass unchanged, 9601–11520 fade out, 11521–21120 are
            // silent, and 21121–23040 fade in. At position 10560, downRatio = 960/1920 = 0.5,
            // which halves the sample.
            if (fadePosition <= FADE_FRAMES * 5 / 12) {
                // 前5/12，正常播放
                outputSamples[i] = scaledSamples[i];
            } else if (fadePosition <= FADE_FRAMES / 2) {
                // 1/12，过渡中逐渐静音，产生减弱的效果
                float downRatio = (float) (fadePosition - FADE_FRAMES * 5 / 12) / (FADE_FRAMES / 12);
                outputSamples[i] = (short) (scaledSamples[i] * (1 - downRatio));
            } else if (fadePosition <= FADE_FRAMES * 11 / 12) {
                // 中间5/12，保持静音
                outputSamples[i] = 0;
            } else {
                // 最后1/12，过渡中渐渐恢复播放音量，产生增强的效果
                float upRatio = (float) (fadePosition - FADE_FRAMES * 11 / 12) / (FADE_FRAMES / 12);
                outputSamples[i] = (short) (scaledSamples[i] * upRatio);
            }
            fadePosition++;
            if (fadePosition > FADE_FRAMES) {
                // 超即重置，以应对循环播放
                fadePosition = 1;
            }
        }
    }

    /** 音量步进调节 */
    private boolean stepVolume() {
        if (this.currentVolume != this.targetVolume) {
            // When the remaining gap is within one step, the value snaps to the target, so float
            // drift cannot overshoot. The method returns false only when the two values were
            // already equal on entry.
            if (Math.abs(this.currentVolume - this.targetVolume) <= VOLUME_STEP) {
                // 不足音量增减一步
                this.currentVolume = this.targetVolume;
                return true;
            }
            if (this.currentVolume > this.targetVolume) {
                this.currentVolume -= VOLUME_STEP;
                return true;
            } else if (this.currentVolume < this.targetVolume) {
                this.currentVolume += VOLUME_STEP;
                return true;
            }
        }
        return false;
    }

    /** 音量调节的数据控制 */
    private void mixSamples() {
        // New samples are taken only after the first ramp ends. A switch therefore fades the old
        // data to 0 before the new data is used.
        if (rampDone[0]) {
            // 第一阶段渐变已完成
            if (!loadPendingSamples()) {
                // 没有切换音乐
                if (isVolumeRamping()) {
                    // 声道音量有变化，立即设置
                    currentLeft = targetLeft;
                    currentRight = targetRight;
                    track.setStereoVolume(currentLeft, currentRight);
                }
                if (!rampDone[1]) {
                    // 第二阶段音量渐变
                    for (int i = 0; i < scaledSamples.length; i++) {
                        // The ramp is marked done as soon as one sample finds no change left. Any
                        // later samples in this pass are still scaled by the final currentVolume.
                        if (!stepVolume()) {
                            rampDone[1] = true;
                        }
                        // Once the second ramp is done, scaledSamples is no longer rebuilt, and
                        // the same buffer is written again on every pass.
                        scaledSamples[i] = (short) (sourceSamples[i] * currentVolume);
                    }
                }
            }
        } else {
            // 第一阶段，正在增减音量
            for (int i = 0; i < scaledSamples.length; i++) {
                if (!stepVolume()) {
                    // 音量增减结束，标记渐变完成
                    rampDone[0] = true;
                }
                scaledSamples[i] = (short) (sourceSamples[i] * currentVolume);
            }
            // While the first ramp runs, a pending pan change keeps the track muted. The new pan
            // is applied in the pass after that ramp completes.
            if (isVolumeRamping()) {
                // 声道音量有变化时，渐变期间先静音
                currentLeft = 0;
                currentRight = 0;
                track.setStereoVolume(currentLeft, currentRight);
            }
        }
        if (crossfadeEnabled) {
            crossfade();
        }
    }

    // 设置目标音量开始渐变
    private void setTargetVolume(float volume) {
        // Setting the same target again does not restart the ramps.
        if (targetVolume != volume) {
            targetVolume = volume;
            rampDone[0] = rampDone[1] = false;
        }
    }

    public void playResource(int resId, float volume) throws Exception {
        // resourceId starts at 0, so asking for the same id again only changes the volume.
        if (resourceId == resId) {
            setTargetVolume(volume);
        } else {
            resourceId = resId;
            InputStream is = openResource(resId);
            try {
                AudioParam audioConfig = AudioParser.parseAudioParam(is);
                if (track == null) {
                    createTrack(audioConfig);
                }
                // The data is read unscaled. Volume is applied through gain and the ramps.
                playBytes(AudioParser.readAudioData(audioConfig, is), volume);
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 播放已知数据，声相默认是均衡
     *
     * @param toPlay 音频数据
     * @param volume 音量
     */
    public void playBytes(byte[] toPlay, float volume) {
        startPlayback(toPlay, volume, 1, 1);
    }

    /**
     * 带声像指定播放
     *
     * @param toPlay      音频数据
     * @param leftVolume  左声道
     * @param rightVolume 右声道
     */
    public void playBytesStereo(byte[] toPlay, float leftVolume, float rightVolume) {
        startPlayback(toPlay, 1, leftVolume, rightVolume);
    }

    public void startPlayback(byte[] toPlay, float volume, float leftVolume, float rightVolume) {
        // Arrays.equals compares contents, so an equal copy of the current data only adjusts the
        // volume.
        if (!Arrays.equals(audioData, toPlay)) {
            if (audioData == null) {
                // 没有初始音乐，直接播放
                audioData = toPlay;
                gain = volume;
                convertToSamples(toPlay);
                // The buffers are filled on the calling thread before the thread starts, because
                // the thread writes before it first mixes.
                loadPendingSamples();
                mixSamples();
                startThread();
            } else {
                // 切换新数据
                audioData = toPlay;
                gain = volume;
                // The samples are queued now, and the playback thread swaps them in once the old
                // data has ramped to 0.
                setTargetVolume(0);     // 渐变前一首为静音，由当前线程处理
                convertToSamples(audioData);
            }
        } else {
            // 相同数据，直接调节音量
            setTargetVolume(volume);
        }
        // The pan targets take effect through mixSamples, not immediately.
        targetLeft = leftVolume;
        targetRight = rightVolume;
        setState(STATE_PLAYING);
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** 释放资源 */
    public boolean release() {
        stopThread();
        releaseTrack();
        setState(STATE_STOPPED);
        return true;
    }

    public void setCrossfadeEnabled(boolean enable) {
        this.crossfadeEnabled = enable;
        // The envelope restarts from its start on every toggle.
        fadePosition = 1;
    }

    /**
     * 单独设置声像
     *
     * @param leftVolume  左声道
     * @param rightVolume 右声道
     */
    public void setPanVolume(float leftVolume, float rightVolume) {
        if (track != null) {
            // 仅在值变化时才设置
            if (currentLeft != leftVolume || currentRight != rightVolume) {
                currentLeft = leftVolume;
                currentRight = rightVolume;
                track.setStereoVolume(currentLeft, currentRight);
            }
        }
    }

    // 恢复播放，恢复暂停前的目标音量
    public boolean resume() {
        switch (state) {
            case STATE_STOPPED:
                return false;
            case STATE_PAUSED:
                // pause leaves the thread running, so startThread usually does nothing here. From
                // PLAYING, resume returns true without changing anything.
                startThread();
                setTargetVolume(savedVolume);
                setState(STATE_PLAYING);
                break;
        }
        return true;
    }

    // 暂停播放，将音量渐变到0
    public boolean pause() {
        if (state == STATE_STOPPED) {
            return false;
        }
        // 记录音量
        if (state != STATE_PAUSED) {
            // A repeated pause keeps the first saved target rather than 0.
            savedVolume = targetVolume;
        }
        setTargetVolume(0);
        setState(STATE_PAUSED);
        return true;
    }

    /**
     * No context is stored, so instances built here cannot open raw resources through
     * playResource. Data has to come through playBytes or playBytesStereo.
     */
    public EarPlayer(AudioParam config) {
        createTrack(config);
    }

    private class EarPlaybackThread extends Thread {
        @Override
        public void run() {
            track.play();

            while (!stopRequested) {

                try {
                    if (crossfadeEnabled) {
                        // In streaming mode the write blocks until the track accepts the data,
                        // which paces this loop.
                        track.write(outputSamples, 0, outputSamples.length);
                    } else {
                        track.write(scaledSamples, 0, scaledSamples.length);
                    }
                    // The next buffer is computed right after each write, so volume and data
                    // changes take effect one buffer later.
                    mixSamples();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}

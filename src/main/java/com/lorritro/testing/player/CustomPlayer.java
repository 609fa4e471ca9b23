/*
 * Loops a raw audio resource through an AudioTrack in streaming mode on a background thread. load
 * parses the resource header with AudioParser, creates the track once from that config and stores
 * volume-scaled sample bytes. resume then starts a thread that writes audioData in chunks and
 * wraps at the end, so the sound repeats until stopped. pause, stop and release set the state
 * first and then call stopPlayback, which flags the thread, stops the track and joins the thread.
 * Only a successful load sets prepared, and pause, resume and stop do nothing until it is set.
 */
package com.lorritro.testing.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.garratra.hearing.ui.view.audio.AudioParam;
import com.garratra.hearing.ui.view.audio.AudioParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * 自定义播放器
 */
public class CustomPlayer {

    private static final String TAG = "CustomPlayer";
    private Context context;

    /** 播放器状态 */
    public static final int STATE_IDLE = 0;
    /**
     * READY means data is loaded and no thread is writing. PAUSED keeps writeOffset, so resuming
     * continues from the same byte.
     */
    public static final int STATE_READY = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;

    /** 是否已准备好可以开始播放了 */
    private boolean prepared = false;
    /** 是否已请求停止播放线程（用于优雅停止） */
    private volatile boolean stopRequested = false;

    private AudioParam config;
    private byte[] audioData;
    private int playPosition;
    /** 缓冲区大小 */
    private int bufferSize = 0;
    /**
     * Byte index in audioData where the next chunk starts. Only a resume from READY and the
     * wrap-around at the end reset it to 0.
     */
    private int writeOffset = 0;
    private AudioTrack track;
    private CustomPlaybackThread playbackThread;
    private int state = STATE_IDLE;

    public static final int BUFFER_MULTIPLIER = 16;

    public CustomPlayer(Context context) {
        this(context, null);
    }

    /**
     * config may be null here; load replaces it with the parsed header.
     */
    public CustomPlayer(Context context, AudioParam config) {
        this.context = context;
        setConfig(config);
    }

    /** 创建播放缓冲区 */
    private void createTrack() throws Exception {
        // The minimum buffer size in bytes is used both as the track buffer and as the largest
        // size of each write in the playback loop.
        bufferSize = AudioTrack.getMinBufferSize(config.frequency, config.channel, config.sampleBit);
        // Later loads reuse this track, so its rate, channel mask and encoding stay those of the
        // first loaded resource.
        track = new AudioTrack(AudioManager.STREAM_MUSIC, config.frequency, config.channel, config.sampleBit, bufferSize, AudioTrack.MODE_STREAM);
    }

    /** 打开音频资源流 */
    private InputStream openResource(int resId) {
        return context.getResources().openRawResource(resId);
    }

    /** 解码数据 */
    private void loadResource(int resId, float volume) {
        InputStream is = null;
        try {
            is = openResource(resId);
            // The header is parsed from the same stream that readScaledAudioData then reads, so
            // both calls must share this stream in this order.
            AudioParam conf = AudioParser.parseAudioParam(is);
            setConfig(conf);

            if (track == null) {
                createTrack();
            }
            setAudioData(AudioParser.readScaledAudioData(conf, is, volume));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 释放缓冲区 */
    private void releaseTrack() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }

    private synchronized void setState(int state) {
        this.state = state;
    }

    private void startPlayback() {
        if (playbackThread == null) {
            stopRequested = false;
            playbackThread = new CustomPlaybackThread();
            playbackThread.start();
        }
    }

    /** 请求停止播放 */
    private void stopPlayback() {
        if (playbackThread != null) {
            stopRequested = true;
            // The field is cleared before the join, so a later startPlayback creates a fresh
            // thread.
            Thread oldThread = playbackThread;
            playbackThread = null;
            // 停止音轨，使阻塞中的写入返回
            if (track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                track.stop();
            }
            // A thread cannot join itself, and doing so would block forever.
            if (oldThread != Thread.currentThread()) {
                try {
                    oldThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public int getState() {
        return state;
    }

    /**
     * The playback thread calls this when a write throws. Clearing the reference lets a later
     * resume start a new thread, and a PAUSED state is left as it is.
     */
    public void markStopped() {
        playbackThread = null;
        if (state != STATE_PAUSED) {
            setState(STATE_READY);
        }
    }

    /** 暂停播放 */
    public boolean pause() {
        if (!prepared) {
            return false;
        }

        // From READY or PAUSED this returns true without changing anything.
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSED);
            stopPlayback();
        }

        return true;
    }

    /** 继续播放 */
    public boolean resume() {
        if (!prepared) {
            return false;
        }

        // From PLAYING nothing changes and true is still returned.
        switch (state) {
            case STATE_READY:
                // Start playback again from the first sample
                writeOffset = 0;
                setState(STATE_PLAYING);
                startPlayback();
                break;
            case STATE_PAUSED:
                setState(STATE_PLAYING);
                startPlayback();
                break;
        }

        return true;
    }

    /**
     * 加载资源数据.
     *
     * @param rawId  音乐资源的id
     * @param volume 音量
     * @return 是否加载成功
     */
    public boolean load(int rawId, float volume) {
        /*
         * 正在播放（暂停）状态，直接替换数据
         */
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            // This swaps config and data under the running thread and keeps the existing track.
            // loadResource only prints errors, so success is judged by whether new data was set.
            byte[] oldData = audioData;
            loadResource(rawId, volume);
            return audioData != null && audioData != oldData;
        } else {
            // 加载新数据
            InputStream is = null;
            try {
                is = openResource(rawId);
                AudioParam audioConfig = AudioParser.parseAudioParam(is);
                setConfig(audioConfig);

                if (track == null) {
                    createTrack();
                }
                setAudioData(AudioParser.readScaledAudioData(audioConfig, is, volume));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (audioData == null || config == null) {
                return false;
            }
            // Only this branch sets prepared. The playing branch leaves it as it was.
            this.prepared = true;
            setState(STATE_READY);
        }
        return true;
    }

    /** 释放资源 */
    public boolean release() {
        // stop returns false when nothing was loaded, but the track is still released.
        stop();
        releaseTrack();
        prepared = false;
        setState(STATE_IDLE);
        return true;
    }

    public void setConfig(AudioParam config) {
        this.config = config;
    }

    public void setAudioData(byte[] audioData) {
        this.audioData = audioData;
    }

    /** 设置音量 */
    public void setVolume(float leftVol, float rightVol) {
        if (track != null) {
            track.setStereoVolume(leftVol, rightVol);
        }
    }

    /** 停止播放，重置为播放起始点 */
    public boolean stop() {
        if (!prepared) {
            return false;
        }
        // stop leaves writeOffset alone. The next resume sees READY and resets it to 0, which is
        // what restarts playback from the beginning.
        playPosition = 0;
        setState(STATE_READY);
        stopPlayback();

        return true;
    }

    /**
     * 循环写入音频数据的播放线程
     */
    class CustomPlaybackThread extends Thread {
        @Override
        public void run() {
            // play is called each time a new thread starts, because stopPlayback stopped the
            // track.
            track.play();

            while (!stopRequested) {
                try {
                    // Each write is at most bufferSize bytes. For example, with 10000 bytes of
                    // data and bufferSize 4096, writes go at 0 and 4096, then 1808 bytes at 8192.
                    // The offset then becomes 12288, which is at least 10000, so it wraps to 0.
                    track.write(audioData, writeOffset, Math.min(bufferSize, audioData.length - writeOffset));
                } catch (Exception e) {
                    e.printStackTrace();
                    markStopped();
                    break;
                }
                writeOffset += bufferSize;
                if (writeOffset >= audioData.length) {      // 到头了
                    writeOffset = 0;
                }
            }
            // stopPlayback may already have stopped the track. The state check avoids a second
            // stop.
            if (track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                track.stop();
            }
        }
    }
}

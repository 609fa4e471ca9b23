/*
 * Plays a raw audio resource in an endless loop through a streaming AudioTrack. prepare reads the
 * format and volume-scaled bytes with AudioParser, creates the track on first use and moves the
 * player from STATE_IDLE to STATE_STOPPED. play, pause and stop return false until a prepare has
 * succeeded. play starts a PlayThread that feeds audioData to the track from writeOffset, while
 * pause and stop end that thread and wait for it. reset releases the track and returns to
 * STATE_IDLE, after which prepare must run again.
 */
package com.garratra.hearing.ui.view.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.IOException;
import java.io.InputStream;

public class CustomPlayer {

    private static final String TAG = "CustomPlayer";

    public static final int STATE_IDLE = 0;
    public static final int STATE_STOPPED =1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int DEFAULT_BIT_DEPTH = 16;

    private Context context;
    private byte[] audioData;
    private boolean prepared = false;
    private AudioParam audioParam;
    private AudioTrack audioTrack;
    private int state = STATE_IDLE;
    /**
     * Written by the calling thread and polled by PlayThread on every pass, hence volatile.
     */
    private volatile boolean stopRequested = false;
    private PlayThread playThread;
    private int bufferSize = 0;
    /**
     * Byte index in audioData of the next write; pause keeps it so play resumes there, while play
     * from STATE_STOPPED sets it back to 0.
     */
    private int writeOffset = 0;
    private int position;

    //实现构造函数
    public CustomPlayer(final Context context, final AudioParam audioParam) {
        super();
        this.context = context;
        this.setAudioParam(audioParam);
    }

    public CustomPlayer(final Context context) {
        this(context, null);
    }

    //实现set和get方法
    /**
     * 设置音频参数
     *
     * @param audioParam 播放参数
     */
    public void setAudioParam(final AudioParam audioParam) {
        this.audioParam = audioParam;
    }
    public void setAudioData(final byte[] audioData) {
        this.audioData = audioData;
    }

    /**
     * 准备播放：解析资源文件，并生成对应的音频信息
     *
     * @param resid   音频文件
     * @param volume  音量
     */
    private void replaceResource(final int resid, final float volume) {
        // Swaps in a new resource while playing or paused, leaving state and prepared as they are.
        // PlayThread reads audioData afresh each pass, so it moves to the new bytes without
        // restarting. The existing track is kept, so the new data plays in the format the track
        // was created with, and errors are only printed.
        InputStream in = null;
        try {
            in = openResource(resid);
            final AudioParam audioParam = AudioParser.parseAudioParam(in);
            setAudioParam(audioParam);
            if(audioTrack == null) {
                createAudioTrack();
            }
            setAudioData(AudioParser.readScaledAudioData(audioParam, in, volume));
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public boolean prepare(final int resid, final float volume) {
        // In these states the call returns true even when loading the new resource fails.
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            replaceResource(resid, volume);
            return true;
        }
        InputStream in = null;
        try {
            in = openResource(resid);
            final AudioParam audioParam = AudioParser.parseAudioParam(in);
            setAudioParam(audioParam);
            if(audioTrack == null) {
                createAudioTrack();
            }
            setAudioData(AudioParser.readScaledAudioData(audioParam, in, volume));
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A failed parse or read leaves prepared and state untouched, so a player that was never
        // prepared still rejects play.
        if (audioData == null || audioParam == null) {
            return false;
        }
        prepared = true;
        setState(STATE_STOPPED);
        return true;
    }

    public boolean reset() {
        // Stopping first joins PlayThread before its track is released; clearing prepared forces a
        // new prepare, which builds a new track since audioTrack is then null.
        stop();
        releaseAudioTrack();
        prepared = false;
        setState(STATE_IDLE);
        return true;
    }

    public boolean play() {
        boolean status = true;
        if (!prepared) {
            status = false;
        } else {
            switch (state) {
                case STATE_STOPPED:
                    // Starting from STATE_STOPPED rewinds to the first byte, whereas the PAUSED
                    // case below keeps writeOffset.
                    writeOffset = 0;
                    setState(STATE_PLAYING);
                    startPlayThread();
                    break;
                case STATE_PAUSED:
                    setState(STATE_PLAYING);
                    startPlayThread();
                    break;
                case STATE_PLAYING:
                    // already playing, do nothing.
                    break;
            }
        }
        return status;
    }

    public boolean pause() {
        boolean status = true;
        if (!prepared) {
            status = false;
        } else {
            if (state == STATE_PLAYING) {
                // Only a playing player changes; a pause in any other prepared state does nothing
                // but still returns true.
                setState(STATE_PAUSED);
                stopPlayThread();
            }
        }
        return status;
    }

    public boolean stop() {
        boolean status = true;
        if (!prepared) {
            status = false;
        } else {
            position = 0;
            setState(STATE_STOPPED);
            stopPlayThread();
        }
        return status;
    }

    public void setVolume(final float left, final float right) {
        if (null != audioTrack) {
            audioTrack.setStereoVolume(left, right);
        }
    }


    private synchronized void setState(final int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * 初始化音频轨道
     */
    private void createAudioTrack() throws Exception {
        // bufferSize is both the track buffer size and the largest byte count of a write in
        // PlayThread.
        bufferSize = AudioTrack.getMinBufferSize(
                audioParam.frequency, audioParam.channel, audioParam.sampleBit);
        // In MODE_STREAM the track plays only what PlayThread writes to it, so it stays silent
        // until play starts the thread.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                audioParam.frequency, audioParam.channel, audioParam.sampleBit, bufferSize,
                AudioTrack.MODE_STREAM);
    }

    /**
     * 释放音频资源
     */
    private void releaseAudioTrack() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

    private void startPlayThread() {
        // A call while a thread exists does nothing. stopRequested is cleared before the new
        // thread starts, or a flag left set by the last stop would end it at once.
        if (playThread == null) {
            stopRequested = false;
            playThread = new PlayThread();
            playThread.start();
        }
    }

    private void stopPlayThread() {
        // The field is cleared before waiting so a later play can start a new thread; the caller
        // then blocks in join until run returns. If the wait is interrupted, the interrupt flag is
        // restored and the method returns without waiting further.
        final PlayThread thread = playThread;
        if (thread != null) {
            stopRequested = true;
            playThread = null;

            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                audioTrack.stop();
            }
            try {
                thread.join();
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private InputStream openResource(final int resid) {
        return context.getResources().openRawResource(resid);
    }

    /**
     * Called from PlayThread when a write throws: it clears the thread reference so play can start
     * a new one, and marks the player stopped unless it is paused.
     */
    public void onPlaybackFinished() {
        playThread = null;
        if (state != STATE_PAUSED) {
            setState(STATE_STOPPED);
        }
    }

    class PlayThread extends Thread {
        @Override
        public void run() {
            audioTrack.play();
            // Loops over the data until stopRequested is set. Each pass writes up to bufferSize bytes
            // and wraps to 0 once the end is reached. For example, 1200 bytes with bufferSize 400
            // writes at 0, 400, 800, then 0 again.
            while (!stopRequested) {
                try {
                    // A local copy so the count and the write use the same array even if
                    // replaceResource swaps audioData mid-pass. The wrap check below reads the
                    // field again, so a shorter new array sends writeOffset back to 0.
                    final byte[] data = audioData;
                    // The last chunk is shorter when the length is not a multiple of bufferSize:
                    // 1000 bytes with bufferSize 400 are written as 400, 400 and 200 bytes before
                    // wrapping.
                    final int count = Math.min(bufferSize, data.length - writeOffset);
                    audioTrack.write(data, writeOffset, count);
                    writeOffset += count;
                } catch (final Exception e) {
                    e.printStackTrace();
                    onPlaybackFinished();
                    break;
                }
                if (writeOffset >= audioData.length) {
                    writeOffset = 0;
                }
            }

            // The track is stopped on every exit from the loop, including a failed write, unless
            // stopPlayThread already stopped it.
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                audioTrack.stop();
            }
        }
    }
}

/*
 * Loops 16-bit PCM data through a streaming AudioTrack, ramping the gain applied to the samples
 * rather than changing it at once. WriteThread writes mixBuffer to the track again and again and
 * refills it with fillOutputBuffer, which scales each sample by currentVolume as stepVolume moves
 * it toward targetVolume. Switching to different data fades the current loop to 0 before
 * applyPendingSamples swaps in the new samples and fades them up. pause fades to 0 while writing
 * goes on, and play fades back. A setAudioVolume or setAudioStereo call must come first, since
 * play and pause return false until then.
 */
package com.garratra.hearing.ui.view.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.InputStream;
import java.util.Arrays;

public class FadingPlayer {

    /**
     * Gain change per sample: a fade from 0 to 1 takes about 10000 samples.
     */
    private static final float VOLUME_STEP = 0.0001f;

    public static final int STATE_STOPPED = 0;

    public static final int STATE_PAUSED = 1;

    public static final int STATE_PLAYING = 2;

    private Context context;

    private int resourceId;

    private byte[] audioData;

    private short[] samples;

    private AudioTrack audioTrack;

    private AudioParam audioParam;

    /**
     * Guards each write and the release of the track, so stop never frees the track in the middle
     * of a write.
     */
    private final Object trackLock = new Object();

    /**
     * The chunk the writer sends each pass; it has the same length as samples, so sample i of the
     * loop always lands at index i.
     */
    private short[] mixBuffer;

    /**
     * Samples from new data that wait until the current fade has ended; applyPendingSamples then
     * moves them into samples.
     */
    private short[] pendingSamples;

    /**
     * rampDone[0] marks the pass in which currentVolume reached targetVolume. That pass still
     * holds ramped samples at its start, so rampDone[1] marks one more full pass at the final
     * gain. With both set, the buffer is left alone and written again unchanged, which repeats
     * seamlessly because it covers whole copies of audioData.
     */
    private boolean[] rampDone = new boolean[] { false, false };

    /**
     * currentVolume is the gain in use now. volume is the level chosen for the data, and
     * savedVolume is the level that play restores after a pause.
     */
    private float currentVolume = 0;

    private float targetVolume = 0;

    private float volume = 0;

    private float savedVolume = 0;

    /**
     * Per-channel gains passed to setStereoVolume when new samples take over.
     */
    private float leftVolume = 1;

    private float rightVolume = 1;

    private WriteThread writeThread;

    private int bufferSize = 0;

    /**
     * Set by stop and polled by WriteThread, hence volatile.
     */
    private volatile boolean stopRequested = false;

    private int state = STATE_STOPPED;

    private FadingPlayer(final Context context) {
        this.context = context;
    }

    public FadingPlayer(final AudioParam ap) {
        initTrack(ap);
    }

    private void initTrack(final AudioParam ap) {
        audioParam = ap;
        bufferSize = AudioTrack.getMinBufferSize(ap.frequency, ap.channel, ap.sampleBit);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, ap.frequency, ap.channel, ap.sampleBit,
                bufferSize, AudioTrack.MODE_STREAM);
    }

    private void loadResource(final int resid, final float volume) throws Exception {
        if (resourceId == resid) {
            setTargetVolume(volume);
        } else {
            resourceId = resid;
            final InputStream in = openResource(resid);
            final AudioParam ap = AudioParser.parseAudioParam(in);
            if (audioTrack == null) {
                initTrack(ap);
            }
            setAudioVolume(AudioParser.readAudioData(ap, in), volume);
        }
    }

    /**
     * Arrays.equals compares contents, so an equal copy of the current data only changes the
     * target volume.
     */
    public void setAudioVolume(final byte[] audioData, final float volume) {
        if (Arrays.equals(this.audioData, audioData)) {
            setTargetVolume(volume);
        } else {
            // With no data yet, the samples take over at once and the writer starts. Otherwise the
            // new samples wait in pendingSamples while the current loop fades to 0, and
            // fillOutputBuffer then swaps them in and fades up to volume.
            if (this.audioData == null) {
                if (audioTrack == null && audioParam != null) {
                    initTrack(audioParam);
                }
                this.audioData = audioData;
                this.volume = volume;
                convertToSamples(this.audioData);
                applyPendingSamples();
                fillOutputBuffer();
                startWriteThread();
            } else {
                this.audioData = audioData;
                this.volume = volume;
                convertToSamples(this.audioData);
                setTargetVolume(0);
            }
        }
        setState(STATE_PLAYING);
    }

    public void setAudioStereo(final byte[] audioData, final float left, final float right) {
        leftVolume = left;
        rightVolume = right;

        if (Arrays.equals(this.audioData, audioData)) {
            setStereoVolume(leftVolume, rightVolume);
        } else {
            // Same flow as setAudioVolume, but at full volume with the balance set through
            // leftVolume and rightVolume.
            if (this.audioData == null) {
                if (audioTrack == null && audioParam != null) {
                    initTrack(audioParam);
                }
                this.audioData = audioData;
                volume = 1;
                convertToSamples(this.audioData);
                applyPendingSamples();
                fillOutputBuffer();
                startWriteThread();
            } else {
                this.audioData = audioData;
                volume = 1;
                convertToSamples(this.audioData);
                setTargetVolume(0);
            }
        }
        setState(STATE_PLAYING);
    }

    private void setTargetVolume(final float volume) {
        this.targetVolume = volume;
        this.rampDone[0] = false;
        this.rampDone[1] = false;
    }

    private void setStereoVolume(final float left, final float right) {
        if (null != audioTrack) {
            audioTrack.setStereoVolume(left, right);
        }
    }

    private void convertToSamples(final byte[] audioData) {
        // Rounds up to whole copies of audioData that together exceed bufferSize bytes, then
        // halves the byte count for 16-bit samples. With bufferSize 3528 and 1000 bytes of data,
        // 3528 / 1000 + 1 = 4 copies, giving 4000 bytes and 2000 samples. audioData must not be
        // empty, as its length is a divisor.
        final int numSamples = (bufferSize / audioData.length + 1) * audioData.length / 2;

        final short[] samples = new short[numSamples];

        for (int i = 0; i < samples.length; ++i) {
            // Builds each sample from a little-endian byte pair. The low byte is masked to stay
            // unsigned, the high byte carries the sign, and % wraps the index so the data repeats.
            samples[i] = (short) (audioData[i * 2 % audioData.length] & 0xFF | audioData[(i * 2 + 1)
                    % audioData.length] << 8);
        }
        this.pendingSamples = samples;
    }

    /**
     * 切换到待播放的采样数据
     *
     * @return 有待切换的数据时返回 true
     */
    private boolean applyPendingSamples() {
        final boolean applied = pendingSamples != null;
        if (applied) {
            samples = pendingSamples;
            mixBuffer = new short[pendingSamples.length];
            // New samples taking over while paused stay at 0, and volume is kept in savedVolume
            // for play to restore.
            if (state == STATE_PAUSED) {
                savedVolume = volume;
                setTargetVolume(0);
            } else {
                setTargetVolume(volume);
            }
            pendingSamples = null;
            fillOutputBuffer();
            setStereoVolume(leftVolume, rightVolume);
        }
        return applied;
    }

    public boolean play() {
        // Fails before any data is set or after stop. From a pause it fades back to savedVolume,
        // and when already playing it does nothing.
        if (state == STATE_STOPPED) {
            return false;
        }
        if (state == STATE_PAUSED) {
            // pause leaves the thread running, so this only starts a thread when none exists.
            startWriteThread();
            setTargetVolume(savedVolume);
            setState(STATE_PLAYING);
        }
        return true;
    }

    public boolean pause() {
        if (state == STATE_STOPPED) {
            return false;
        }
        if (state != STATE_PAUSED) {
            // A second pause keeps the level saved by the first, not the 0 that the first pause
            // set as the target.
            savedVolume = targetVolume;
        }
        setTargetVolume(0);
        setState(STATE_PAUSED);
        return true;
    }

    public boolean stop() {
        // The thread is only signalled, not joined; trackLock keeps it from writing while the
        // track is released. Clearing audioData makes the next setAudio call rebuild the track
        // from audioParam.
        stopWriteThread();
        releaseAudioTrack();
        audioData = null;
        setState(STATE_STOPPED);
        return true;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    private synchronized void setState(final int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    private void startWriteThread() {
        if (writeThread == null) {
            stopRequested = false;
            writeThread = new WriteThread();
            writeThread.start();
        }
    }

    private void stopWriteThread() {
        if (writeThread != null) {
            stopRequested = true;
            writeThread = null;
        }
    }

    private synchronized void releaseAudioTrack() {
        // Also holds the lock on this, which WriteThread takes around its null check and play, so
        // play never runs on a released track.
        synchronized (trackLock) {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        }
    }

    private void fillOutputBuffer() {
        // On the first pass after a target change, the gain ramps sample by sample. After that, a
        // waiting swap comes first; otherwise one more full pass runs at the final gain.
        if (!rampDone[0]) {
            for (int i = 0; i < mixBuffer.length; ++i) {
                if (!stepVolume()) {
                    rampDone[0] = true;
                }
                mixBuffer[i] = (short) (samples[i] * currentVolume);
            }
        } else if (!applyPendingSamples()) {
            if (!rampDone[1]) {
                for (int i = 0; i < mixBuffer.length; ++i) {
                    if (!stepVolume()) {
                        rampDone[1] = true;
                    }
                    mixBuffer[i] = (short) (samples[i] * currentVolume);
                }
            }
        }
    }

    private boolean stepVolume() {
        boolean stepTaken = false;
        if (currentVolume != targetVolume) {
            // Snapping when within one step makes the gain land exactly on the target despite
            // float rounding. The method returns false only when the gain is already there, which
            // is how fillOutputBuffer detects the end of a ramp.
            if (Math.abs(currentVolume - targetVolume) <= VOLUME_STEP) {
                currentVolume = targetVolume;
                stepTaken = true;
            } else if (currentVolume > targetVolume) {
                currentVolume -= VOLUME_STEP;
                stepTaken = true;
            } else if (currentVolume < targetVolume) {
                currentVolume += VOLUME_STEP;
                stepTaken = true;
            }
        }
        return stepTaken;
    }

    private InputStream openResource(final int resid) {
        return context.getResources().openRawResource(resid);
    }

    private class WriteThread extends Thread {
        @Override
        public void run() {
            synchronized (FadingPlayer.this) {
                if (audioTrack == null) return; // stop() released the track before this thread ran
                audioTrack.play();
            }
            while (!stopRequested) {
                try {
                    // With the check and the write both under trackLock, a release by stop either
                    // comes first and ends the loop, or waits for the write to finish.
                    synchronized (trackLock) {
                        if (stopRequested || audioTrack == null) break;
                        audioTrack.write(mixBuffer, 0, mixBuffer.length);
                    }
                    // Refilled outside the lock, so stop does not wait for mixing.
                    fillOutputBuffer();
                } catch (final Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

}

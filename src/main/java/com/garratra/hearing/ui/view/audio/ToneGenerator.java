package com.garratra.hearing.ui.view.audio;

/**
 * One second of a pure tone as 48 kHz mono 16-bit little-endian PCM. Index 1..7 is 125, 250, 500,
 * 1000, 2000, 4000, 8000 Hz. The attenuated tone is 40 dB below the full-scale one.
 */
public class ToneGenerator {
    private static final int SAMPLE_RATE = 48000;
    private static final int[] FREQUENCIES = {125, 250, 500, 1000, 2000, 4000, 8000};

    public static byte[] getTone(int index) {
        return tone(index, 1.0);
    }

    public static byte[] getAttenuatedTone(int index) {
        return tone(index, 0.01);
    }

    public static byte[] getToneBytes(int index) {
        return getTone(index);
    }

    private static byte[] tone(int index, double amplitude) {
        double frequency = FREQUENCIES[index - 1];
        byte[] pcm = new byte[SAMPLE_RATE * 2];
        for (int i = 0; i < SAMPLE_RATE; i++) {
            short s = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * amplitude * Short.MAX_VALUE);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }
}

package com.garratra.hearing.util.audio;

/**
 * The sound level of one buffer of 16-bit little-endian mono PCM. The per-band gains of the
 * calibration table would need a spectrum; the level here is the buffer's overall RMS level in dB
 * corrected by the table's last (overall) value.
 */
public class NoiseAnalyzer {
    public double computeDecibels(byte[] pcm, double[] calibration) {
        double sum = 0;
        int count = pcm.length / 2;
        for (int i = 0; i < count; i++) {
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = count == 0 ? 0 : Math.sqrt(sum / count);
        return rms < 1 ? 0 : 20 * Math.log10(rms) - calibration[calibration.length - 1];
    }
}

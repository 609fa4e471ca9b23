package com.garratra.hearing.ui.view.audio;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a WAV (RIFF, PCM) stream: first its header into an AudioParam, then its sample data from
 * the same stream, optionally scaled by a volume.
 */
public class AudioParser {

    /** Reads the header up to the start of the "data" chunk. */
    public static AudioParam parseAudioParam(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] id = new byte[4];
        data.readFully(id);
        if (!"RIFF".equals(new String(id, "US-ASCII"))) throw new IOException("not a WAV stream");
        data.readFully(new byte[8]);
        int channels = 1, rate = 0, bits = 16;
        while (true) {
            data.readFully(id);
            int size = Integer.reverseBytes(data.readInt());
            String chunk = new String(id, "US-ASCII");
            if (chunk.equals("data")) return new AudioParam(channels, rate, bits, size);
            if (chunk.equals("fmt ")) {
                data.readShort();
                channels = Short.reverseBytes(data.readShort());
                rate = Integer.reverseBytes(data.readInt());
                data.readFully(new byte[6]);
                bits = Short.reverseBytes(data.readShort());
                size -= 16;
            }
            data.readFully(new byte[size + (size & 1)]);
        }
    }

    /** The sample bytes that follow the header (dataSize of them, or up to the end). */
    public static byte[] readAudioData(AudioParam param, InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int left = param.dataSize > 0 ? param.dataSize : Integer.MAX_VALUE;
        int n;
        while (left > 0 && (n = in.read(buffer, 0, Math.min(buffer.length, left))) > 0) {
            out.write(buffer, 0, n);
            left -= n;
        }
        return out.toByteArray();
    }

    /** The sample data with every sample multiplied by volume (0..1). */
    public static byte[] readScaledAudioData(AudioParam param, InputStream in, float volume) throws IOException {
        byte[] bytes = readAudioData(param, in);
        if (param.sampleBit == android.media.AudioFormat.ENCODING_PCM_8BIT) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (128 + ((bytes[i] & 0xFF) - 128) * volume);
            }
        } else {
            for (int i = 0; i + 1 < bytes.length; i += 2) {
                int sample = (short) (bytes[i] & 0xFF | bytes[i + 1] << 8);
                sample = (int) (sample * volume);
                bytes[i] = (byte) sample;
                bytes[i + 1] = (byte) (sample >> 8);
            }
        }
        return bytes;
    }
}

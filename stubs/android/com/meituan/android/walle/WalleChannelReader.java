// Stand-in for Walle's channel reader (com.meituan.android.walle:library, served by no registry): reads the channel that
// Walle writes into the APK signing block (id 0x71777777, JSON {"channel": ...}); without one, the given default.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    public static String getChannel(Context context, String defaultChannel) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String channel = new JSONObject(read(apk)).optString("channel");
            return channel.isEmpty() ? defaultChannel : channel;
        } catch (Exception noChannel) {
            return defaultChannel;
        }
    }

    /** The value stored under CHANNEL_BLOCK_ID in the APK signing block before the central directory. */
    private static String read(RandomAccessFile apk) throws Exception {
        long eocd = apk.length() - 22; // end of central directory, no zip comment
        ByteBuffer b = block(apk, eocd, 22);
        if (b.getInt(0) != 0x06054b50) throw new IllegalStateException("no zip end record");
        long cd = b.getInt(16) & 0xffffffffL;
        ByteBuffer footer = block(apk, cd - 24, 24);
        if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L)
            throw new IllegalStateException("no signing block");
        long size = footer.getLong(0);
        ByteBuffer pairs = block(apk, cd - size, (int) size - 16);
        while (pairs.remaining() >= 12) {
            long len = pairs.getLong();
            int id = pairs.getInt();
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[(int) len - 4];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + (int) len - 4);
        }
        throw new IllegalStateException("no channel");
    }

    private static ByteBuffer block(RandomAccessFile apk, long at, int length) throws Exception {
        byte[] bytes = new byte[length];
        apk.seek(at);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}

/*
 * Holds one hearing test's time, state, age, gender and two string-keyed maps of integers, one per
 * ear, and converts them to and from a compact binary blob. The layout is a magic int, time as a
 * long, state as a byte, age as a short and gender as a byte. Then comes, for each ear, an int
 * count followed by that many (UTF key, int value) pairs, left before right. writeTo and readFrom
 * must keep this same field order; loadFromCursor fills the record from a database row, reading
 * the blob through readFrom.
 */
package com.garratra.hearing.ui.view.testing;

import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Set;

public class HearingTestRecord implements Serializable {
    /**
     * First int of every blob; readFrom rejects any stream that does not start with it.
     */
    public static final int MAGIC = 428016147;
    public static final int VERSION = 2;

    private long time; //测试时间
    private int state; //测试进行到的状态
    private int age;
    private int gender;

    /**
     * Hashtable rejects null keys, which putValue guards against.
     */
    private Hashtable<String, Integer> leftData = new Hashtable<String, Integer>();
    private Hashtable<String, Integer> rightData = new Hashtable<String, Integer>();

    public void loadFromCursor(Cursor c) {
        if (c == null) return;

        int columnIndex = -1;

        columnIndex = c.getColumnIndex("time");
        if (columnIndex != -1) {
            time = c.getLong(columnIndex);
        }

        columnIndex = c.getColumnIndex("state");
        if (columnIndex != -1) {
            state = c.getInt(columnIndex);
        }

        columnIndex = c.getColumnIndex("data");
        // The blob is read after time and state, so its stored time and state replace the column
        // values just read.
        if (columnIndex != -1) {
            byte[] bytes = c.getBlob(columnIndex);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            try {
                // An IllegalArgumentException for a wrong magic number is not an IOException, so
                // it passes through this catch to the caller.
                readFrom(bais);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void writeTo(OutputStream stream) throws IOException {
        if (stream == null) return;
        DataOutputStream dos;
        if (stream instanceof DataOutputStream) {
            dos = (DataOutputStream) stream;
        } else {
            dos = new DataOutputStream(stream);
        }

        dos.writeInt(MAGIC);
        dos.writeLong(time);
        // Only the low 8 bits of state and gender and 16 bits of age are stored; readByte
        // sign-extends, so a state of 200 reads back as -56.
        dos.writeByte(state);
        dos.writeShort(age);
        dos.writeByte(gender);

        int size = leftData.size();
        dos.writeInt(size);
        if (size > 0) {
            Set<String> keys = leftData.keySet();
            // Hashtable key order is not fixed, so two blobs of equal data may differ byte for
            // byte; readFrom does not depend on that order.
            for (String key : keys) {
                dos.writeUTF(key);
                dos.writeInt(leftData.get(key));
            }
        }

        size = rightData.size();
        dos.writeInt(size);
        if (size > 0) {
            Set<String> keys = rightData.keySet();
            for (String key : keys) {
                dos.writeUTF(key);
                dos.writeInt(rightData.get(key));
            }
        }
        // Only a wrapper created here is closed, and closing it also closes the caller's
        // underlying stream.
        if (dos != stream) dos.close();
    }

    public void readFrom(InputStream stream) throws IOException {
        if (stream == null) return;
        DataInputStream dis;
        if (stream instanceof DataInputStream) {
            dis = (DataInputStream) stream;
        } else {
            dis = new DataInputStream(stream);
        }

        int magic = dis.readInt();
        if (magic != MAGIC) {
            throw new IllegalArgumentException("Bad data format");
        }

        time = dis.readLong();
        state = dis.readByte();
        age = dis.readShort();
        gender = dis.readByte();
        String key = null;
        int value = 0;
        int size = dis.readInt();
        // Each map is cleared before reading, so it ends up holding exactly the stored entries
        // even if the record already had data.
        leftData.clear();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                key = dis.readUTF();
                value = dis.readInt();
                leftData.put(key, value);
            }
        }

        size = dis.readInt();
        rightData.clear();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                key = dis.readUTF();
                value = dis.readInt();
                rightData.put(key, value);
            }
        }

        if (dis != stream) dis.close();
    }

    public void putValue(int channel, String key, int value) {
        if (key != null) {
            Hashtable<String, Integer> data = leftData;
            // Channel 0 is left, 1 is right, and any other value falls back to the left map.
            switch (channel) {
                case 0:
                    data = leftData;
                    break;
                case 1:
                    data = rightData;
                    break;
            }
            data.put(key, value);
        }
    }

    /**
     * Returns the live map, so changes the caller makes alter this record.
     */
    public Hashtable<String, Integer> getLeftData() {
        return leftData;
    }

    public Hashtable<String, Integer> getRightData() {
        return rightData;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public HearingTestRecord() {
        // New records are stamped with the current time; loadFromCursor or readFrom overwrite it.
        time = System.currentTimeMillis();
    }
}

/*
 * Covers HearingTestRecord's binary form. The first test writes a record with writeTo and stores
 * the bytes in a MatrixCursor's data column next to time and state. It expects loadFromCursor to
 * restore every field and both ears' maps. The second test writes a stream whose leading int is
 * not MAGIC and expects readFrom to throw IllegalArgumentException while the record keeps its
 * earlier time.
 */
package com.garratra.hearing.ui.view.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.MatrixCursor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HearingTestRecordTest {

    @Test
    public void recordStoredAsBlobLoadsBackFromCursor() throws IOException {
        HearingTestRecord record = new HearingTestRecord();
        record.setTime(1234567L);
        record.setState(3);
        record.setAge(67);
        record.setGender(1);
        record.putValue(0, "1000", 25);
        record.putValue(1, "4000", 40);
        record.putValue(7, "500", 10); // any other channel falls back to left
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        record.writeTo(out);

        MatrixCursor cursor = new MatrixCursor(new String[] {"time", "state", "data"});
        // The time and state columns repeat values that are also inside the blob, so either source
        // gives the same result here.
        cursor.addRow(new Object[] {1234567L, 3, out.toByteArray()});
        cursor.moveToFirst();
        HearingTestRecord loaded = new HearingTestRecord();
        loaded.loadFromCursor(cursor);

        assertEquals(1234567L, loaded.getTime());
        assertEquals(3, loaded.getState());
        assertEquals(67, loaded.getAge());
        assertEquals(1, loaded.getGender());
        // Left holds two entries: the channel 0 value and the channel 7 value that fell back to
        // it.
        assertEquals(2, loaded.getLeftData().size());
        assertEquals(Integer.valueOf(25), loaded.getLeftData().get("1000"));
        assertEquals(Integer.valueOf(10), loaded.getLeftData().get("500"));
        assertEquals(Integer.valueOf(40), loaded.getRightData().get("4000"));
    }

    @Test
    public void dataWithoutMagicNumberIsRejectedBeforeAnyFieldChanges() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        // MAGIC + 1 can never equal MAGIC, and the long of 99 after it would show up as a changed
        // time that the final assertion would catch.
        dos.writeInt(HearingTestRecord.MAGIC + 1);
        dos.writeLong(99L);
        dos.close();
        HearingTestRecord record = new HearingTestRecord();
        record.setTime(5L);

        assertThrows(IllegalArgumentException.class,
                () -> record.readFrom(new ByteArrayInputStream(out.toByteArray())));
        assertEquals(5L, record.getTime());
    }
}

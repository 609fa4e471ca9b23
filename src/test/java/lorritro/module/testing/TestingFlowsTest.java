/*
 * Drives the testing module's flows through their screens: volume handling in the free test, the
 * pay and access gates of the headset choice, filtering of bonded Bluetooth devices, and the
 * manual audiogram upload. Robolectric shadows supply audio, Bluetooth and dialog state.
 * Backend.await polls for results that arrive asynchronously. Host shows any fragment route named
 * in its intent and records the event codes that fragment sends, so the tests can assert on the
 * flow's next step.
 */
package lorritro.module.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garratra.hearing.model.entity.TestRecord;
import com.lorritro.testing.chart.ChartView;
import com.lorritro.testing.chart.ResultDataSet;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.realm.Realm;
import lorritro.module.testing.ui.BluetoothDeviceListActivity;
import lorritro.module.testing.ui.TestResultActivity;
import lorritro.module.testing.ui.UploadTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/** The device list, the headset choice and the audiogram upload, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class TestingFlowsTest {

    /** Hosts one fragment route and keeps the events its fragment sends. */
    public static class Host extends lorritro.library.common.base.BaseFragmentActivity {
        /**
         * Event codes in arrival order; tests poll this with Backend.await because codes can
         * arrive after network replies.
         */
        final List<Integer> events = new java.util.ArrayList<>();

        @Override
        protected androidx.fragment.app.Fragment createFragment() {
            // The route comes from the "route" extra, so one host class can show any fragment
            // route; navigation() returns the fragment instance.
            return (androidx.fragment.app.Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build(getIntent().getStringExtra("route")).navigation();
        }

        @Override
        public void onMessage(int eventCode, Object... params) {
            // Only the event code is kept; params are dropped.
            events.add(eventCode);
        }
    }

    @Test
    public void freeTestRaisesTheVolumeGatesItsFirstStepAndRestoresTheVolume() {
        android.media.AudioManager audio = (android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE);
        // The music stream starts at 3 so the test can see it raised to the maximum and later put
        // back to 3.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 3, 0);
        // the noise step belongs to the noise module; a plain fragment stands in for it here
        Class<?> noise = com.alibaba.android.arouter.core.LogisticsCenter.routes().put("/noise/fragment/test", androidx.fragment.app.Fragment.class);
        try {
            org.robolectric.android.controller.ActivityController<lorritro.module.testing.ui.FreeTestingActivity> free =
                    Robolectric.buildActivity(lorritro.module.testing.ui.FreeTestingActivity.class).setup();
            assertEquals(audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
            // idle below lets the event's effects run before the button is clicked.
            free.get().handleEvent(18152); // the noise step is done
            shadowOf(Looper.getMainLooper()).idle();
            // Without access, the first-step button shows a dialog with the access-denied message
            // instead of going on.
            free.get().findViewById(R.id.lt_free_one_button).performClick();
            assertEquals(free.get().getString(R.string.lt_access_denied_message),
                    ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            // After recreate the volume is still at its maximum, and only the final destroy brings
            // back the 3 set at the start.
            free.recreate();
            assertEquals(audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
            free.pause().stop().destroy();
            assertEquals(3, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        } finally {
            if (noise == null) com.alibaba.android.arouter.core.LogisticsCenter.routes().remove("/noise/fragment/test");
            else com.alibaba.android.arouter.core.LogisticsCenter.routes().put("/noise/fragment/test", noise);
        }
    }

    @Test
    public void headsetChoicePassesThePayCheckThenTheAccessCheck() throws Exception {
        // Logs in with a fresh account that has not paid.
        TestingScreensTest.logIn("13800000503");
        Host host = Robolectric.buildActivity(Host.class, new Intent(RuntimeEnvironment.getApplication(), Host.class)
                .putExtra("route", "/testing/fragment/headset")).setup().get();
        // The first tap while unpaid sends the pay-step event.
        host.findViewById(R.id.lt_ble_card).performClick();
        com.garratra.hearing.Backend.await(() -> host.events.contains(18012)); // unpaid: to the pay step
        // grantPaid marks the account as paid for "hearing". The second tap then gets past the pay
        // check but only opens a dialog, and the event awaited later is still absent.
        com.garratra.hearing.Backend.start().grantPaid("13800000503", "hearing");
        host.findViewById(R.id.lt_ble_card).performClick();
        com.garratra.hearing.Backend.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null); // paid, but no access here
        assertTrue(!host.events.contains(18011));
        // Setting the paid user id to the logged-in user's stored id lets the third tap through.
        // It is reset to null afterwards so later tests start without it.
        lorritro.library.common.util.ApiHostProvider.setPaidUserId(com.garratra.hearing.model.cache.PreferenceStore.getId());
        host.findViewById(R.id.lt_ble_card).performClick();
        com.garratra.hearing.Backend.await(() -> host.events.contains(18011));
        lorritro.library.common.util.ApiHostProvider.setPaidUserId(null);
        // no reply of this test may reach the next one's set-up
        com.garratra.hearing.Backend.await(() -> ((okhttp3.OkHttpClient) lorritro.library.common.retrofit.RetrofitClient
                .getCallFactory()).dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates a shadow device with the given address and name, already bonded, so it can be placed
     * among the adapter's bonded devices.
     */
    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(address);
        shadowOf(d).setName(name);
        shadowOf(d).setBondState(BluetoothDevice.BOND_BONDED);
        return d;
    }

    @Test
    public void deviceListOffersOnlyTheTestHeadsetsAndReturnsTheConnectedOne() {
        // Grants the Bluetooth connect and scan permissions the list screen checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice t200 = device("00:11:22:33:44:55", "T200");
        // Four bonded devices are offered; only T200 is expected in the list, so the devices named
        // "T", "00" and "Speaker" are filtered out.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(t200,
                device("00:11:22:33:44:66", "T"), device("00:11:22:33:44:77", "00"), device("00:11:22:33:44:88", "Speaker"))));
        // T200 is connected on the A2DP proxy; the headset proxy has no devices.
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(a2dp).addDevice(t200, BluetoothProfile.STATE_CONNECTED);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, Shadow.newInstanceOf(BluetoothHeadset.class));

        BluetoothDeviceListActivity list = Robolectric.buildActivity(BluetoothDeviceListActivity.class).setup().get();
        ListView bonded = list.findViewById(R.id.lt_bonded_list);
        assertEquals(1, bonded.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row. Clicking it finishes the screen
        // with RESULT_OK and the device address in ENTER_ID.
        bonded.getAdapter().getView(0, null, bonded).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("00:11:22:33:44:55", shadowOf(list).getResultIntent().getStringExtra("ENTER_ID"));
    }

    /**
     * Sends one MotionEvent whose down time and event time are both now, with no meta state; each
     * call obtains a new event.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Taps the chart at frequency index hz (0..6) and dB value db, then the record button. */
    private static void record(ChartView chart, View button, int hz, int db) {
        // Maps a frequency index and a dB value to chart pixels with a 48 px margin on each side.
        // x spreads indices 0 to 6 across the inner width. y counts 5 dB steps from -10 over 26
        // steps, using integer division before the final float division: with a height of 1000 and
        // 20 dB, 904*30/5 = 5424, /26 ≈ 208.6, so y ≈ 256.6.
        float x = 48 + (chart.getWidth() - 96) * hz / 6f;
        float y = 48 + (chart.getHeight() - 96) * (db + 10) / 5 / 26f;
        touch(chart, MotionEvent.ACTION_DOWN, x, y);
        touch(chart, MotionEvent.ACTION_UP, x, y);
        // Then taps the record button at (5,5), with no movement between down and up.
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uploadRecordsSevenPointsPerEarFromTheChartAndOpensTheResult() throws Exception {
        TestingScreensTest.logIn("13800000502");
        UploadTestActivity upload = Robolectric.buildActivity(UploadTestActivity.class).setup().get();
        ChartView chart = upload.findViewById(R.id.lt_chart_view);
        View button = upload.findViewById(R.id.lt_btn_record);
        // The first data set holds the entries of the ear being recorded now.
        ResultDataSet set = chart.getDataSets().get(0);
        // a drag moves the button and records nothing; the tap after it records
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_MOVE, 60, 60);
        touch(button, MotionEvent.ACTION_UP, 60, 60);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, set.getEntries().size());
        record(chart, button, 0, 20);
        assertEquals(1, set.getEntries().size());
        // Six more taps record 25 to 50 dB at indices 1 to 6, completing seven left-ear points;
        // after the seventh the set is emptied for the right ear.
        for (int i = 1; i < 7; i++) record(chart, button, i, 20 + 5 * i);
        assertEquals(0, set.getEntries().size()); // the left ear is kept, the right one starts
        // Reads the first fragment's "started" field by reflection, which is true once the right
        // ear has begun.
        assertTrue((boolean) ReflectionHelpers.getField(upload.getSupportFragmentManager().getFragments().get(0), "started"));
        // Seven right-ear points at 40 dB finish the upload; the activity finishes and starts
        // TestResultActivity with the record id in ENTER_ID.
        for (int i = 0; i < 7; i++) record(chart, button, i, 40);
        com.garratra.hearing.Backend.await(upload::isFinishing);
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        Robolectric.buildActivity(TestResultActivity.class, result).setup();
        String id = result.getStringExtra("ENTER_ID");
        // The record is polled for by id after the result screen is set up; its stored points
        // equal the tapped values, in frequency order.
        com.garratra.hearing.Backend.await(() -> Realm.getDefaultInstance().where(TestRecord.class).equalTo("id", id).findFirst() != null);
        TestRecord record = Realm.getDefaultInstance().where(TestRecord.class).equalTo("id", id).findFirst();
        assertEquals(Arrays.toString(new int[]{20, 25, 30, 35, 40, 45, 50}), Arrays.toString(record.getLeftPoints()));
        assertEquals(Arrays.toString(new int[]{40, 40, 40, 40, 40, 40, 40}), Arrays.toString(record.getRightPoints()));
    }
}

/*
 * Lists bonded and newly discovered Bluetooth devices whose names start with "T100", pairs or
 * connects the one the user taps, and returns its address to the caller. onCreate checks the
 * adapter, asking the user to enable it if needed, then requests the A2DP and HEADSET profile
 * proxies. Only when both proxies have arrived does onProfilesConnected register the broadcast
 * receiver and build the two lists, because createDeviceItem reads connection states from both
 * proxies. A tap bonds an unbonded device, connects both profiles of a bonded one, or finishes
 * with a device whose A2DP is connected. The receiver updates the shared MapList items from bond
 * and A2DP broadcasts, so a tap chains through bond, connect and finishWithDevice.
 */
package com.garratra.hearing.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.DeviceItem;
import com.garratra.hearing.model.entity.MapList;
import com.garratra.hearing.ui.adapter.DeviceListAdapter;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothDeviceListActivity extends Activity {
    // Debugging
    private static final String TAG = "DeviceListActivity";

    // Return Intent extra
    public static String EXTRA_DEVICE_ADDRESS = "DEVICE_ADDRESS";

    // Member fields
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set by the first A2DP proxy callback and cleared in onDestroy; it stays null until that
     * callback runs, so createDeviceItem must not be reached before onProfilesConnected passes its
     * guard.
     */
    private BluetoothA2dp a2dpProfile;
    private BluetoothHeadset headsetProfile;

    // Newly discovered devices
    private MapList<String, DeviceItem> newDevices;
    // Paired devices
    private MapList<String, DeviceItem> pairedDevices;
    // Array adapter for the new devices
    private DeviceListAdapter newAdapter;
    // Array adapter for the paired devices
    private DeviceListAdapter pairedAdapter;

    private TextView titleText;

    // Whether the discovery receiver has been registered
    // and should be unregistered
    private boolean receiverRegistered = false;

    /**
     * Request code that onActivityResult matches to learn whether the user agreed to turn
     * Bluetooth on.
     */
    private static final int REQUEST_ENABLE_BT = 3;

    /**
     * Shared by the paired and the new-device adapters, so a tap in either list takes the same
     * path through onDeviceClicked.
     */
    private DeviceListAdapter.OnDeviceClickListener itemClickListener = new DeviceListAdapter.OnDeviceClickListener() {
        @Override
        public void onDeviceClick(DeviceItem deviceItem) {
            onDeviceClicked(deviceItem);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        setContentView(R.layout.activity_device_list);
        // Preset to canceled so that every early exit, such as no adapter, a refused enable
        // request or the user backing out, reports RESULT_CANCELED; only finishWithDevice replaces
        // it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);

        titleText = findViewById(R.id.devices_title);

        // When Bluetooth is off this returns false, and the proxies are requested later from
        // onActivityResult once the user enables it.
        if (ensureBluetoothEnabled()) {
            requestProfileProxies();
        }
    }

    protected void setTitleText(int textId) {
        titleText.setText(textId);
    }

    private void registerDiscoveryReceiver() {
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        this.registerReceiver(discoveryReceiver, filter);
        // Lets onDestroy unregister only a receiver that was actually registered, since
        // unregistering one that never was throws IllegalArgumentException.
        receiverRegistered = true;
    }

    /**
     * Returns true only when an adapter exists and is already enabled; a missing adapter finishes
     * the activity, and a disabled one starts the enable request and returns false so the caller
     * waits for onActivityResult.
     */
    private boolean ensureBluetoothEnabled() {
        boolean adapterOk = false;
        // Get the local Bluetooth adapter
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // If the adapter is null, then Bluetooth is not supported
        if (bluetoothAdapter == null) {
            finish();
        } else {
            if (bluetoothAdapter.isEnabled()) {
                adapterOk = true;
            } else {
                // Request enabling of Bluetooth
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            }
        }
        return adapterOk;
    }

    private void requestProfileProxies() {
        bluetoothAdapter.getProfileProxy(this, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                // A proxy can arrive after the activity is gone; it is closed at once instead of
                // being stored and driving UI setup on a destroyed activity.
                if (isDestroyed()) {
                    bluetoothAdapter.closeProfileProxy(profile, proxy);
                    return;
                }
                // Keeps only the first proxy delivered, so a repeated callback does not run
                // onProfilesConnected again and register the receiver and rebuild the lists a
                // second time.
                if (a2dpProfile == null) {
                    a2dpProfile = (BluetoothA2dp) proxy;
                    onProfilesConnected();
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
            }
        }, BluetoothProfile.A2DP);

        bluetoothAdapter.getProfileProxy(this, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                if (isDestroyed()) {
                    bluetoothAdapter.closeProfileProxy(profile, proxy);
                    return;
                }
                if (headsetProfile == null) {
                    headsetProfile = (BluetoothHeadset) proxy;
                    onProfilesConnected();
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
            }
        }, BluetoothProfile.HEADSET);
    }

    /**
     * Called from both proxy callbacks; whichever arrives second passes the null check, so setup
     * happens once and the arrival order does not matter.
     */
    private void onProfilesConnected() {
        if (a2dpProfile == null || headsetProfile == null)
            return;

        registerDiscoveryReceiver();
        setupPairedList();
        setupNewDeviceList();
    }

    /**
     * The local set below shadows the field, so the loop reads the bonded set while
     * this.pairedDevices is the filtered MapList. The paired title is shown whenever any bond
     * exists, even if no name passes isSupportedDeviceName.
     */
    private void setupPairedList() {
        // Create the paired devices list
        pairedDevices = new MapList<>();

        // Get a set of currently paired devices

        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

        // If there are paired devices
        if (pairedDevices.size() > 0) {
            // Loop through paired devices
            findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                if (isSupportedDeviceName(device.getName()))
                    this.pairedDevices.add(device.getAddress(), createDeviceItem(device));
            }
        }
        pairedAdapter = new DeviceListAdapter(this, this.pairedDevices);
        pairedAdapter.setOnDeviceClickListener(itemClickListener);
        ((ListView) findViewById(R.id.paired_devices)).setAdapter(pairedAdapter);
    }

    /**
     * The scan button hides itself once pressed, so discovery is started at most once from it.
     */
    private void setupNewDeviceList() {
        // Get the button view
        Button buttonScan = findViewById(R.id.button_scan);
        // Set the button's click listener
        buttonScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                startScan();
                button.setVisibility(View.GONE);
            }
        });

        newDevices = new MapList<>();
        newAdapter = new DeviceListAdapter(this, this.newDevices);
        newAdapter.setOnDeviceClickListener(itemClickListener);
        ((ListView) findViewById(R.id.new_devices)).setAdapter(newAdapter);
    }

    /**
     * Reads the connection state from both proxies, so it requires a2dpProfile and headsetProfile
     * to be non-null.
     */
    private DeviceItem createDeviceItem(BluetoothDevice device) {
        DeviceItem item = new DeviceItem();
        item.setDevice(device);
        item.setName(device.getName());
        item.setAddress(device.getAddress());
        item.setBondState(device.getBondState());
        item.setA2dpProfileState(a2dpProfile.getConnectionState(device));
        item.setHeadsetProfileState(headsetProfile.getConnectionState(device));
        return item;
    }

    private void onDeviceClicked(DeviceItem item) {
        // Cancel discovery because it will
        // slow down the connection
        if (bluetoothAdapter != null)
            bluetoothAdapter.cancelDiscovery();

        // Only BOND_NONE starts pairing; a device in BOND_BONDING falls through to connectDevice,
        // which acts only on BOND_BONDED, so the tap is ignored.
        if (item.getBondState() == BluetoothDevice.BOND_NONE) {
            BluetoothDevice device = item.getDevice();
            // From API 19 createBond is called directly, on older releases it is found by
            // reflection; any reflection failure is only printed. The pairing outcome comes back
            // through ACTION_BOND_STATE_CHANGED in discoveryReceiver.
            if (Build.VERSION.SDK_INT >= 19)
                device.createBond();
            else {
                try {
                    Method m = device.getClass()
                            .getMethod("createBond");
                    m.invoke(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else
            // If the device is already paired, connect its A2DP and
            // HEADSET profiles, or return it to the calling activity
            // once A2DP is connected
            connectDevice(item);
    }

    // Connects the A2DP and HEADSET profiles of a paired device, or
    // returns the device if A2DP is already connected
    private void connectDevice(DeviceItem item) {
        // Both profiles are connected only from STATE_DISCONNECTED, via reflective
        // connect(BluetoothDevice) calls; when A2DP later reports STATE_CONNECTED the receiver
        // finishes. Any other A2DP state, such as connecting, leaves the tap without effect.
        if (item.getBondState() == BluetoothDevice.BOND_BONDED) {
            if (item.getA2dpProfileState() == BluetoothA2dp.STATE_DISCONNECTED) {
                try {
                    Method m = a2dpProfile.getClass().getMethod("connect",
                            BluetoothDevice.class);
                    m.invoke(a2dpProfile, item.getDevice());
                    m = headsetProfile.getClass().getMethod("connect",
                            BluetoothDevice.class);
                    m.invoke(headsetProfile, item.getDevice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (item.getA2dpProfileState() == BluetoothA2dp.STATE_CONNECTED)
                finishWithDevice(item);
        }
    }

    /**
     * The caller reads the chosen device's address from EXTRA_DEVICE_ADDRESS in the RESULT_OK
     * intent.
     */
    private void finishWithDevice(DeviceItem item) {
        // Create the result Intent and include the MAC address
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DEVICE_ADDRESS, item.getAddress());

        // Set result and finish this Activity
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (requestCode) {
            // Agreement continues the setup that onCreate skipped; refusal finishes with the
            // RESULT_CANCELED set in onCreate.
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK)
                    requestProfileProxies();
                else
                    finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (receiverRegistered)
            unregisterReceiver(discoveryReceiver);
        // Make sure we're not doing discovery anymore
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP,
                    a2dpProfile);
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET,
                    headsetProfile);
            // Nulling the proxies ensures a proxy callback that still arrives sees no stored
            // proxy, and its isDestroyed check closes the new one.
            a2dpProfile = null;
            headsetProfile = null;
        }
        super.onDestroy();
    }

    // Start device discover with the BluetoothAdapter
    private void startScan() {
        // The title stays at the scanning text until ACTION_DISCOVERY_FINISHED replaces it.
        setTitleText(R.string.scanning);
        findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);
        // If we're already discovering, stop it
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        // Request discover from BluetoothAdapter
        bluetoothAdapter.startDiscovery();
    }

    // The BroadcastReceiver that listens for discovered devices and
    // changes the title when discovery is finished
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on the action; each action registered in registerDiscoveryReceiver that
            // has no branch here is received and ignored.
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // If it's already paired, skip it, because it's been listed
                // already
                if (device.getBondState() != BluetoothDevice.BOND_BONDED && isSupportedDeviceName(device.getName()))
                    newAdapter.addDevice(device.getAddress(), createDeviceItem(device));
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // When discovery is finished, change the Activity title
                if (newDevices.getSize() == 0) {
                    setTitleText(R.string.none_found);
                } else {
                    setTitleText(R.string.select_device);
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A missing extra yields BluetoothDevice.ERROR, which matches no bond state, so it
                // is stored but never triggers connectDevice.
                int newState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.ERROR);

                DeviceItem item = null;
                // The paired list is searched before the new list; a device in neither list only
                // has its broadcast ignored.
                if (pairedDevices.getItem(device.getAddress()) != null) {
                    item = pairedDevices.getItem(device.getAddress());
                    item.setBondState(newState);
                    pairedAdapter.notifyDataSetChanged();
                } else if (newDevices.getItem(device.getAddress()) != null) {
                    item = newDevices.getItem(device.getAddress());
                    item.setBondState(newState);
                    newAdapter.notifyDataSetChanged();
                }
                // Reaching BOND_BONDED continues the tap flow: connectDevice sees the updated
                // state and, while A2DP is disconnected, connects both profiles.
                if (item != null && newState == BluetoothDevice.BOND_BONDED)
                    connectDevice(item);
            } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Defaults to STATE_DISCONNECTED when the extra is missing, so no finish is
                // triggered.
                int newState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
                        BluetoothA2dp.STATE_DISCONNECTED);

                DeviceItem item = null;
                if (pairedDevices.getItem(device.getAddress()) != null) {
                    item = pairedDevices.getItem(device.getAddress());
                    item.setA2dpProfileState(newState);
                    pairedAdapter.notifyDataSetChanged();
                } else if (newDevices.getItem(device.getAddress()) != null) {
                    item = newDevices.getItem(device.getAddress());
                    item.setA2dpProfileState(newState);
                    newAdapter.notifyDataSetChanged();
                }
                // Any listed device reaching A2DP STATE_CONNECTED ends the activity with that
                // device, whether or not it was the one tapped.
                if (item != null && newState == BluetoothProfile.STATE_CONNECTED)
                    finishWithDevice(item);
            }
        }
    };

    /**
     * A null name, which getName can return, is rejected; so is any name not starting with "T100".
     */
    private boolean isSupportedDeviceName(String deviceName) {
        if (deviceName != null && deviceName.startsWith("T100"))
            return true;
        else
            return false;
    }
}

/*
 * Lets the user pick a paired or discovered classic Bluetooth headset whose name is on a fixed
 * list, pairing and connecting it as needed, then finishes with RESULT_OK and the device address
 * in the "ENTER_ID" extra. initView checks the adapter, bindProfiles asks for the A2DP and headset
 * profile proxies, and initBluetooth builds both lists and registers the receiver only once both
 * proxies are set. A click cancels discovery and then either starts bonding or connects. The
 * receiver updates the shared MapList items, refreshes the matching adapter, and chains a finished
 * bond into connectDevice and an A2DP connection into returnSelectedDevice.
 */
package lorritro.module.testing.ui;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import lorritro.library.common.base.old.BaseActivity;
import com.garratra.hearing.ui.adapter.DeviceListAdapter;
import lorritro.module.testing.ResIds;
import com.garratra.hearing.model.entity.DeviceItem;
import com.garratra.hearing.model.entity.MapList;

import java.lang.reflect.Method;
import java.util.Set;

@Route(path = "/testing/dialog/device")
public class BluetoothDeviceListActivity extends BaseActivity {

    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult matches on it to
     * resume or quit.
     */
    private static final int REQUEST_CODE_ENABLE_BLUETOOTH = 3;

    /**
     * Names must equal one of these '#'-separated entries exactly; isSupportedDeviceName splits
     * the string on each call.
     */
    private static final String SUPPORTED_DEVICE_NAMES = "T100#T100S#T200#T200S";

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Set by the A2DP ServiceListener in bindProfiles; createDeviceItem and connectDevice call it,
     * so lists are built only after it is set.
     */
    private BluetoothA2dp a2dpProfile;

    /**
     * Set by the headset ServiceListener; initBluetooth returns early while this or a2dpProfile is
     * still null.
     */
    private BluetoothHeadset headsetProfile;

    private TextView emptyView;

    /**
     * Paired devices that pass the name filter, keyed by address; the receiver looks devices up
     * here first on bond and connection changes.
     */
    private MapList<String, DeviceItem> bondedDevices;

    /**
     * Starts empty in setupDeviceLists and is wrapped by discoveredAdapter; the receiver looks
     * devices up here second and checks its size when discovery finishes.
     */
    private MapList<String, DeviceItem> discoveredDevices;

    private DeviceListAdapter bondedAdapter;

    private DeviceListAdapter discoveredAdapter;

    /**
     * The receiver is registered only after both proxies connect, so onDestroy checks this flag;
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    /**
     * Shared by both lists, so a click behaves the same whether the device came from the paired
     * list or from a scan.
     */
    private DeviceListAdapter.OnDeviceClickListener itemClickListener = new DeviceListAdapter.OnDeviceClickListener() {
        @Override
        public void onDeviceClick(DeviceItem item) {
            handleDeviceClick(item);
        }
    };

    @Override
    protected int getLayoutId() {
        return ResIds.Layout.activityDeviceList;
    }

    @Override
    protected void initView(Bundle bundle) {
        initToolbar();
        titleView.setTextColor(Color.BLACK);
        setTitle(ResIds.Str.selectDevice);
        toolbar.setBackgroundColor(Color.parseColor("#F2F9FA"));

        // Default result, so leaving by back or by finish() on an error reports RESULT_CANCELED;
        // only returnSelectedDevice replaces it.
        setResult(RESULT_CANCELED);
        emptyView = findViewById(ResIds.Id.emptyView);

        // When Bluetooth is off, binding waits until onActivityResult reports that the user
        // enabled it.
        if (checkBluetoothEnabled()) {
            bindProfiles();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                bindProfiles();
            } else {
                // Refusing to enable Bluetooth closes the list with the cancelled result set in
                // initView.
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (receiverRegistered) {
            unregisterReceiver(bluetoothReceiver);
        }
        // Discovery is cancelled and both proxies are released; the fields are then cleared, and
        // any proxy that arrives later is closed by the isDestroyed check in bindProfiles.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, a2dpProfile);
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headsetProfile);
            a2dpProfile = null;
            headsetProfile = null;
        }
        super.onDestroy();
    }

    /**
     * The title appears whenever any paired device exists, even if none passes the name filter.
     * setEmptyView then shows emptyView only when the filtered list has no items.
     */
    private void loadBondedDevices() {
        bondedDevices = new MapList<>();
        Set<BluetoothDevice> bondedDevicesList = bluetoothAdapter.getBondedDevices();
        if (bondedDevicesList.size() > 0) {
            findViewById(ResIds.Id.bondedTitle).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : bondedDevicesList) {
                if (isSupportedDeviceName(device.getName())) {
                    bondedDevices.add(device.getAddress(), createDeviceItem(device));
                }
            }
        }

        bondedAdapter = new DeviceListAdapter(this, bondedDevices);
        bondedAdapter.setOnDeviceClickListener(itemClickListener);
        ListView listView = findViewById(ResIds.Id.bondedList);
        listView.setAdapter(bondedAdapter);
        listView.setEmptyView(emptyView);
    }

    /**
     * The headset action is included in the filter, but only the A2DP connection action has a
     * branch in onReceive.
     */
    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);
        receiverRegistered = true;
    }

    private void initBluetooth() {
        // Both profile proxies must be connected before the lists can be built
        if (a2dpProfile == null || headsetProfile == null) {
            return;
        }

        registerBluetoothReceiver();
        loadBondedDevices();
        setupDeviceLists();
    }

    /**
     * Returns true only when an adapter exists and is enabled. With no adapter the activity
     * finishes; when Bluetooth is disabled it launches the system prompt and returns false so that
     * onActivityResult continues.
     */
    private boolean checkBluetoothEnabled() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            finish();
            return false;
        } else if (!bluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_CODE_ENABLE_BLUETOOTH);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Discovery is cancelled first because an ongoing scan slows pairing and connecting. An
     * unpaired device starts bonding and is continued by the ACTION_BOND_STATE_CHANGED branch; a
     * device in BOND_BONDING is ignored.
     */
    private void handleDeviceClick(DeviceItem device) {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }

        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            device.getDevice().createBond();
        } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            connectDevice(device);
        }
    }

    private void returnSelectedDevice(DeviceItem device) {
        Intent data = new Intent();
        // ChooseHeadsetFragment reads this same "ENTER_ID" key and passes the address on to its
        // presenter.
        data.putExtra("ENTER_ID", device.getAddress());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The bond and profile states are a snapshot; the receiver later overwrites the bond and A2DP
     * states. Both proxies must be set, which holds because the callers run only after
     * initBluetooth.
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

    /**
     * A name is accepted when it is one of the '#'-separated SUPPORTED_DEVICE_NAMES. Null names are
     * rejected, and getName() can return null when the name is not yet known.
     */
    private boolean isSupportedDeviceName(String name) {
        // For example "T200S" matches, while "T2" or "t200" do not, because List.contains compares
        // whole strings with equals.
        return name != null && java.util.Arrays.asList(SUPPORTED_DEVICE_NAMES.split("#")).contains(name);
    }

    /**
     * Acts only on bonded devices, using the stored A2DP state: disconnected starts a connect on
     * both profiles, and connected returns the device at once. Connecting or disconnecting states
     * do nothing and wait for the next broadcast.
     */
    private void connectDevice(DeviceItem newDevice) {
        if (newDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            if (newDevice.getA2dpProfileState() == BluetoothProfile.STATE_DISCONNECTED) {
                // connect() is hidden API, so it is invoked through reflection
                try {
                    Method m1 = a2dpProfile.getClass().getMethod("connect", BluetoothDevice.class);
                    m1.invoke(a2dpProfile, newDevice.getDevice());
                    Method m2 = headsetProfile.getClass().getMethod("connect", BluetoothDevice.class);
                    m2.invoke(headsetProfile, newDevice.getDevice());
                } catch (Exception e) {
                    // A failure here is only logged, and the list stays open for another tap. If
                    // the A2DP connect throws, the headset connect is not attempted.
                    e.printStackTrace();
                }
            } else if (newDevice.getA2dpProfileState() == BluetoothProfile.STATE_CONNECTED) {
                returnSelectedDevice(newDevice);
            }
        }
    }

    /**
     * A scan already running is cancelled so that a fresh one starts; ACTION_DISCOVERY_FINISHED
     * later replaces the "searching" title.
     */
    private void startDiscovery() {
        setTitle(ResIds.Str.searching);

        findViewById(ResIds.Id.discoveredTitle).setVisibility(View.VISIBLE);
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
    }

    /**
     * Both proxies arrive asynchronously and in either order. Each callback stores its proxy and
     * calls initBluetooth, and only the second one gets past its null check.
     */
    private void bindProfiles() {
        bluetoothAdapter.getProfileProxy(this, new BluetoothProfile.ServiceListener() {

            @Override
            public void onServiceDisconnected(int profile) {
            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                // If the activity has already been destroyed, onDestroy released nothing for this
                // proxy, so it is closed here instead of being stored.
                if (isDestroyed()) {
                    bluetoothAdapter.closeProfileProxy(profile, proxy);
                    return;
                }
                // A repeated callback keeps the first proxy and does not rerun initBluetooth.
                if (a2dpProfile == null) {
                    a2dpProfile = (BluetoothA2dp) proxy;
                    initBluetooth();
                }
            }
        }, BluetoothProfile.A2DP);
        bluetoothAdapter.getProfileProxy(this, new BluetoothProfile.ServiceListener() {

            @Override
            public void onServiceDisconnected(int profile) {
            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                if (isDestroyed()) {
                    bluetoothAdapter.closeProfileProxy(profile, proxy);
                    return;
                }
                if (headsetProfile == null) {
                    headsetProfile = (BluetoothHeadset) proxy;
                    initBluetooth();
                }
            }
        }, BluetoothProfile.HEADSET);
    }

    /**
     * The first tap starts discovery and then hides the button and emptyView, so a scan starts
     * from exactly one tap. Results go into the initially empty discovered list.
     */
    private void setupDeviceLists() {
        Button scanButton = findViewById(ResIds.Id.scanButton);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDiscovery();
                v.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        });

        discoveredDevices = new MapList<>();
        discoveredAdapter = new DeviceListAdapter(this, discoveredDevices);
        discoveredAdapter.setOnDeviceClickListener(itemClickListener);
        ListView discoveredView = findViewById(ResIds.Id.discoveredList);
        discoveredView.setAdapter(discoveredAdapter);
    }

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device;
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices are skipped because they already appear in the paired list, and
                // unnamed or unlisted devices are dropped.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED && isSupportedDeviceName(device.getName())) {
                    discoveredAdapter.addDevice(device.getAddress(), createDeviceItem(device));
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // The title ends as "no device found" or returns to "select device", depending on
                // whether any device was added during the scan.
                if (discoveredDevices.getSize() == 0) {
                    setTitle(ResIds.Str.noDeviceFound);
                } else {
                    setTitle(ResIds.Str.selectDevice);
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // If the extra is missing, ERROR is used; it is stored on the item but never
                // triggers a connect.
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                DeviceItem newDevice = null;
                // The device is looked up in the paired list first, then in the discovered list,
                // and devices in neither are ignored. Only a transition to BOND_BONDED goes on to
                // connectDevice, which then uses the item's stored A2DP state.
                if (bondedDevices.getItem(device.getAddress()) != null) {
                    newDevice = bondedDevices.getItem(device.getAddress());
                    newDevice.setBondState(state);
                    bondedAdapter.notifyDataSetChanged();
                } else if (discoveredDevices.getItem(device.getAddress()) != null) {
                    newDevice = discoveredDevices.getItem(device.getAddress());
                    newDevice.setBondState(state);
                    discoveredAdapter.notifyDataSetChanged();
                }
                if (newDevice != null && state == BluetoothDevice.BOND_BONDED) {
                    connectDevice(newDevice);
                }
            } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A missing state counts as disconnected, so it can never finish the activity.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                DeviceItem newDevice = null;
                if (bondedDevices.getItem(device.getAddress()) != null) {
                    newDevice = bondedDevices.getItem(device.getAddress());
                    newDevice.setA2dpProfileState(state);
                    bondedAdapter.notifyDataSetChanged();
                } else if (discoveredDevices.getItem(device.getAddress()) != null) {
                    newDevice = discoveredDevices.getItem(device.getAddress());
                    newDevice.setA2dpProfileState(state);
                    discoveredAdapter.notifyDataSetChanged();
                }
                // Any A2DP connection of a listed device ends the activity with that device,
                // including a connection not started from this screen.
                if (newDevice != null && state == BluetoothProfile.STATE_CONNECTED) {
                    returnSelectedDevice(newDevice);
                }
            }
        }
    };
}

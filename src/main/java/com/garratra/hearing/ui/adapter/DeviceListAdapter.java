/*
 * Binds Bluetooth devices, held in a MapList keyed by address, to list rows that show the name,
 * the address and a connection status. Rows reuse inflated views through a view holder kept in the
 * view's tag. A tap reports the row's DeviceItem to an optional OnDeviceClickListener. addDevice
 * changes the MapList passed to the constructor and then refreshes the list.
 */
package com.garratra.hearing.ui.adapter;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.DeviceItem;
import com.garratra.hearing.model.entity.MapList;

public class DeviceListAdapter extends BaseAdapter {
    private Context context;
    private MapList<String, DeviceItem> devices;
    private OnDeviceClickListener listener;

    public DeviceListAdapter(Context context, MapList<String, DeviceItem> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void addDevice(String address, DeviceItem item) {
        // The MapList is the same instance the caller passed in, so the caller sees this addition
        // too. notifyDataSetChanged makes the list re-query getCount and rebind its rows.
        devices.add(address, item);
        notifyDataSetChanged();
    }

    public void setOnDeviceClickListener(OnDeviceClickListener l) {
        this.listener = l;
    }

    @Override
    public int getCount() {
        return devices.getSize();
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    public DeviceItem getDevice(int position) {
        return devices.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        DeviceViewHolder holder;
        // A new row is inflated and its three text views are cached in a holder. Recycled rows get
        // the holder back from their tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.device_list_item, parent, false);
            holder = new DeviceViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.device_name);
            holder.addressView = (TextView) view.findViewById(R.id.device_address);
            holder.stateView = (TextView) view.findViewById(R.id.device_state);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DeviceViewHolder) view.getTag();
        }
        // data binding
        final DeviceItem item = devices.getItem(position);
        holder.nameView.setText(item.getName());
        holder.addressView.setText(item.getAddress());
        // Status priority is pairing, then A2DP connecting, then A2DP connected. A device that is
        // both bonding and connected therefore shows pairing.
        if (item.getBondState() == BluetoothDevice.BOND_BONDING) {
            holder.stateView.setText(R.string.bluetooth_pairing);
        } else if (item.getA2dpProfileState() == BluetoothA2dp.STATE_CONNECTING) {
            holder.stateView.setText(R.string.bluetooth_connecting);
        } else if (item.getA2dpProfileState() == BluetoothA2dp.STATE_CONNECTED) {
            holder.stateView.setText(R.string.bluetooth_connected);
        } else {
            // Clearing the text matters for recycled rows, which would otherwise keep the previous
            // device's status.
            holder.stateView.setText(null);
        }

        // The listener is read at bind time, so it must be set before rows are bound for their
        // taps to be reported. The final item captured here is the device at this position during
        // this bind.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeviceClick(item);
                }
            });
        }
        return view;
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(DeviceItem device);
    }

    class DeviceViewHolder {
        TextView nameView;
        TextView addressView;
        TextView stateView;
    }
}

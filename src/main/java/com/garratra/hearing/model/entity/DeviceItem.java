/*
 * Mutable holder pairing a BluetoothDevice with its address, its name, its bond state and the
 * connection states of two audio profiles. There are no constructor arguments, so the int states
 * read 0 and the strings null until a caller runs the matching setter.
 */
package com.garratra.hearing.model.entity;

import android.bluetooth.BluetoothDevice;

public class DeviceItem {
    private BluetoothDevice mDevice;
    private int mBondState;
    private int mA2dpProfileState;
    private int mHeadsetProfileState;

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public void setDevice(BluetoothDevice device) {
        this.mDevice = device;
    }

    public int getBondState() {
        return mBondState;
    }

    public void setBondState(int bondState) {
        this.mBondState = bondState;
    }

    public int getA2dpProfileState() {
        return mA2dpProfileState;
    }

    public void setA2dpProfileState(int a2dpProfileState) {
        this.mA2dpProfileState = a2dpProfileState;
    }

    public int getHeadsetProfileState() {
        return mHeadsetProfileState;
    }

    public void setHeadsetProfileState(int headsetProfileState) {
        this.mHeadsetProfileState = headsetProfileState;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    private String mAddress;
    private String mName;

    /**
     * Reports only the address, the bond state and the A2DP state. The name and the headset state
     * are left out, so two items that differ only there print the same text.
     */
    @Override
    public String toString() {
        return mAddress + " : Bond = " + mBondState + " A2dp= " + mA2dpProfileState;
    }

}

// Stand-in for the bthelper library's search listener (top.wuhaojie:bthelper, not served on Maven
// Central): the callbacks this project implements.
package top.wuhaojie.bthelper;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface OnSearchDeviceListener {

    void onStartDiscovery();

    void onNewDeviceFounded(BluetoothDevice device);

    void onSearchCompleted(List<BluetoothDevice> bondedDevices, List<BluetoothDevice> newDevices);

    void onError(Exception ex);
}

// Stand-in for the bthelper library's client (top.wuhaojie:bthelper, not served on Maven Central):
// only the members this project calls. There is no radio to scan with: a search reports the
// devices the system's Bluetooth adapter already has bonded and finds no new ones. Callbacks come
// on the main thread, as the library delivers them.
package top.wuhaojie.bthelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BtHelperClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean closed;

    private BtHelperClient() {
    }

    public static BtHelperClient from(Context context) {
        return new BtHelperClient();
    }

    public void searchDevices(OnSearchDeviceListener listener) {
        handler.post(() -> {
            if (closed) {
                return;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                listener.onError(new IllegalStateException("no bluetooth adapter"));
                return;
            }
            listener.onStartDiscovery();
            List<BluetoothDevice> bonded = new ArrayList<>();
            try {
                bonded.addAll(adapter.getBondedDevices());
            } catch (SecurityException e) {
                listener.onError(e);
                return;
            }
            listener.onSearchCompleted(bonded, new ArrayList<>());
        });
    }

    public void close() {
        closed = true;
        handler.removeCallbacksAndMessages(null);
    }
}

// Stand-in for cn.wintec.aidl.ScaleListener (Wintec scale SDK AIDL callback, not served on Maven Central).
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ScaleListener extends IInterface {

    void onWeightResult(double net, double priceKg, boolean stable, int ascii, boolean isoverweight, boolean isunderweight) throws RemoteException;

    abstract class Stub extends Binder implements ScaleListener {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

// Stand-in for cn.wintec.aidl.ScaleInstructionListener (Wintec scale SDK AIDL callback, not served on
// Maven Central): the result of one scale command, 0 = done.
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ScaleInstructionListener extends IInterface {

    void onResult(int result) throws RemoteException;

    abstract class Stub extends Binder implements ScaleInstructionListener {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

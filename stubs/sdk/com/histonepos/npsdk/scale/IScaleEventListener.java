// Stand-in for com.histonepos.npsdk.scale.IScaleEventListener (Histone POS SDK AIDL callback, not served
// on Maven Central).
package com.histonepos.npsdk.scale;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScaleEventListener extends IInterface {

    void weightChange(String readStatus, String weightType, String zeroPoint, String weightValue, String unit) throws RemoteException;

    void dataMessage(String data) throws RemoteException;

    void onWeightBack(String readStatus, float netWeight, float tare, String unit) throws RemoteException;

    /**
     * Unlike generated AIDL stubs, it lacks onTransact: only in-process calls reach it.
     */
    abstract class Stub extends Binder implements IScaleEventListener {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

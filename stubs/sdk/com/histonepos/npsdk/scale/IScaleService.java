// Stand-in for com.histonepos.npsdk.scale.IScaleService (Histone POS SDK AIDL, not served on Maven
// Central). The service itself is in SmartService.
package com.histonepos.npsdk.scale;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScaleService extends IInterface {

    void config(Bundle bundle) throws RemoteException;

    boolean open(String param) throws RemoteException;

    boolean close() throws RemoteException;

    int setZeroWeight() throws RemoteException;

    int setTareWeight() throws RemoteException;

    int exitTareWeight() throws RemoteException;

    void getWeight(IScaleEventListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IScaleService {

        public static IScaleService asInterface(IBinder binder) {
            // A remote binder gives null here; generated AIDL code would wrap it in a proxy.
            return binder instanceof IScaleService ? (IScaleService) binder : null;
        }
    }
}

// Stand-in for com.histonepos.npsdk.api.IServiceManager (Histone POS SDK, not served on Maven Central):
// hands out the device services by type (9 = scale).
package com.histonepos.npsdk.api;

import android.os.IBinder;
import android.os.RemoteException;

public interface IServiceManager {

    IBinder getService(int type) throws RemoteException;
}

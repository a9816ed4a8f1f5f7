// Stand-in for cn.wintec.aidl.ScaleService (Wintec scale SDK AIDL, not served on Maven Central). The
// service itself is in WintecManagerService.
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ScaleService extends IInterface {

    void SCL_Open(String device, ScaleListener listener) throws RemoteException;

    void SCL_Close() throws RemoteException;

    void SCL_calibration_range(double weight, ScaleInstructionListener listener) throws RemoteException;

    void SCL_calibration_zero(ScaleInstructionListener listener) throws RemoteException;

    void SCL_calibration_gravity(double value, ScaleInstructionListener listener) throws RemoteException;

    void SCL_send_parameter(int model, int full, int mid, int deci, int div, int div2, ScaleInstructionListener listener) throws RemoteException;

    void SCL_send_other(int value1, int value2, int value3, int hold, int avNum, ScaleInstructionListener listener) throws RemoteException;

    void SCL_send_tare(ScaleInstructionListener listener) throws RemoteException;

    void SCL_send_zero(ScaleInstructionListener listener) throws RemoteException;

    void SCL_send_ytare(double tare, ScaleInstructionListener listener) throws RemoteException;

    abstract class Stub extends Binder implements ScaleService {

        /**
         * Generated AIDL code wraps any other binder in a proxy that calls the remote service;
         * this stub has no proxy and returns null for such a binder.
         */
        public static ScaleService asInterface(IBinder binder) {
            return binder instanceof ScaleService ? (ScaleService) binder : null;
        }
    }
}

// Stand-in for cn.wintec.aidl.WintecManagerService (Wintec device SDK AIDL, not served on Maven Central).
// The Wintec system service cannot run here, so asInterface hands back an in-process service whenever the
// bound binder is not one: its scale reads the serial device given to SCL_Open, where each line written is
// a gross weight in kg, e.g. "1.250". Net = gross - zero - tare; a reading equal to the previous one is
// stable. Commands answer 0 when done, -1 while the scale is not open.
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.serialport.SerialPort;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public interface WintecManagerService extends IInterface {

    IBinder getScaleService() throws RemoteException;

    abstract class Stub extends Binder implements WintecManagerService {

        private static final LocalScale SCALE = new LocalScale();

        /**
         * Generated AIDL code returns null for a null binder and wraps any other binder in a
         * proxy; this stub instead returns an in-process service for both, and every such service
         * hands out the one shared LocalScale.
         */
        public static WintecManagerService asInterface(IBinder binder) {
            if (binder instanceof WintecManagerService) {
                return (WintecManagerService) binder;
            }
            return new Stub() {
                @Override
                public IBinder getScaleService() {
                    return SCALE;
                }

                @Override
                public IBinder asBinder() {
                    return this;
                }
            };
        }
    }

    class LocalScale extends ScaleService.Stub {
        private SerialPort port;
        private volatile double gross, zero, tare, last = Double.NaN;

        @Override
        public synchronized void SCL_Open(String device, ScaleListener listener) throws RemoteException {
            SCL_Close();
            try {
                final SerialPort p = new SerialPort(new File(device), 9600, 0);
                port = p;
                Thread t = new Thread(() -> {
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            try {
                                gross = Double.parseDouble(line.trim());
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            boolean stable = gross == last;
                            last = gross;
                            listener.onWeightResult(gross - zero - tare, tare, stable, 0, false, gross - zero < 0);
                        }
                    } catch (Exception e) {
                        Log.e("WintecScale", "read " + device, e);
                    }
                });
                t.setDaemon(true);
                t.start();
            } catch (Exception e) {
                throw new RemoteException("open " + device + ": " + e.getMessage());
            }
        }

        @Override
        public synchronized void SCL_Close() {
            if (port != null) {
                port.close();
                port = null;
            }
        }

        private void done(ScaleInstructionListener listener) throws RemoteException {
            listener.onResult(port == null ? -1 : 0);
        }

        @Override
        public void SCL_calibration_range(double weight, ScaleInstructionListener listener) throws RemoteException {
            done(listener);
        }

        @Override
        public void SCL_calibration_zero(ScaleInstructionListener listener) throws RemoteException {
            zero = gross;
            done(listener);
        }

        @Override
        public void SCL_calibration_gravity(double value, ScaleInstructionListener listener) throws RemoteException {
            done(listener);
        }

        @Override
        public void SCL_send_parameter(int model, int full, int mid, int deci, int div, int div2, ScaleInstructionListener listener) throws RemoteException {
            done(listener);
        }

        @Override
        public void SCL_send_other(int value1, int value2, int value3, int hold, int avNum, ScaleInstructionListener listener) throws RemoteException {
            done(listener);
        }

        @Override
        public void SCL_send_tare(ScaleInstructionListener listener) throws RemoteException {
            tare = gross - zero;
            done(listener);
        }

        @Override
        public void SCL_send_zero(ScaleInstructionListener listener) throws RemoteException {
            zero = gross;
            tare = 0;
            done(listener);
        }

        @Override
        public void SCL_send_ytare(double value, ScaleInstructionListener listener) throws RemoteException {
            tare = value;
            done(listener);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

/*
 * Drives a serial weighing scale through a remote Android service. init binds to the service, and
 * only after the connection callback fills the static scaleService can openScale start readings or
 * the calibration, tare and zero commands reach the device. Each accepted weight reading is scaled
 * by a stored unit factor, kept in net, tare and stable, posted on the EventBus and handed to the
 * optional listener, while a stored refresh interval drops readings that arrive too soon. Most
 * commands report their outcome later through a toast, and unBindScaleService closes an open port
 * before releasing the binding.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.wintec.aidl.ScaleInstructionListener;
import cn.wintec.aidl.ScaleListener;
import cn.wintec.aidl.ScaleService;
import cn.wintec.aidl.WintecManagerService;

import com.jalrevo.cloudsalebos.event.ScaleWeightEvent;
import com.jalrevo.cloudsalebos.listener.SerialScaleWeightListener;

import org.greenrobot.eventbus.EventBus;

public class ZhongKeScaleUtil {

    public static String TAG = "中科英泰台案称（ACS-S500）";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile ZhongKeScaleUtil instance;

    private Context context;

    public double getNet() {
        return net;
    }

    public void setNet(double net) {
        this.net = net;
    }

    /**
     * Holds the net weight after multiplication by the unit factor; it is 0 until the first
     * accepted reading.
     */
    private double net = 0;
    public double getTare() {
        return tare;
    }

    public void setTare(double tare) {
        this.tare = tare;
    }
    /**
     * Holds the second value each weight callback reports, stored unchanged.
     */
    private double tare;
    public boolean isStable() {
        return stable;
    }

    public void setStable(boolean stable) {
        this.stable = stable;
    }


    public static boolean isScaleClosed() {
        return scaleClosed;
    }

    /**
     * Static, so the open state is shared by every caller: it is true until openAndGetScaleData
     * succeeds, false after that, and true again only when closeScale's SCL_Close call does not
     * throw.
     */
    public static boolean scaleClosed = true;

    /**
     * Filled only by onServiceConnected and cleared on disconnect; every command checks it for
     * null, except closeScale, which relies on its catch block.
     */
    public static ScaleService scaleService;

    private boolean stable;
    /**
     * Manager interface from the bound service, used only to fetch scaleService.
     */
    private WintecManagerService WINTEC;

    public static boolean isf = true;


    /**
     * Optional; when set, it receives every reading that passes the refresh interval.
     */
    private SerialScaleWeightListener listener;

    /**
     * 监听串口称 重量变化
     */
    void setListener(SerialScaleWeightListener listener) {
        this.listener = listener;
    }

    SerialScaleWeightListener getListener() {
        return listener;
    }

    public static ZhongKeScaleUtil getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ZhongKeScaleUtil.class) {
                if (instance == null) {
                    instance = new ZhongKeScaleUtil();

                }
            }
        }

        return instance;
    }


    /**
     * True once a bind request was accepted; it prevents binding twice and tells
     * unBindScaleService whether there is a binding to release.
     */
    private boolean isbindService = false;

    /**
     * 绑定服务
     */
    public void init(Context mContext) {
        // Binding is asynchronous: scaleService stays null until onServiceConnected runs, so
        // opening the scale right after init returns may still hit the not-connected branch.
        isbindService = bindService(mContext);


    }

    /**
     * 打开电子称
     */
    public void openScale(String serialAddress) {

                openAndGetScaleData(serialAddress);




    }



    /**
     * Time of the last emitted reading; starting at 0 lets the first reading pass at any ordinary
     * interval.
     */
    private long lastEmitTime = 0L;

    /**
     * 中科称
     *
     * @param deviceAddress 串口设备名，会拼接在 /dev/ 之后
     */
    public void openAndGetScaleData(String deviceAddress) {
        if (scaleService == null) {
            LogUtils.d("中科：scaleService == null");
            ToastUtils.showMessage("服务未连接，请关闭应用重新连接");
            return;
        }
        try {
            deviceAddress = "/dev/" + deviceAddress;
            LogUtils.d("中科：串口地址" + deviceAddress);

            //刷新频率
            String serialScaleTime = SpHelpUtils.getSerialScaleTime();
            // Refresh interval in milliseconds, default 100: a stored value of "250" gives 250,
            // while an empty or non-numeric value keeps 100.
            long finalInterval=100;
            if (!TextUtils.isEmpty(serialScaleTime)) {
                try {
                    finalInterval=Long.parseLong(serialScaleTime);
                } catch (NumberFormatException e) {
                }
            }
            // Closes the port first, so a repeated openScale call always starts from a closed
            // port.
            scaleService.SCL_Close();

            //单位
            double serialScaleUnitBase = SpHelpUtils.getSerialScaleUnitBase();
            // Copied to an effectively final local because the anonymous listener cannot capture
            // finalInterval, which was reassigned above.
            long finalInterval1 = finalInterval;
            scaleService.SCL_Open(deviceAddress, new ScaleListener.Stub() {
                @Override
                public void onWeightResult(double net, double priceKg, boolean stable, int ascii, boolean isoverweight, boolean isunderweight) throws RemoteException {
                    long current = System.currentTimeMillis();
                    // With an interval of 100, readings at 1000, 1050 and 1100 ms emit only the
                    // first and third: 1050 − 1000 = 50 is too short, and lastEmitTime moves only
                    // on an emit, so 1100 − 1000 = 100 passes.
                    if ((current - lastEmitTime) >= finalInterval1) {
                        setNet(net);
                        setTare(priceKg);
                        setStable(stable);

                        // Multiplies the raw net by the stored unit factor, e.g. 1.25 × 1000 =
                        // 1250 with a factor of 1000, passes it through CalcUtils.addV3 with 0,
                        // and the result replaces net.
                        double v = CalcUtils.addV3(0, getNet() * serialScaleUnitBase);
                        setNet(v);
                        // Posts the scaled weight and stability flag to EventBus subscribers
                        // before the listener is called.
                        EventBus.getDefault().post(new ScaleWeightEvent(v, stable));
                        lastEmitTime = current;
                        if (listener != null) {
                            // The listener gets the scaled weight in both arguments.
                            listener.serialScaleWeight(v, v);
                        }
                    }
                }
            });
            // Reached only when SCL_Open did not throw; an exception leaves scaleClosed unchanged
            // and shows the failure toast instead.
            scaleClosed = false;
        } catch (Exception e) {
            ToastUtils.showMessage("串口开启失败");

            LogUtils.d("中科：打开电子秤异常" + e.getMessage());

        }
    }


    /**
     * 重量标定
     *
     * @param weight
     */
    public void calibrationRange(double weight) {
        if (scaleService == null)
            return;

        try {
            // A RemoteException from the call itself is reported at once, while the outcome
            // arrives later through onResult, whose code is only shown and logged.
            scaleService.SCL_calibration_range(weight, new ScaleInstructionListener.Stub() {
                @Override
                public void onResult(int result) throws RemoteException {
                    LogUtils.d("中科：重量标定成功" + result);
                    ToastUtils.showMessage("重量标定" + result);

                }
            });
        } catch (RemoteException e) {
            ToastUtils.showMessage("零位标定异常" + e.getMessage());
            LogUtils.d("中科：重量标定异常" + e.getMessage());

        }

    }

    /**
     * 零位标定
     */
    public void calibrationZero() {
        if (scaleService == null)
            return;
        try {
            scaleService.SCL_calibration_zero(new ScaleInstructionListener.Stub() {
                @Override
                public void onResult(int result) throws RemoteException {
                    LogUtils.d("中科：零位标定成功" + result);
                    ToastUtils.showMessage("零位标定" + result);
                }
            });
        } catch (RemoteException e) {
            ToastUtils.showMessage("零位标定异常" + e.getMessage());
            LogUtils.d("中科：零位标定异常" + e.getMessage());

        }

    }

    /**
     * 重力标定
     *
     * @param value
     */
    public void calibrationGravity(double value) {
        if (scaleService == null)
            return;
        try {
            // Sends the gravity value unchanged; as with the other commands, no state in this
            // class changes with the result.
            scaleService.SCL_calibration_gravity(value, new ScaleInstructionListener.Stub() {
                @Override
                public void onResult(int result) throws RemoteException {
                    LogUtils.d("中科：设置重力成功" + result);
                    ToastUtils.showMessage("设置重力成功" + result);

                }
            });
        } catch (RemoteException e) {
            ToastUtils.showMessage("设置重力异常" + e.getMessage());
            LogUtils.d("中科：设置重力异常" + e.getMessage());


        }

    }


    /**
     * 称重参数设置
     */
    public void sendParameter(int model, int full, int mid, int deci, int div, int div2) {
        if (scaleService == null)
            return;
        try {
            // The six parameters go to the service in the order received.
            scaleService.SCL_send_parameter(model, full, mid, deci, div, div2, new ScaleInstructionListener.Stub() {
                @Override
                public void onResult(int result) throws RemoteException {
                    LogUtils.d("中科：称重参数设置成功" + result);
                    ToastUtils.showMessage("称重参数设置成功" + result);

                }
            });
        } catch (RemoteException e) {
            ToastUtils.showMessage("称重参数设置成功" + e.getMessage());
            LogUtils.d("中科：称重参数设置异常" + e.getMessage());

        }

    }

    /**
     * 其他称重参数设置
     */
    public void sendOther(int value1, int value2, int value3, int hold, int AV_num) {
        if (scaleService == null)
            return;
        try {
            // Unlike the other commands, the outcome here is only logged, never shown to the user.
            scaleService.SCL_send_other(value1, value2, value3, hold, AV_num, new ScaleInstructionListener.Stub() {
                @Override
                public void onResult(int result) throws RemoteException {
                    LogUtils.d("中科：称重参数设置成功" + result);


                }
            });
        } catch (RemoteException e) {
            LogUtils.d("中科：称重参数设置异常" + e.getMessage());

        }

    }

    /**
     * 关闭
     */
    public void closeScale() {
        try {
            // With no connected service the resulting exception is caught below, so scaleClosed
            // keeps its previous value.
            scaleService.SCL_Close();
            scaleClosed = true;
            ToastUtils.showMessage("电子秤已关闭连接");
            WriteErrorLogUtils.writeErrorLog(null, "", "", "中科称重时s500关闭成功");



        } catch (Exception e) {
            ToastUtils.showMessage("子秤连接关闭异常");
            LogUtils.d("中科：电子秤关闭异常" + e.getMessage());
            WriteErrorLogUtils.writeErrorLog(null, "", "", "中科称重时s500关闭异常");
            System.out.println(e.getMessage());
        }
    }

    /**
     * 去皮
     */
    public void tare() {

        try {
            // The null check sits inside the try, so any exception, not only RemoteException, ends
            // in the failure toast and error log.
            if (scaleService == null)
                return;
            scaleService.SCL_send_tare(new ScaleInstructionListener.Stub() {
                @Override
                public void onResult(int isSuccess) throws RemoteException {
                    LogUtils.d("中科：电子秤去皮成功" + isSuccess);
                    ToastUtils.showMessage("去皮成功");


                }
            });


        } catch (Exception e) {
            ToastUtils.showMessage("去皮失败");
            WriteErrorLogUtils.writeErrorLog(e.getCause(), "", "", "去皮失败");
            LogUtils.d("中科：电子秤去皮异常" + e.getMessage());


        }

    }

    /**
     * 清零
     */
    public void zero() {

        if (scaleService == null)
            return;
        try {
            scaleService.SCL_send_zero(new ScaleInstructionListener.Stub() {
                @Override
                public void onResult(int isSuccess) throws RemoteException {
                    LogUtils.d("中科：电子秤置零成功" + isSuccess);
                    ToastUtils.showMessage("置零成功");

                }
            });

        } catch (Exception e) {
            ToastUtils.showMessage("置零失败");
            LogUtils.d("中科：电子秤置零异常" + e.getMessage());
            WriteErrorLogUtils.writeErrorLog(e.getCause(), "", "", "置零失败");

        }

    }

    /**
     * Sets a preset tare from text; a string that Double.valueOf cannot parse, such as "abc",
     * throws NumberFormatException, which the catch turns into the failure toast.
     */
    public void setTare(String s) {
        try {
            if (scaleService == null)
                return;
            scaleService.SCL_send_ytare(Double.valueOf(s), new ScaleInstructionListener.Stub() {
                @Override
                public void onResult(int result) throws RemoteException {
                    ToastUtils.showMessage("皮重设置成功");
                }
            });
        } catch (Exception e) {
            ToastUtils.showMessage("皮重设置失败");
        }

    }


    public boolean bindService(Context context) {
        // Repeat calls return true without binding again.
        if (isbindService) {
            return true;
        }
        // Keeps the application context so the singleton does not hold an Activity alive.
        this.context = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setAction("cn.wintec.SERVICE");
        intent.setPackage("cn.wintec.sdk");
        // Returns whether the bind request was accepted; the connection itself arrives later
        // through conn.
        return this.context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }


    /**
     * On connect, the scale service is fetched from the manager. On disconnect, both WINTEC and
     * scaleService are cleared.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing scaleService makes each later command return early, or in closeScale fall
            // into its catch block.
            WINTEC = null;
            scaleService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WINTEC = WintecManagerService.Stub.asInterface(service);
            LogUtils.d("中科：连接成功");
            WriteErrorLogUtils.writeErrorLog(null, "", "", "中科称重秤远程服务连接成功");
            try {
                // If this fetch fails, WINTEC stays set but scaleService stays null, so openScale
                // keeps reporting the service as not connected.
                scaleService = ScaleService.Stub.asInterface(WINTEC.getScaleService());
            } catch (Exception e) {
                ToastUtils.showMessage("连接失败");
                WriteErrorLogUtils.writeErrorLog(null, "", "", "中科称重秤远程服务连接失败");
                LogUtils.d("中科：连接失败");
                e.printStackTrace();

            }
        }
    };


    public void unBindScaleService() {
        // An open port is closed before unbinding; closeScale is skipped when the scale is already
        // recorded as closed.
        if (!ZhongKeScaleUtil.isScaleClosed()) {
            closeScale();
        }
        if (isbindService) {
            // The flag is cleared so a later init binds again; context is non-null here because
            // isbindService can only be true after bindService stored it.
            isbindService = false;
            context.unbindService(conn);
        }
    }
}

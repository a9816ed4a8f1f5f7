/*
 * Reads weight from the 海石 scale through the SDK's service binding and republishes it once a
 * second. init registers with SmartService and, once the service connects, configures the scale,
 * opens its serial port and subscribes a listener. That listener turns each net-weight callback
 * into kilograms and stores it in the volatile weight field. Separately, a one-thread scheduler
 * started in the constructor reads weight every second, applies the configured display unit and
 * posts it to EventBus and an optional listener. closeSerialPort stops the scheduler and clears
 * the singleton, so the next getInstance builds a fresh object that needs init again.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.jalrevo.cloudsalebos.event.ScaleWeightEvent;
import com.histonepos.npsdk.api.IServiceManager;
import com.histonepos.npsdk.bind.IServiceConnector;
import com.histonepos.npsdk.bind.SmartService;
import com.histonepos.npsdk.scale.IScaleEventListener;
import com.histonepos.npsdk.scale.IScaleService;
import com.hjq.toast.Toaster;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 可以获取海石秤的重量相关的数据
 *
 */

public class HiStoneUtils {
    //秤名称
    public static final String SCALE_NAME = "海石";
    /**
     * Volatile so that double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile HiStoneUtils instance = null;

    private Context context;

    /**
     * Static and set only in onServiceConnected; getUartScale reads it, so it must be non-null
     * before that call.
     */
    private static IServiceManager sm;
    /**
     * Raw kilogram weight seen on the previous tick; a reading counts as stable when two ticks in
     * a row see the same nonzero value.
     */
    private double preWeight = 0;
    /**
     * Null until the service connects and the scale lookup succeeds; init uses this to choose
     * between registering and reusing the connection.
     */
    private IScaleService uartScale = null;
    private IScaleEventListener iScaleEventListener = null;
    private String weightChangeInfo = "";
    private String onweightBackInfo = "";
    private String strFullData = "";
    // 海石子线程
    private ScheduledExecutorService mainPool;
    // 重量（千克）
    public volatile double weight;
    /**
     * Publishing starts one second after construction, before init runs, so each tick publishes 0
     * until a weight arrives. The single thread keeps ticks from overlapping, but the listener is
     * called on that thread, not on the main thread.
     */
    private HiStoneUtils() {
        mainPool = Executors.newScheduledThreadPool(1);
        mainPool.scheduleAtFixedRate(new Runnable() {
            public void run() {
                changeScaleUI();
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    public static HiStoneUtils getInstance() {
        if (instance == null) {
            synchronized (HiStoneUtils.class) {
                if (instance == null) {
                    instance = new HiStoneUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Stops future ticks but leaves instance set, so getInstance keeps returning this object,
     * which no longer publishes.
     */
    public void shutdown() {
        mainPool.shutdown();
    }
    public void init(Context context) {
        this.context = context;
        // A new listener is built on every init and handed to getWeight below. Its callbacks write
        // fields that the scheduler thread reads, which is why weight is volatile.
        iScaleEventListener = new IScaleEventListener.Stub() {
            /**
             * 重量变化回调，只记录日志.
             *
             * @param read_status 读取状态
             * @param weight_type 重量类型
             * @param zero_point 零点状态
             * @param weight_vaule 重量
             * @param str_unit 重量单位
             */
            @Override
            public void weightChange(String read_status, String weight_type, String zero_point, String weight_vaule, String str_unit) throws RemoteException {
                weightChangeInfo = "WeightChange:"
                        + "\nread_status:" + read_status
                        + "\nweight_type:" + weight_type
                        + "\nzero_point:" + zero_point
                        + "\nweight_vaule:" + weight_vaule
                        + "\nstr_unit:" + str_unit;
                WriteErrorLogUtils.writeErrorLog(null, SCALE_NAME + "秤", "logMessage：" + weightChangeInfo, "MainGoodsActivity-weightChange");
            }

            /**
             * 返回实时读取的数据.
             */
            @Override
            public void dataMessage(String strData) throws RemoteException {
                // Only stored; nothing in this class reads it.
                strFullData = strData;
            }

            /**
             * 重量回调，按单位换算成千克.
             *
             * @param read_status 读取状态
             * @param net_weight 净重
             * @param tare 皮重
             * @param str_unit 重量单位
             */
            @Override
            public void onWeightBack(String read_status, float net_weight, float tare, String str_unit) throws RemoteException {
                onweightBackInfo = "onWeightBack:"
                        + "\nread_status:" + read_status
                        + "\nnet_weight:" + net_weight
                        + "\ntare:" + tare
                        + "\nstr_unit:" + str_unit;
                WriteErrorLogUtils.writeErrorLog(null, SCALE_NAME + "秤", "logMessage：" + onweightBackInfo, "MainGoodsActivity-onWeightBack");
                // Net weight is normalised to kilograms, e.g. 1250 g gives 1.25. Any other unit
                // leaves weight at its last value.
                if (StringUtils.isEquals(str_unit, "g")) {
                    weight = CalcUtils.divideV2(net_weight, 1000d);
                } else if (StringUtils.isEquals(str_unit, "kg")) {
                    weight = net_weight;
                }
            }
        };

        //初始化
        try {
            if (uartScale == null) {
                // The scale is set up inside onServiceConnected because sm exists only after the
                // binding completes.
                SmartService.getInstance().register(context, new IServiceConnector() {
                    @Override
                    public void onServiceDisconnected() {
                        WriteErrorLogUtils.writeErrorLog(null, "", "HiStoneUtils-init", "HiStoneUtils-onServiceDisconnected");
                        // The service manager and the scale are cleared here, so a later init
                        // registers again.
                        sm = null;
                        uartScale = null;
                    }

                    @Override
                    public void onServiceConnected(IServiceManager serviceManager) {
                        WriteErrorLogUtils.writeErrorLog(null, "", "HiStoneUtils-init", "HiStoneUtils-onServiceConnected");
                        sm = serviceManager;
                        uartScale = getUartScale();
                        // A failed lookup leaves uartScale null, so the next init registers again
                        // instead of calling config on null.
                        if (uartScale == null) return;
                        config();
                        openSerialPort();
                        getWeight(iScaleEventListener);
                    }
                });
            } else {
                // Already connected: reconfigure, reopen and subscribe the newly built listener.
                config();
                openSerialPort();
                getWeight(iScaleEventListener);
            }
        } catch (Throwable t) {
            // Throwable is caught so any SDK failure during setup is logged rather than ending the
            // caller.
            WriteErrorLogUtils.writeErrorLog(t, "", "", "HiStoneUtils-init-Throwable");
        }
    }

    /**
     * Scales the stored kilograms for display. With weight 1.25 and a unit other than 千克, the
     * factor 2 gives 2.5. The stable flag compares raw weight, not the scaled value.
     */
    private void changeScaleUI() {
        double unitFactor = 1;
        String serialPortUnit = SpHelpUtils.getSerialScaleUnit();
        if("千克".equals(serialPortUnit)) {
            unitFactor = 1;
        } else {
            unitFactor = 2;
        }

        // Stays 0 for zero or negative weights, so those always publish as 0.
        double temp = new Double(0.0d);
        if(weight > 0) {
            temp = CalcUtils.multiplyV3(weight, unitFactor);
        }
        EventBus.getDefault().post(new ScaleWeightEvent(temp, (preWeight != 0 && preWeight == weight)));
        preWeight = weight;
        if(mOnScaleDataChangeListener != null)
            mOnScaleDataChangeListener.scaleDataChange(temp);
    }

    private OnScaleDataChangeListener mOnScaleDataChangeListener;
    public void setOnScaleDataChangeListener(OnScaleDataChangeListener onScaleDataChangeListener){
        this.mOnScaleDataChangeListener = onScaleDataChangeListener;
    }

    public interface OnScaleDataChangeListener{
        void scaleDataChange(double weight);
    }

    /**
     * 获取串口秤服务
     */
    private IScaleService getUartScale() {
        // Returns null on RemoteException; the service id is passed as given.
        try {
            return IScaleService.Stub.asInterface(sm.getService(9));
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Needs uartScale to be non-null; both callers reach it only after the scale lookup succeeded.
     */
    private void config() {
        WriteErrorLogUtils.writeErrorLog(null, "", "HiStoneUtils-config", "进入配置");
        Bundle b = new Bundle();
//设置秤类型
        b.putInt("ScaleType", 3);
        try {
            uartScale.config(b);
        } catch (RemoteException e) {
            e.printStackTrace();
            WriteErrorLogUtils.writeErrorLog(e, "", "", "HiStoneUtils-config");
        }
    }

    /**
     * 打开串口
     */
    public void openSerialPort() {
        Toaster.show("海石秤连接中...");
        try {
            // The success toast follows any open call that doesn't throw.
            uartScale.open("/dev/ttymxc3|115200|0");
            Toaster.show("海石秤连接成功...");
        } catch (RemoteException e) {
            e.printStackTrace();
            WriteErrorLogUtils.writeErrorLog(e, "", "", "HiStoneUtils-openSerialPort");
        }
    }

    /**
     * 关闭串口
     */
    public void closeSerialPort() {
        try {
            if(mainPool != null && !mainPool.isShutdown()){
                mainPool.shutdown();
            }
            // Dropping the singleton means the next getInstance constructs a new object with a new
            // scheduler, which must be initialised again.
            instance = null;
            // The scheduler is stopped above even when the scale never connected.
            if (uartScale == null) return;
            if (uartScale.close()) {
                Toaster.show("关闭海石秤已关闭");
            } else {
                Toaster.show("关闭海石秤失败");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //设置秤零点
    public void setZeroWeight() {
        try {
            // A return of 0 counts as success. Like the two tare methods below, this needs a
            // connected scale in uartScale.
            if (uartScale.setZeroWeight() == 0) {
                Toaster.show("SetZeroWeight----> success");
            } else {
                Toaster.show("SetZeroWeight----> fail ");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置去皮
     */
    public void setTareWeight() {
        try {
            if (uartScale.setTareWeight() == 0) {
                Toaster.show("SetTareWeight----> success");
            } else {
                Toaster.show("SetTareWeight----> fail");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //退出去皮模式
    public void exitTareWeight() {
        try {
            if (uartScale.exitTareWeight() == 0) {
                Toaster.show("exitTareWeight----> success");
            } else {
                Toaster.show("exitTareWeight----> fail");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取重量
     */
    public void getWeight(IScaleEventListener iListener) {
        WriteErrorLogUtils.writeErrorLog(null, "", "HiStoneUtils-getWeight", "获取重量");
        try {
            // Before the connection exists, this only asks the user to retry; nothing is
            // subscribed.
            if(uartScale != null){
                uartScale.getWeight(iListener);
            } else {
                Toaster.show("连接中请重试！");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            WriteErrorLogUtils.writeErrorLog(e, "", "", "HiStoneUtils-getWeight");
        }
    }

    public void onDestroy() {
        // Only releases the service binding; the scheduler and the serial port are handled by
        // closeSerialPort.
        SmartService.getInstance().unregister();
    }
}

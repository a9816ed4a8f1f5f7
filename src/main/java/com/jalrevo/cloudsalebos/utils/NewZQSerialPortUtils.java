/*
 * Drives a serial scale through zqebsdk. init closes any previous session, connects once using the
 * saved port and baud, then starts a thread that reads weight and tare every 80 ms while
 * connected. Each reading goes to a Handler on the thread that built the singleton. There, the
 * status code is checked and, for codes 0 to 2, the weight is scaled by the configured unit base
 * and posted to EventBus and the optional listener. closeSerialPort interrupts the poller and
 * disconnects.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalrevo.cloudsalebos.RdScale.utils.Utils;
import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.event.ScaleWeightEvent;
import com.zqebsdk.zqebsdk;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class NewZQSerialPortUtils {

    private final String TAG = "NewZQSerialPortUtils";

    /**
     * Replaced with a new SDK object on every init.
     */
    public static zqebsdk zqeb;//电子称模块
    private static NewZQSerialPortUtils instance;
    private String scaleVersion;
    private double weight;
    private Context mContext;
    /**
     * Set only by connectScale. It gates polling, zero and tare, and is cleared by
     * closeSerialPort.
     */
    private AtomicBoolean m_bConnected = new AtomicBoolean(false);//标识秤是否已经连接
    private ScheduledExecutorService queryServer = Executors.newScheduledThreadPool(1);
    /**
     * Volatile so that a closeSerialPort call on another thread sees the running poller.
     */
    private volatile Thread pollThread;

    private NewZQSerialPortUtils(){

    }

    /**
     * The poller is interrupted first and the flag cleared before disconnecting, so any later loop
     * iteration skips reading. A poll already inside EB_GetWeightTare is not waited for.
     */
    public void closeSerialPort() {
        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }
        m_bConnected.set(false);
        if (zqeb != null) {
            zqeb.EB_Disconnect();
        }
    }

    public static NewZQSerialPortUtils getInstance() {
        if(instance == null)
            synchronized (NewZQSerialPortUtils.class) {
                if(instance == null)
                instance = new NewZQSerialPortUtils();
            }
        return instance;
    }


    /**
     * The connection is tried once here. The polling thread never reconnects; it exits when the
     * port is closed or init is called again.
     */
    public void init() {
        mContext = BYCMApplication.getContext();
        // Closing first ensures only one poller and one connection exist after repeated init
        // calls.
        closeSerialPort();
        zqeb = new zqebsdk();
        scaleVersion = zqebsdk.SDK_Version();
        WriteErrorLogUtils.writeErrorLog(null, null, TAG, String.format("SDK_Version:%s", zqebsdk.SDK_Version()));

        // The connection is made before the poller starts. If it fails, the poller keeps looping
        // but never reads.
        connectScale();

        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {//需要判断称是否连接，连接则获取，没连接不获取
                    if(m_bConnected.get()){
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = zqeb.EB_GetWeightTare();
                        mHandler.sendMessage(message);
                    }
                    try {
                        // An 80 ms sleep gives roughly twelve reads a second. An interrupt during
                        // the sleep ends the loop through the break.
                        Thread.sleep(80);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        });
        pollThread.start();
    }
    private double preWeight = 0;
    public double getWeight() {
        return weight;
    }

    private void changeScaleUI(String strWeight) {
        // Example: a cleaned string "1.250" with unit base 1 gives 1.25. A string parseDouble
        // rejects throws NumberFormatException on the handler thread.
        strWeight = StringUtils.getSerialPortWeight(strWeight);
        double unitFactor = SpHelpUtils.getSerialScaleUnitBase();
        //按重量显示
        weight = CalcUtils.addV3(0, Double.parseDouble(strWeight) * unitFactor);
        // Stable means the previous published weight was nonzero and equals this one.
        EventBus.getDefault().post(new ScaleWeightEvent(weight, preWeight != 0 && preWeight == weight));
        preWeight = weight;
        if (mOnScaleDataChangeListener != null)
            mOnScaleDataChangeListener.scaleDataChange(weight);
    }

    /**
     * Handler() binds to the looper of the constructing thread. Because this runs during
     * construction, the first getInstance call must come from a looper thread such as the main
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String[] dataList = (String[]) msg.obj;
            if (dataList != null) {
                String weight = "";
                String tare = "";
                // Element 0 is a numeric status code, and elements 1 and 2 hold weight and tare.
                // Codes not listed are ignored.
                switch (Integer.valueOf(dataList[0])) {  //根据返回的Code来进行相应的处理

                    case -1:
                        //串口错误
                        Utils.showToast(mContext, "Port Error" + ": " + "port错误");
                        break;
                    case -3:
                        //数据无效
                        Utils.showToast(mContext, "Data wrong" + ": " + "读取重量有问题");
                        break;
                    case 0:
                        //稳定重量
                        weight = dataList[1];
                        tare = dataList[2];
                        changeScaleUI(weight);
                        break;
                    case 1:
                        //变化重量值
                        weight = dataList[1];
                        tare = dataList[2];
                        changeScaleUI(weight);
                        break;
                    case 2:
                        //溢出或未置零
                        weight = dataList[1];
                        tare = dataList[2];
                        Utils.showToast(mContext, "Weight overflow or not ZERO" + ": " + "重量未置零");
                        changeScaleUI(weight);
                        break;
                }
            }
        }
    };

    private void connectScale() {//秤连接
        if (!m_bConnected.get()) {
            // Stays -99 if EB_Connect throws, which falls through to the default case.
            int flag = -99;
            String baud = SpHelpUtils.getSerialScaleBaud();
            String serialScalePort = SpHelpUtils.getSerialScalePort();
            try {
                // The SDK receives the port and baud joined as "port:baud".
                flag = zqeb.EB_Connect(String.format("%s:%s", serialScalePort, baud), mContext);
            } catch (Throwable t) {
                WriteErrorLogUtils.writeErrorLog(t, null, "报错了Throwable：" + t.getMessage(), "智崎-电子秤connectScale");
            }
            WriteErrorLogUtils.writeErrorLog(null, null, "flag：" + flag, "弹出的消息内容");

            switch(flag) {
                case -5://参数无效
                    m_bConnected.set(false);
                    Utils.showLongToast(mContext, "打印机参数无效");
                    break;
                case -4://没有该端口的访问权限
                    m_bConnected.set(false);
                    Utils.showLongToast(mContext, "没有该端口的访问权限");
                    break;
                case -1://端口错误
                    m_bConnected.set(false);
                    Utils.showLongToast(mContext, "端口错误");
                    break;
                case 0://打开成功
                    m_bConnected.set(true);
                    Utils.showLongToast(mContext, "打开成功");
                    break;
                default://未知的类型
                    m_bConnected.set(false);
                    Utils.showLongToast(mContext, "未知的类型");

            }
        }
    }

    private OnScaleDataChangeListener mOnScaleDataChangeListener;
    public void setOnScaleDataChangeListener(OnScaleDataChangeListener onScaleDataChangeListener) {
        this.mOnScaleDataChangeListener = onScaleDataChangeListener;
    }

    public interface OnScaleDataChangeListener {
        void scaleDataChange(double weight);
    }

    /**
     * Zero and tare act only while connected; otherwise they just ask the user to connect first.
     */
    public void zero(){
        if(m_bConnected.get()) {
            zqeb.EB_SetZero();
            ToastUtils.showMessage("归零成功");
        }else {
            Utils.showToast(mContext, "Please connect the scale first!");
        }
    }

    public void tare(){//去皮
        if(m_bConnected.get()) {
            zqeb.EB_SetNetWeight();
            ToastUtils.showMessage("去皮失败");
        }else {
            Utils.showToast(mContext, "Please connect the scale first!");
        }
    }
}

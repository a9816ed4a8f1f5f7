/*
 * Wraps a single QHJNIScale device behind a lazily created singleton; connect obtains the scale
 * for a serial port and registers this object as its weight callback. Every weight update is
 * scaled by the serial scale unit base and stored in showWeight. It is then posted on the EventBus
 * as a ScaleWeightEvent and passed on to the listener if one is set. The device commands and
 * setListener dereference mScale, so they need a successful connect that has not been followed by
 * stop.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.event.ScaleWeightEvent;
import com.jalrevo.cloudsalebos.utils.sale.ScaleCallback;
import com.qhscale.QHJNIScale;
import com.qhscale.data.QHADCallback;
import com.qhscale.data.WeightV2;
import com.yoyo.yoyobase.log.SLogUtils;

import org.greenrobot.eventbus.EventBus;

public class QhScaleUtils implements QHADCallback {

    public final static String SCALE_NAME = "七华";
    /**
     * volatile together with the second null check inside the lock lets getInstance create exactly
     * one instance when threads race.
     */
    private static volatile QhScaleUtils instance;
    private QHJNIScale mScale;
    private ScaleCallback listener;
    public String netWeight;
    //换算后的显示重量
    public double showWeight;
    private double preWeight = 0d;

    public void setListener(ScaleCallback listener) {
        this.listener = listener;
        // The listener gets the current tare, stable and zero states at once rather than waiting
        // for the next weight update.
        listener.onTaredStateChanged(mScale.isTaredStatus());
        listener.onStableStateChanged(mScale.isStableStatus());
        listener.onZeroStateChanged(mScale.isZeroStatus());
    }

    public ScaleCallback getListener() {
        return this.listener;
    }

    public static QhScaleUtils getInstance() {

        if (instance == null) {
            synchronized (QhScaleUtils.class) {
                if (instance == null) {
                    instance = new QhScaleUtils();
                }
            }
        }
        return instance;
    }

    public void connect(String port) {
        SLogUtils.e(2, "ADReadThread:connect:" + port);
        WriteErrorLogUtils.writeErrorLog(null,"","","七华开始初始化！端口"+port);
        // A scale is obtained only when none is held (first call or after stop). Later calls keep it
        // whatever port is passed and only re-register this callback.
        if (mScale == null){
            WriteErrorLogUtils.writeErrorLog(null,"","","七华初始化中");
            mScale = QHJNIScale.Companion.getScale(port);
        }
        if (mScale!=null){
            WriteErrorLogUtils.writeErrorLog(null,"","","七华初始化成功！");
            mScale.setCallback(this);
        }
    }

    /**
     * Returns true while a scale obtained by connect is held and not yet released by stop.
     */
    public boolean isScaleClosed() {
        WriteErrorLogUtils.writeErrorLog(null,"isScaleClosed"+mScale,"","操作时间："+ TimeUtils.getCurrentDay());
        return mScale != null;
    }

    public void stop() {
        SLogUtils.e("ADReadThread:connect:stop");
        // Releases the device and clears the field so a later connect obtains a fresh scale;
        // mScale must still be set here, so stop cannot be called twice in a row.
        mScale.deleteScale();
        mScale = null;
    }

    public void tare() {
        mScale.tare();
    }

    public void zero() {
        mScale.zero();
    }

    public void forceZero() {
        mScale.forceZero();
    }

    public void calibrationZero() {
        mScale.setZeroPoint();
    }

    public void calibrationHighPoint(String weight) {
        mScale.setCalibration(weight);
    }

    public String getLibVer() {
        return mScale.getLibraryVersion();
    }

    public String getADVer() {
        return mScale.getADVersion();
    }

    public String getISN() {
        return mScale.getISN();
    }

    public void saveAllSettings() {
        mScale.setAllSetting();
    }

    @Override
    public void onWeightUpdate(WeightV2 weightV2, boolean isStable, boolean isTared, boolean isZero) {
        WriteErrorLogUtils.writeErrorLog(null,"","tadWeight:"+weightV2.getWeight()+" : tareValue: "+weightV2.getTare(),"七华七华");
        LogUtils.d("tadWeight:"+weightV2.getWeight()+" : tareValue: "+weightV2.getTare()+"七华七华");
        // netWeight keeps the unconverted reading as text; only showWeight and the event carry the
        // converted value.
        netWeight = weightV2.getWeight().toString();
        double weigh = weightV2.getWeight().doubleValue();
        double multiple = SpHelpUtils.getSerialScaleUnitBase();
        //按串口秤单位基数换算
        if (weigh > 0) {
            weigh = CalcUtils.multiplyV3(weigh, multiple);
        }
        showWeight = weigh;
        //标记是否与上次的重量相同
        EventBus.getDefault().post(new ScaleWeightEvent(weigh, preWeight != 0d && preWeight == weigh));
        preWeight = weigh;
        WriteErrorLogUtils.writeErrorLog(null,"","preWeight:"+preWeight,"七华七华");
        if (listener != null) {
            listener.onWeightUpdate(weightV2, netWeight);
        }
        // The reading is recycled only after the listener has returned.
        weightV2.recycle();
    }

    @Override
    public void onCalibrationSwitchEvent() {

    }
}

/*
 * Connects to whichever weighing scale the saved settings select and reports its weight to one
 * registered listener, also keeping the last weight for getWeight. setActivity stores the activity
 * and runs open(). open() looks at the saved scale type and model. The Bluetooth path and the
 * fallback serial path poll every 100 ms through an Rx interval that stops when the activity is
 * destroyed. The other models install callbacks on their own driver singletons.
 * setSerialScaleWeightListener swaps the listener and, depending on the model, either installs a
 * callback when none exists or reads the current weight once and pushes it.
 */
package com.jalrevo.cloudsalebos.utils;

import android.text.TextUtils;

import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.listener.SerialScaleWeightListener;
import com.jalrevo.cloudsalebos.other.OneAddOneScaleHelper;
import com.jalrevo.cloudsalebos.other.SerialScaleHelper;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.sale.LiangTengSerialManager;
import com.jalrevo.cloudsalebos.utils.sale.YiMingScaleManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.yoyo.yoyobase.log.SLogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Description 获取电子秤的当前重量工具类
 */
public class SerialScaleUtils {

    /**
     * Cached weight, written by the driver callbacks, by the polling ticks and by some one-shot
     * reads; getWeight returns it as it stands and does not read the scale.
     */
    private double weight;
    private NewRdSerialPortUtils portUtils;
    private BlueToothScaleUtils blueToothScaleUtils;
    /**
     * Used by the polling paths, which bind their interval to this activity's DESTROY event, and
     * by OpenShouhenScale for a context, so it must be set before open() runs those paths.
     */
    private BaseActivity activity;
    /**
     * The only consumer of readings. Every callback installed in this class reads this field when
     * it fires, so replacing it sends all later readings to the new listener.
     */
    private SerialScaleWeightListener listener;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private volatile static SerialScaleUtils instance;
    private SerialPortUtils serialPortUtils;

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static SerialScaleUtils getInstance() {
        if (null == instance) {
            synchronized (SerialScaleUtils.class) {
                if (null == instance) {
                    instance = new SerialScaleUtils();
                }
            }
        }
        return instance;
    }
    /**
     * The activity is stored before open() runs because some open paths need it for lifecycle
     * binding. Each call runs open() again against the newest activity.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
        SLogUtils.i("serialScaleUtils:open");
        open();
    }
    public double getWeight() {
        return weight;
    }
    private SerialScaleUtils() {
    }

    /**
     * 设置回调
     */
    public void setSerialScaleWeightListener(SerialScaleWeightListener listener) {
        // After the swap, each model branch below either installs a driver callback when the
        // driver has none yet or pushes a single current reading right away.
        this.listener = listener;

        WriteErrorLogUtils.writeErrorLog(UMSLEnvelopeBuild.mContext, null, "称类型" + SpHelpUtils.getSerialScaleModel(), ":", TimeUtils.getCurrentDay());

        if ("SUNMI-S2".equals(SpHelpUtils.getSerialScaleModel())) { //商米智能秤
            SerialScaleHelper scaleHelper = SerialScaleHelper.getInstance();
            // A callback is installed only when none is registered, so one already set by
            // openSunMiScale stays in place.
            if (scaleHelper.getOnScaleDataChangeListener() == null) {
                // This lambda reads the listener field, so a later listener gets the readings.
                scaleHelper.setOnScaleDataChangeListener(weight1 -> {
                    this.weight = weight1;
                    if (this.listener != null) {
                        this.listener.serialScaleWeight(weight1, weight1);
                    }
                });
            }
        } else if ("中科英泰一体称（ACS-S2100）".equals(SpHelpUtils.getSerialScaleModel())) { //中科英泰一体称
            if (!ZhongKScaleutil.getInstance().isScaleClosed()) {
                ZhongKScaleutil.getInstance().openScale(SpHelpUtils.getSerialScalePort());
            }
            double changeWeight;
            // The net weight is read once here and no callback is registered, so each call to this
            // method pushes a single value.
            double suttle = ZhongKScaleutil.getInstance().getSuttle();// 获取净重
            double unitBase = SpHelpUtils.getSerialScaleUnitBase();
            changeWeight = new Double(0);
            // Readings of zero or below are clamped: a suttle of -0.2 or 0 leaves changeWeight at
            // 0.0. Only positive readings are scaled by the configured unit base.
            if (suttle > 0) {
                changeWeight = CalcUtils.multiplyV3(suttle, unitBase);
            }
            this.weight = changeWeight;
            if (listener != null) {
                listener.serialScaleWeight(changeWeight, changeWeight);
            }
        } else if ("七华".equals(SpHelpUtils.getSerialScaleModel())) { //七华
            if (QhScaleUtils.getInstance() != null) {
                // The driver's showWeight field is read once, and multiplying by 1.0 applies no
                // unit base. Nothing is pushed when getInstance() returns null.
                double showWeight = QhScaleUtils.getInstance().showWeight;
                double changeWeight = new Double(0);
                if (showWeight > 0) {
                    changeWeight = CalcUtils.multiplyV3(showWeight, 1.0);
                }
                WriteErrorLogUtils.writeErrorLog(null, "七华商品上屏重量--------> ", "", "changeWeight==" + changeWeight);
                if (listener != null) {
                    listener.serialScaleWeight(changeWeight, changeWeight);
                }
            }
        } else if (SpHelpUtils.getSerialScaleModel().equals(ZhongKeScaleUtil.TAG)) {
            if (ZhongKeScaleUtil.isScaleClosed()) {
                ZhongKeScaleUtil.getInstance().openScale(SpHelpUtils.getSerialScalePort());
            }
            if (ZhongKeScaleUtil.getInstance().getListener() == null) {
                ZhongKeScaleUtil.getInstance().setListener((weight, showWeight) -> {
                    // The unit base is read on every reading, so a changed setting takes effect
                    // from the next weight without reinstalling the callback. Weights of zero or
                    // below are sent as 0.
                    double unitBase = SpHelpUtils.getSerialScaleUnitBase();
                    double changeWeight = new Double(0);
                    if (weight > 0) {
                        changeWeight = CalcUtils.multiplyV3(weight, unitBase);
                    }
                    this.weight = changeWeight;
                    if (this.listener != null) {
                        this.listener.serialScaleWeight(changeWeight, changeWeight);
                    }
                });
            }
        } else if (SpHelpUtils.getSerialScaleModel().equals("亮腾")) {
            if (!LiangTengSerialManager.getInstance().isOpen()) {
                // The configured port name gets a /dev/ prefix to form the device path; for
                // example, port ttyS1 becomes /dev/ttyS1.
                LiangTengSerialManager.getInstance().initManager("/dev/" + SpHelpUtils.getSerialScalePort(), SpHelpUtils.getSerialScaleBaud());
            }
            if (LiangTengSerialManager.getInstance().getListener() == null) {
                LiangTengSerialManager.getInstance().setListener((weight1, showWeight) -> {
                    this.weight = weight1;
                    if (this.listener != null) {
                        this.listener.serialScaleWeight(weight1, weight1);
                    }
                });
            }
        } else if (SpHelpUtils.getSerialScaleModel().equals("一敏(Swan2)")) {
            if (!YiMingScaleManager.getInstance().isOpen()) {
                YiMingScaleManager.getInstance().init();
            }
            LogUtils.e("一敏测试重量 0= ");
            // The first call installs the callback and pushes nothing straight away. Later calls
            // find the callback present and push the driver's current net weight once instead.
            if (YiMingScaleManager.getInstance().getListener() == null) {
                YiMingScaleManager.getInstance().setListener((weight1, showWeight) -> {
                    this.weight = weight1;

                    LogUtils.e("一敏测试重量 1= " + this.weight);

                    if (this.listener != null) {
                        this.listener.serialScaleWeight(this.weight, weight1);
                    }
                });
            } else {
                this.weight = YiMingScaleManager.getInstance().getNet();
                LogUtils.e("一敏测试重量2 = " + this.weight);
                if (listener != null) {
                    listener.serialScaleWeight(this.weight, this.weight);
                }
            }
        } else if ("海石".equals(SpHelpUtils.getSerialScaleModel())) { //海石
            WriteErrorLogUtils.writeErrorLog(UMSLEnvelopeBuild.mContext, null, "HiStoneUtils.getInstance()" + HiStoneUtils.getInstance(), ":", TimeUtils.getCurrentDay());
            if (HiStoneUtils.getInstance() != null) {
                // This local weight shadows the field, so the branch leaves the cached weight
                // unchanged. The reading is scaled by the unit base and clamped to 0 in the same
                // way as above.
                double weight = HiStoneUtils.getInstance().weight;
                double unitBase = SpHelpUtils.getSerialScaleUnitBase();
                double changeWeight = new Double(0);
                if (weight > 0) {
                    changeWeight = CalcUtils.multiplyV3(weight, unitBase);
                }
                WriteErrorLogUtils.writeErrorLog(null, "海石商品上屏重量--------> ", "base：" + unitBase, "changeWeight==" + changeWeight);
                if (listener != null) {
                    listener.serialScaleWeight(changeWeight, changeWeight);
                }
            }
        } else if ("中科英泰台案称（ACS-S500）".equals(SpHelpUtils.getSerialScaleModel())) { //中科英泰台案称（ACS-S500）
            // Goes through the shared open path, which installs a callback when none exists and
            // also pushes the current net weight.
            OpenZhongKeScale2();
        }
    }

    /**
     * 打开电子秤，连接设备
     */
    private void open() {
        LogUtils.d("open()====》打开称串口链接");
        // The type decides between Bluetooth and serial. For serial, the model string picks the
        // driver, and the first branch that matches wins.
        String type = SpHelpUtils.getSerialScaleType();
        String model = SpHelpUtils.getSerialScaleModel();
        WriteErrorLogUtils.writeErrorLog(null, null, "选择类型电子秤", model + "");
        if ("蓝牙".equals(type)) {//蓝牙电子秤
            openBlueToothScale();
        } else {//串口称
            // One model value matches an empty branch and opens nothing. A non-empty model that
            // matches no branch falls through to the generic serial port with polling. An empty or
            // null model opens nothing.
            if ("SUNMI-S2".equals(model)) {
                openSunMiScale();
            } else if ("青松柏".equals(model)) {
            } else if ("壹佳一".equals(model)) {
                openOneAddOneScale();
            } else if ("伯伦斯".equals(model)) {
                openBlsScale();
            } else if ("容大".equals(model)) {
                openRongDaScale();
            } else if ("智崎".equals(model)) {
                openZQScale();
            } else if ("首衡".equals(model)) {//首衡
                OpenShouhenScale();
            } else if ("中科英泰一体称（ACS-S2100）".equals(model)) {//中科英泰一体称
                OpenZhongKeScale();
            } else if ("七华".equals(SpHelpUtils.getSerialScaleModel())) {//七华
                OpenQhScale();
            } else if (SpHelpUtils.getSerialScaleModel().equals(ZhongKeScaleUtil.TAG)) {
                OpenZhongKeScale2();
            } else if (SpHelpUtils.getSerialScaleModel().equals("亮腾")) {
                OpenLiangTeng();
            } else if (SpHelpUtils.getSerialScaleModel().equals("一敏(Swan2)")) {
                OpenYiMingSwan2();
            } else if (!TextUtils.isEmpty(model)) {
                serialPortUtils = SerialPortUtils.getInstance();
                serialPortUtils.openSerialPort();
                openOtherModelScale();
            }
        }
    }

    /**
     * 中科英泰一体称（ACS-S2100）
     */
    private void OpenZhongKeScale() {
        // Opens the scale and reads the net weight once. When reached from setActivity the
        // listener may still be null, in which case nothing is pushed.
        if (!ZhongKScaleutil.getInstance().isScaleClosed()) {
            ZhongKScaleutil.getInstance().openScale(SpHelpUtils.getSerialScalePort());
            double  suttle = ZhongKScaleutil.getInstance().getSuttle();// 获取净重
            if (listener!=null){
                listener.serialScaleWeight(suttle,suttle);
            }
        }
    }
    private void OpenQhScale() {
        // Connects to the configured port and pushes the current showWeight once, with no unit
        // base applied.
        if (!QhScaleUtils.getInstance().isScaleClosed()) {
            SLogUtils.e("ADReadThread:connect:");
            QhScaleUtils.getInstance().connect(SpHelpUtils.getSerialScalePort());
            double weight=QhScaleUtils.getInstance().showWeight;
            if (listener!=null){
                listener.serialScaleWeight(weight,weight);
            }
        }
    }
    /**
     * 中科英泰台案称（ACS-S500）
     */
    private void OpenZhongKeScale2() {
        // The callback installed here forwards raw weights without unit-base scaling, unlike the
        // one in setSerialScaleWeightListener's ZhongKeScaleUtil.TAG branch. Both install only
        // when none exists, so whichever runs first stays.
        if (ZhongKeScaleUtil.isScaleClosed()) {
            ZhongKeScaleUtil.getInstance().openScale(SpHelpUtils.getSerialScalePort());
        }
        if (ZhongKeScaleUtil.getInstance().getListener() == null) {
            ZhongKeScaleUtil.getInstance().setListener((weight, showWeight) -> {
                this.weight=weight;
                if (this.listener!=null){
                    this.listener.serialScaleWeight(weight, weight);
                }
            });
        }
        // Pushes the current net weight straight away, so the listener has a value without waiting
        // for the next driver callback.
        if (listener!=null){
            double net = ZhongKeScaleUtil.getInstance().getNet();
            this.weight = net;
            listener.serialScaleWeight(net, net);
        }
    }
    private void OpenYiMingSwan2() {
        if (!YiMingScaleManager.getInstance().isOpen()) {
            YiMingScaleManager.getInstance().init();
        }
        // Pushes only a one-off net weight. No callback is installed here; that happens in
        // setSerialScaleWeightListener.
        if (listener!=null){
            this.weight = YiMingScaleManager.getInstance().getNet();
            LogUtils.e("一敏测试重量 0= "+this.weight);
            listener.serialScaleWeight(this.weight, this.weight);
        }
    }
    private void OpenLiangTeng() {
        if (!LiangTengSerialManager.getInstance().isOpen()) {
            LiangTengSerialManager.getInstance().initManager("/dev/" + SpHelpUtils.getSerialScalePort(), SpHelpUtils.getSerialScaleBaud());
        }
        if (LiangTengSerialManager.getInstance().getListener() == null) {
            LiangTengSerialManager.getInstance().setListener((weight, showWeight) -> {
                this.weight = weight;
                if (this.listener != null) {
                    this.listener.serialScaleWeight(weight, weight);
                }
            });
        }
    }
    /**
     * 首衡
     */
    private void OpenShouhenScale() {
        // 获取具体的ScaleModule对象
        SerialPortUtilForScale.Instance().OpenSerialPort();//首衡秤
        // activity must already be set, because its base context is used to build the module.
        final ScaleModule m_module = ScaleModule.Instance(activity .getBaseContext());
        // On every 100 ms tick, on the main thread, borad_init is called again with a fresh
        // adapter that forwards readings to the current listener. These readings do not touch the
        // cached weight field, and the ticks stop on the activity's DESTROY event.
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<Long>() {
                    @Override
                    public void onSuccess(Long response) {
                        try {
                            // 初始化称重主板
                            m_module.borad_init(new SerialScaleWeightListener(){
                                @Override
                                public void serialScaleWeight(double weight, double showWeight) {
                                if (listener !=null){
                                    listener.serialScaleWeight(weight,showWeight);
                                }
                                }
                            });
                        } catch (Exception e) {
                            // The exception is caught inside onSuccess, so the interval keeps
                            // running and a failing init can print and show the toast again on
                            // every tick.
                            e.printStackTrace();
                            ToastUtils.showMessage("首衡初始化称重主板错误！");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });

    }

    /**
     * 打开蓝牙电子秤
     */
    private void openBlueToothScale() {
        // Connects once, then reads the driver's cached values every 100 ms on the main thread
        // until the activity's DESTROY event.
        blueToothScaleUtils = BlueToothScaleUtils.getInstance();
        blueToothScaleUtils.connect();
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<Long>() {
                    @Override
                    public void onSuccess(Long response) {
                        // The field keeps the raw weight, while the listener also receives the
                        // driver's separate display weight as its second argument.
                        weight = blueToothScaleUtils.getWeight();
                        double showWeight = blueToothScaleUtils.getShowWeight();
                        if (listener != null) {
                            LogUtils.e("称重：--->>>" + blueToothScaleUtils.getWeight() + "");
                            listener.serialScaleWeight(blueToothScaleUtils.getWeight(), showWeight);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * 打开容大电子秤
     */
    private void openRongDaScale() {
        // Initialises the driver and replaces its callback every time, unlike
        // setSerialScaleWeightListener, which installs one only when none is present.
        NewRdSerialPortUtils.getInstance().init();
        NewRdSerialPortUtils.getInstance().setOnScaleDataChangeListener(weight -> {
            this.weight = weight;
            if (listener != null) {
                listener.serialScaleWeight(weight, weight);
            }
        });
    }

    /**
     * 打开智崎电子称
     */
    private void openZQScale() {
        NewZQSerialPortUtils.getInstance().init();
        NewZQSerialPortUtils.getInstance().setOnScaleDataChangeListener(weight -> {
            this.weight = weight;
            if (listener != null) {
                listener.serialScaleWeight(weight, weight);
            }
        });
    }

    /**
     * 打开伯伦斯电子秤
     */
    private void openBlsScale() {
        BlsSerialPortUtils.getInstance().init();
        BlsSerialPortUtils.getInstance().setDataReceivedListener((data, base) -> {
            // data must be a decimal string such as "1.250". Double.parseDouble throws
            // NumberFormatException on anything else and NullPointerException on null. The base
            // argument is not applied.
            weight = Double.parseDouble(data);
            if (listener != null) {
                listener.serialScaleWeight(weight, weight);
            }
        });
    }

    /**
     * 打开壹佳一电子秤
     */
    private void openOneAddOneScale() {
        // This path makes no init call; it only replaces the helper's callback.
        OneAddOneScaleHelper.getInstance().setOnScaleDataChangeListener(weight -> {
            this.weight = weight;
            if (listener != null) {
                listener.serialScaleWeight(weight, weight);
            }
        });
    }

    /**
     * 打开其他型号电子秤
     */
    private void openOtherModelScale() {
        LogUtils.d("openOtherModelScale=====》打开称串口连接");
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<Long>() {
                    @Override
                    public void onSuccess(Long response) {
                        // Here the cached field takes the display weight, while the listener
                        // receives getWeight() first and the display weight second. On the
                        // Bluetooth path the cached field takes the raw weight instead.
                        weight = serialPortUtils.getShowWeight();
                        if (listener != null) {
                            LogUtils.e("称重：--->>>" + serialPortUtils.getWeight() + "");
                            listener.serialScaleWeight(serialPortUtils.getWeight(), weight);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * 商米智能秤
     */
    private void openSunMiScale() {
        // Once this callback is set, the null check in setSerialScaleWeightListener's matching
        // branch fails, so that method will not replace it.
        SerialScaleHelper.getInstance().setOnScaleDataChangeListener(weight -> {
            this.weight = weight;
            if (listener != null) {
                listener.serialScaleWeight(weight, weight);
            }
        });
    }

}

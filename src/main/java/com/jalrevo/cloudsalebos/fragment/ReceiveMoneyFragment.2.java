package com.jalrevo.cloudsalebos.fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.aiyoyo.YoYoAIUtil;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.SerialScaleUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yoyo.yoyodata.enums.RecognitionModelEnum;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 收银
 */
public class ReceiveMoneyFragment extends BaseFragment {
    //电子秤区域
    LinearLayout llSerialScale;
    //是否稳定
    RadioButton rbStable;//是
    RadioButton rbNotStable;//否
    //重量
    TextView tvWeight;
    private boolean stable = false;
    private SerialScaleUtils serialScaleUtils;
    private boolean isLessZeroWeight = false;
    private double showPreWeight;
    private boolean isDqFragment;
    private boolean isAllowMatching;
    private TipsDialogV3 lessZeroWeightDialog;
    private int stablePreWeight;

    /**
     * 启动 电子秤 每0.1秒称一次重 称重任务
     */
    private void initTask() {
        String serialScaleModel = SpHelpUtils.getSerialScaleModel();
        // These models are not polled on a timer.
        if ("SUNMI-S2".equals(serialScaleModel)
                || "壹佳一".equals(serialScaleModel)
                || "容大".equals(serialScaleModel)
                || "七华".equals(serialScaleModel)
                || "佰伦斯".equals(serialScaleModel)
                || "七华".equals(serialScaleModel)
                || "海石".equals(serialScaleModel)
                || "一敏(Swan2)".equals(serialScaleModel)
                || "中科英泰台案称（ACS-S500）".equals(serialScaleModel)) {
            return;
        }
        //每0.1秒 称一次重
        Observable.interval(100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<Long>() {
                    @Override
                    public void onSuccess(Long response) {
                        // A tick is skipped while the scale area is hidden or before the scale has
                        // been set up.
                        if (llSerialScale.getVisibility() == View.VISIBLE && serialScaleUtils != null && tvWeight != null) {
                            double weight = serialScaleUtils.getWeight();
                            WriteErrorLogUtils.writeErrorLog(null, "initTask()", ":", TimeUtils.getCurrentDay() + "weight:" + weight);
                            // Stability means the reading exactly equals the one from the previous
                            // tick, 100 ms earlier. Any change, however small, marks the weight
                            // unstable and allows AI matching again.
                            if (weight == showPreWeight) {//前后重量一样 稳定
                                stable = true;
                            } else {
//                                    当前重量和之前不一样时，显示不稳定，并绑定变量
                                showPreWeight = weight;
                                stable = false;
//                                    不稳定时才可以匹配
                                isAllowMatching = true;
//                                    不稳定重量为0清除
                                if (weight <= 0) {
                                    // A changed reading at or below zero clears the AI match
                                    // result with an empty list.
                                    onEventAIMatching(new ArrayList<>());
                                }
                            }
                            if (isAllowMatching) {
                                if (isDqFragment) {
                                    if (stable) {//重量稳定
                                        //单位为千克时换算成克
                                        if (SpHelpUtils.getSerialScaleUnit().equals("千克")) {
                                            // The weight is converted to grams only when matching
                                            // is allowed, this is the current fragment, the
                                            // reading is stable and the unit is 千克, for example
                                            // 0.235 kg gives 235. The cast truncates. With 斤, or
                                            // when any condition fails, the previous value is
                                            // kept.
                                            stablePreWeight = (int) (weight * 1000);
                                        }
                                    }
                                }
                            }
//                                    更新稳定状态并按稳定性进行AI匹配
                            if (stable) {
                                rbStable.setChecked(true);
                                rbNotStable.setChecked(false);
                                YoYoAIUtil.getInstance(mContext);
                                // This runs on every tick, so stablePreWeight may still hold an
                                // earlier stable weight.
                                YoYoAIUtil.aiMatching(stablePreWeight, true, RecognitionModelEnum.Auto);
                            } else {
                                rbStable.setChecked(false);
                                rbNotStable.setChecked(true);
                                YoYoAIUtil.getInstance(mContext);
                                YoYoAIUtil.aiMatching(stablePreWeight, false, RecognitionModelEnum.Auto);
                            }
                            // The scale is read again here instead of reusing weight, and the
                            // display below reads it a third time.
                            double weightTemp = serialScaleUtils.getWeight();
//                            不管怎么样都更新这个
                            tvWeight.setText(serialScaleUtils.getWeight() + (SpHelpUtils.getSerialScaleUnit().equals("千克") ? "kg" : "斤"));
                            // Negative weight tips are on when the preference has never been
                            // saved.
                            boolean showWeightTips = (Boolean) SharedPreferencesUtils.get("serial_weight_tips", Boolean.valueOf(true));
                            /**
                             * 提示电子秤重量为负数
                             */
                            if (showWeightTips && weightTemp < 0) {
                                if ((lessZeroWeightDialog == null || !lessZeroWeightDialog.isShowing())) {
                                    // The dialog opens only while this flag is set, and clearing
                                    // it means one dialog per setting, even if the weight stays
                                    // negative.
                                    if (isLessZeroWeight) {
                                        isLessZeroWeight = false;
                                        lessZeroWeightDialog = new TipsDialogV3(mContext, R.mipmap.icon_wen, "消息提示", "重量为负，请归零！", 0, null);
                                        lessZeroWeightDialog.show();
                                    }
                                }
                            } else {
                                // The dialog closes once the weight is no longer negative or tips
                                // are turned off.
                                if (lessZeroWeightDialog != null && lessZeroWeightDialog.isShowing()) {
                                    lessZeroWeightDialog.dismiss();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 初始化串口秤
     */
    private void initSerialScale() {
        String unitName = SpHelpUtils.getSerialScaleModel();
        String serialScaleMethod = SpHelpUtils.getSerialScaleMethod();
        String serialScaleType = SpHelpUtils.getSerialScaleType();
        /**
         * 未设置串口类型 无操作
         */
        if (!StringUtils.isNotBlank(serialScaleType)) {
            // With no serial type, serialScaleUtils stays null and every polling tick is skipped.
            return;
        }
        /**
         * 蓝牙模式
         */
        if ("蓝牙".equals(serialScaleType)) {
            // Bluetooth mode never starts the polling task.
            serialScaleUtils = SerialScaleUtils.getInstance();
            serialScaleUtils.setActivity(mContext);
        } else {
            /**
             * 初始化设置
             */
            if (StringUtils.isNotBlank(unitName)) {
                // Polling starts only in 自动 mode and needs a model name. It is started before
                // serialScaleUtils is assigned, and the null check covers that gap.
                if ("自动".equals(serialScaleMethod)) {
                    //          自动
                    initTask();
                }
                serialScaleUtils = SerialScaleUtils.getInstance();
                serialScaleUtils.setActivity(mContext);
            }
        }
    }

    /**
     * 更新数据
     */
    private void updateData() {
        notifyClickItemChange();
        getAllStoreList();
        getMemberTypeList();
        initData();
    }


    private void registerEvent() {
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            WriteErrorLogUtils.writeErrorLog(mContext, null, "注册Event", null, "");
            EventBus.getDefault().register(this);
        }
    }

    }

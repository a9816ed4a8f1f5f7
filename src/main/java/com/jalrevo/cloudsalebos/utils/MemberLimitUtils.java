/*
 * Decides whether a member may pay by stored-value card and how much can be offset, based on the
 * member type's sale-limit settings. getLimitMoney reports through LimitMoneyCallback: directly
 * for local rules, or on the main thread after a server check. getLimitType asks the server for
 * today's purchases by one member and reports their summed price through LimitTypeCallback.
 */
package com.jalrevo.cloudsalebos.utils;

import com.blankj.utilcode.util.CollectionUtils;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.SaleLimitCheckBean;
import com.jalrevo.cloudsalebos.bean.SaleMemberDetail;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.hjq.toast.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MemberLimitUtils {



    /**
     * No flag, or any flag other than "1", allows payment of the full retail amount. With flag
     * "1", type flag "1" is checked locally and "2" is checked by the server. For other
     * combinations (another type flag, another limit type, or another multiple setting), no
     * callback is made.
     */
    public static void getLimitMoney(MemberBean memebe, MemberTypeBean typeBean, double retailmoneyt, LimitMoneyCallback callback) {
        String salelimitflag = typeBean.getSalelimitflag();
        // An empty flag means no limit, so the whole amount passes.
        if (StringUtils.isEmpty(salelimitflag)) {
            callback.onResult(true, retailmoneyt);
            return;
        }
        int salelimittype = typeBean.getSalelimittype();
        double salelimitamt = typeBean.getSalelimitamt();
        double salelimitset = typeBean.getSalelimitset();
        if (salelimitflag.equals("1")) {
            String salelimittypeflag = typeBean.getSalelimittypeflag();
            if (StringUtils.isEquals(salelimittypeflag, "1")) {
                // 1类指定金额
                if (retailmoneyt < salelimitamt) {
                    // 消费金额小于限制的金额
                    Toaster.show("已限制最低消费【" + salelimitamt + "】元才能使用储值卡付款!");
                    // A total below the minimum is refused with an amount of 0, and a toast
                    // explains why.
                    callback.onResult(false, 0);
                    return;
                } else {
                    if (salelimittype == 1) {
                        // Fixed amount: setting "0" offsets salelimitset once, and "1" offsets it
                        // for each full multiple of the threshold.
                        String salelimitmult = typeBean.getSalelimitmult();
                        if (StringUtils.isEquals(salelimitmult, "0")) {
                            // 0-1次
                            callback.onResult(true, salelimitset);
                            return;
                        } else if (StringUtils.isEquals(salelimitmult, "1")) {
                            // Example: retail 250, threshold 100, set 10 gives 2 × 10 = 20.
                            double calculateDiscount = calculateDiscount(retailmoneyt, salelimitamt, salelimitset);
                            // 1抵消金额的整数倍
                            callback.onResult(true, calculateDiscount);
                            return;
                        }
                    } else if (salelimittype == 2) {
                        // Percentage of the threshold, not of the retail total. For example,
                        // threshold 200 with set 5 gives 200 × 0.05 = 10.
                        if (retailmoneyt >= salelimitamt) {
                            // 2百分比
                            Double discount = CalcUtils.divideV2(salelimitset, 100D);
                            callback.onResult(true, CalcUtils.multiplyV2(salelimitamt, discount));
                            return;
                        }
                    }
                }
            } else if (StringUtils.isEquals(salelimittypeflag, "2")) {
                // 2类由服务端校验
                RetrofitApi.getApi()
                        .getSaleLimitCheck(memebe.getVipid(), typeBean.getSalelimitset(), typeBean.getSalelimittype(), retailmoneyt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ByCloudObserver<SaleLimitCheckBean>() {
                            @Override
                            public void onSuccess(SaleLimitCheckBean response) {
                                if (response != null) {
                                    if (response.getRetcode() == 0) {
                                        // 允许抵消
                                        callback.onResult(true, salelimitset);
                                    } else {
                                        ToastUtils.showMessage(response.getRetmsg());
                                        callback.onResult(false, 0);
                                    }
                                } else {
                                    // A null response is treated like a network failure: it is
                                    // refused with the limit message.
                                    ToastUtils.showMessage("会员卡消费上限为:" + salelimitamt + "元");
                                    callback.onResult(false, 0);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                ToastUtils.showMessage("会员卡消费上限为:" + salelimitamt + "元");
                                callback.onResult(false, 0);
                            }
                        });

            }
        } else {
            callback.onResult(true, retailmoneyt);
        }
    }

    /**
     * The quotient is cut toward zero by the int cast, e.g. 199/100 counts once. A zero threshold
     * yields Infinity, which the cast clamps to Integer.MAX_VALUE.
     */
    public static double calculateDiscount(double retailmoneyt, double salelimitamt, double salelimitset) {
        double integerPart = (int) (retailmoneyt / salelimitamt);
        return integerPart * salelimitset;
    }

    /**
     * The query covers today from 00:00:00 to 23:59:59 on the device clock. Both ends are
     * formatted from separate currentTimeMillis calls.
     */
    public static void getLimitType(String vipno, MemberLimitUtils.LimitTypeCallback callback) {
        String startTime = TimeUtils.getTimeByFormat(System.currentTimeMillis(), "yyyy-MM-dd") +" 00:00:00";
        String endTime = TimeUtils.getTimeByFormat(System.currentTimeMillis(), "yyyy-MM-dd 23:59:59");
        // 查当天的消费记录，汇总该会员的消费金额
        RetrofitApi
                .getApi()
                .getSaleVipDetailList(startTime, endTime, vipno, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<RootDataBean<SaleMemberDetail>>() {
                    @Override
                    public void onSuccess(RootDataBean<SaleMemberDetail> response) {
                        if (response != null && response.getRetcode() == 0) {
                            // Assumes data is present whenever retcode is 0.
                            List<SaleMemberDetail.ListDTO> list = response.getData().getList();
                            double retailMoney = 0;
                            if (CollectionUtils.isNotEmpty(list)) {
                                for (SaleMemberDetail.ListDTO dto : list) {
                                    // CalcUtils.add does the summing; an empty or null list
                                    // reports 0.
                                    retailMoney = CalcUtils.add(retailMoney, dto.getRrprice());
                                }
                            }
                            callback.onLimitTypeReceived(retailMoney);
                        } else {
                            callback.onError(new Exception("获取会员限制类型失败"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onError(t);
                    }
                });
    }

    public interface LimitTypeCallback {
        /**
         * The argument is today's summed purchase price, not a type code.
         */
        void onLimitTypeReceived(double moneyType);
        void onError(Throwable t);
    }

    public interface LimitMoneyCallback {
        /**
         * flag tells whether stored-value payment is allowed; money is the amount that can be
         * offset, and 0 when refused.
         */
        void onResult(boolean flag, double money);
    }
}

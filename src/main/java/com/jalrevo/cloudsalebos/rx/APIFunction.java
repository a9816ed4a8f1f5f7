package com.jalrevo.cloudsalebos.rx;

import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 外卖平台接口，地址取设置 takeout_url(见 SpHelpUtils.getTakeoutHost)。
 * data 为 VtoTakeoutBean 的 JSON：本店外卖账号、密码和平台。
 */
public interface APIFunction {

    /**
     * 一个平台的外卖订单
     */
    @FormUrlEncoded
    @POST("takeout/order/getAll")
    Observable<RootDataListBean<TackoutOrderBean>> getOrderGetAll(@Field("data") String data);

    /**
     * 处理订单，应答的 data 为处理后的订单
     *
     * @param action confirm 接单、refuse 不接单、cancel 取消、delivery 配送、reply 回复催单、agree 同意退单、disagree 不同意退单
     */
    @FormUrlEncoded
    @POST("takeout/order/operate")
    Observable<RootDataBean<TackoutOrderBean>> orderOperate(@Field("data") String data, @Field("orderid") String orderid,
                                                            @Field("action") String action);
}

package com.jalrevo.cloudsalebos.rx;

import com.jalrevo.cloudsalebos.bean.AdjustmentBean;
import com.jalrevo.cloudsalebos.bean.GouCouponInfoBean;
import com.jalrevo.cloudsalebos.bean.PrepareBeanV2;
import com.jalrevo.cloudsalebos.bean.BreakageBean;
import com.jalrevo.cloudsalebos.bean.CnProductRepertory;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.MemberExtraBean;
import com.jalrevo.cloudsalebos.bean.NotCareResultBean;
import com.jalrevo.cloudsalebos.bean.PurchaseBean;
import com.jalrevo.cloudsalebos.bean.RepertoryLeakProductBean;
import com.jalrevo.cloudsalebos.bean.ResourceViceCardListBean;
import com.jalrevo.cloudsalebos.bean.RootBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.RootDataList_1Bean;
import com.jalrevo.cloudsalebos.bean.SaleLimitCheckBean;
import com.jalrevo.cloudsalebos.bean.SaleMemberDetail;
import com.jalrevo.cloudsalebos.bean.StockColorBean;
import com.jalrevo.cloudsalebos.bean.StoreRootBean;
import com.jalrevo.cloudsalebos.bean.StoreStorageBean;
import com.jalrevo.cloudsalebos.bean.UpdateLogBean;
import com.jalrevo.cloudsalebos.bean.UploadPicBean;
import com.jalrevo.cloudsalebos.bean.VersionBean;
import com.jalrevo.cloudsalebos.bean.VipDepositBean;
import com.jalrevo.cloudsalebos.bean.VipRechargeGiveBean;
import com.jalrevo.cloudsalebos.bean.VipRuleBean;
import com.jalrevo.cloudsalebos.bean.YunPictureBean;
import com.jalrevo.cloudsalebos.bean.VipTakeBean;
import com.jalrevo.cloudsalebos.entity.ColorSizeBean;
import com.jalrevo.cloudsalebos.entity.LimitSaleBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.MoreBarcoBean;
import com.jalrevo.cloudsalebos.entity.OneProductMoreCodeBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductSizeTable;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionSendBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.entity.SupplierBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.entity.VipTypeBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 云端接口。令牌由 RetrofitApi 的拦截器放进请求头 token。
 * 基础资料表统一走 YzmSvr/android/table：table 表名，time 上次下载时间（空为全部），
 * page 页号（从 1 起），size 每页条数（0 为不分页）。
 */
public interface ApiService {

    /**
     * 登录
     *
     * @param account 商户号（用手机号登录时为空）
     * @param mobile  手机号或用户编码
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/login")
    Observable<ResponseBody> login(@Field("account") String account, @Field("mobile") String mobile,
                                   @Field("password") String password);

    /**
     * 检查新版本，data 只含比 versioncode 新的版本
     */
    @GET("YzmSvr/android/version")
    Observable<RootDataListBean<VersionBean>> checkVersion(@Query("versioncode") String versioncode, @Query("appid") String appid,
                                                           @Query("clienttype") String clienttype, @Query("flag") String flag);

    /**
     * 商品表 t_bi_product
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<ProductBean>> getProductTable(@Query("table") String table, @Query("time") String time,
                                                              @Query("page") int page, @Query("size") int size);

    /**
     * 商品组合/包装表 t_bi_product_size
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<ProductSizeTable>> getProductSizeList(@Query("table") String table, @Query("page") int page,
                                                                      @Query("size") int size);

    /**
     * 一品多码条码表 t_bi_product_barcode
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<MoreBarcoBean>> getMoreBarcodeList(@Query("table") String table, @Query("page") int page,
                                                                   @Query("size") int size);

    /**
     * 商品分类表 t_bi_product_type
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<ProductTypeBean>> getProductTypeTable(@Query("table") String table, @Query("time") String time,
                                                                      @Query("page") int page, @Query("size") int size);

    /**
     * 支付方式表 t_bi_payway
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<PayWayBean>> getPayWayTable(@Query("table") String table, @Query("time") String time,
                                                            @Query("page") int page, @Query("size") int size);

    /**
     * 用户表 t_sys_user
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<SysUserBean>> getSysUserTable(@Query("table") String table, @Query("time") String time,
                                                              @Query("page") int page, @Query("size") int size);

    /**
     * 门店表 t_bi_store
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<StoreBean>> getStoreTable(@Query("table") String table, @Query("time") String time,
                                                          @Query("page") int page, @Query("size") int size);

    /**
     * 会员类型表 t_bi_vip_type
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<MemberTypeBean>> getMemberTypeTable(@Query("table") String table, @Query("time") String time,
                                                                    @Query("page") int page, @Query("size") int size);

    /**
     * 颜色尺码表 t_bi_colorsize
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<ColorSizeBean>> getColorSizeTable(@Query("table") String table, @Query("time") String time,
                                                                  @Query("page") int page, @Query("size") int size);

    /**
     * 一品多码表 t_bi_product_morecode
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<OneProductMoreCodeBean>> getOneProductMoreCodeTable(@Query("table") String table, @Query("time") String time,
                                                                                    @Query("page") int page, @Query("size") int size);

    /**
     * 门店可用会员类型表 t_bi_vip_type_store
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<VipTypeBean>> getVipTypeTable(@Query("table") String table, @Query("time") String time,
                                                              @Query("page") int page, @Query("size") int size);

    /**
     * 按分类生成一个未用过的商品条码，data 为条码
     */
    @GET("YzmSvr/android/product/barcode")
    Observable<ResponseBody> getBarcode(@Query("typeid") String typeid);

    /**
     * 生成一个未用过的计重/计份 PLU 码，data 为条码
     */
    @GET("YzmSvr/android/product/plucode")
    Observable<ResponseBody> getPluCode();

    /**
     * 生成一个未用过的商品编码
     *
     * @param classes 1 商品分类 2 经营类别
     * @param id      分类id
     */
    @GET("YzmSvr/android/product/code")
    Observable<ResponseBody> getCode(@Query("classes") String classes, @Query("id") String id);

    /**
     * 给会员手机发一条短信（会员支付短信验证），content 为短信内容
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/vip/sms")
    Observable<com.jalrevo.cloudsalebos.bean.RootBean> sendVipSms(@Field("mobile") String mobile, @Field("content") String content);

    // ---------------------------------------------------------------- 收银、促销、库存

    /**
     * 促销主表 t_mp_pt_master
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<PromotionBean>> getAllProductPromotionList(@Query("table") String table, @Query("time") String time,
                                                                         @Query("page") int page, @Query("size") int size);

    /**
     * 促销明细表 t_mp_pt_detail
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<PromotionDetailBean>> getAllProductPromotionDetailList(@Query("table") String table, @Query("time") String time,
                                                                                     @Query("page") int page, @Query("size") int size);

    /**
     * 促销赠品表 t_mp_pt_free
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<PromotionSendBean>> getPromotionSendList(@Query("table") String table, @Query("time") String time,
                                                                       @Query("page") int page, @Query("size") int size);

    /**
     * 促销适用门店表 t_mp_pt_store：sbillid 单号，sid 门店("0" 为全部门店)，billflag 单据类别("CX" 促销)
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<PromotionStoreBean>> getPromotionStoreTable(@Query("table") String table, @Query("time") String time,
                                                                          @Query("page") int page, @Query("size") int size);

    /**
     * 会员扩展资料设置表 t_vip_info_more_set
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<MemberExtraBean>> getvipInfoMore(@Query("table") String table, @Query("time") String time,
                                                               @Query("page") int page, @Query("size") int size);

    /**
     * 上传收银流水，json 为 SaleLocalBean 列表(主表、明细、支付方式)，云端按 saleid 去重保存
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/uploadSaleFlow")
    Observable<ResponseBody> uploadSaleFlow(@Field("data") String json);

    /**
     * 查商品库存不足：buycodes 为 [{productid, cscode, qty}] 的 json，data 按同样顺序回每个商品的可用库存 {productid, qty}
     *
     * @param langType 1 普通版 2 颜色尺码版
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/searchRepertoryLeak")
    Observable<RootDataListBean<RepertoryLeakProductBean>> searchRepertoryLeak(@Field("langtype") String langType, @Field("shopid") String shopId,
                                                                             @Field("buycodes") String buycodes);

    /**
     * 查库存(商品查询、颜色尺码)：json 为查询条件 map(productid、sql 等)
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getProductRepertory")
    Observable<RootDataListBean<StockColorBean>> getProductRepertory(@Field("data") String json);

    /**
     * 某商品在各门店的库存
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getStoreStorage")
    Observable<RootDataListBean<StoreStorageBean>> getStoreStorage(@Field("productid") String productId);

    /**
     * 限购商品的可售数量：json 为 LimitSaleBean 列表，data 回每个限购商品还能买的数量
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getPromotionLimitSale")
    Observable<RootDataListBean<LimitSaleBean>> getPromotionLimitSale(@Field("vipid") String vipid, @Field("data") String json);

    /**
     * 挂单监控上传：json 为 TablesVOBean 列表(t_sale_monitor_master、t_sale_monitor_detail)
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/updatePendingOrder")
    Observable<RootDataBean<Object>> updatePendingOrder(@Field("data") String json);

    /**
     * 优惠券核销，json 为 [{couponnum, amt, billno}]
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/couponVerify")
    Observable<RootDataBean<Object>> couponVerify(@Field("data") String json);

    /**
     * 修改商品售价
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/updateProductSalePrice")
    Observable<NotCareResultBean> updateProductSalePrice(@Field("productid") String productId, @Field("sellprice") String sellPrice);

    /**
     * 修改门店基础参数(如 HandInputTare 手动去皮)
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/setBasicParam")
    Observable<ResponseBody> setBasicParam(@Field("code") String code, @Field("type") String type, @Field("value") String value,
                                           @Field("memo") String memo);

    /**
     * 门店列表，fields 为要的字段
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getAllStore")
    Observable<StoreRootBean> getAllStore(@Field("fields") String fields);

    /**
     * 全部版本的更新说明
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getGetAllVer")
    Observable<UpdateLogBean> getGetAllVer(@Field("appid") String appid, @Field("clienttype") String clienttype);

    /**
     * 新增或修改商品(商品资料页)
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/newAddProduct")
    Observable<RootDataBean> newAddProduct(@Field("id") Long id, @Field("productid") String productid, @Field("home") String home,
                                           @Field("barcode") String barcode, @Field("brandname") String brandname, @Field("typename") String typename,
                                           @Field("selltype") int selltype, @Field("deducttype") int deducttype, @Field("deductvalue") String deductvalue,
                                           @Field("vendorname") String vendorname, @Field("inprice") double inprice, @Field("mprice1") double mprice1,
                                           @Field("mprice2") double mprice2, @Field("mprice3") double mprice3, @Field("minsellprice") double minsellprice,
                                           @Field("batchqty") double batchqty, @Field("pfprice1") double pfprice1, @Field("pfprice2") double pfprice2,
                                           @Field("pfprice3") double pfprice3, @Field("pricetype") int pricetype, @Field("name") String name,
                                           @Field("qty") double qty, @Field("sellprice") double sellprice, @Field("code") String code,
                                           @Field("psprice") double psprice, @Field("unit") String unit, @Field("size") String size,
                                           @Field("changepriceflag") int changepriceflag, @Field("dscflag") int dscflag, @Field("presentflag") int presentflag,
                                           @Field("sellflag") int sellflag, @Field("stockflag") int stockflag, @Field("promotionflag") int promotionflag,
                                           @Field("typeid") String typeid, @Field("memo1") String memo1, @Field("memo2") String memo2,
                                           @Field("memo3") String memo3, @Field("itemtype") int itemtype, @Field("vendorid") String vendorid,
                                           @Field("colorsizeflag") int colorsizeflag, @Field("itemstatus") int itemstatus, @Field("colorgroupid") String colorgroupid,
                                           @Field("sizegroupid") String sizegroupid, @Field("initstorage") double initstorage, @Field("status") String status,
                                           @Field("imageurl") String imageurl, @Field("appversion") String appVersion, @Field("clienttype") String clienttype,
                                           @Field("validday") int validday, @Field("maxstock") double maxstock, @Field("minstock") double minstock,
                                           @Field("grossrate") String grossrate, @Field("pointflag") int pointflag, @Field("snflag") String snflag,
                                           @Field("packpage") String packpage, @Field("codes") String codes, @Field("sizedata") String sizedata,
                                           @Field("zhxx") String zhxx, @Field("tjdbxx") String tjdbxx, @Field("ylsz") String ylsz,
                                           @Field("labelflag") String labelflag, @Field("custorderqtymax") String custorderqtymax,
                                           @Field("vippointflag") String vipPointflag, @Field("shopapplyqtymax") String shopapplyqtymax,
                                           @Field("pointbase") String pointbase, @Field("point") String point, @Field("intaxrate") String intaxrate,
                                           @Field("outtaxrate") String outtaxrate);

    // ---------------------------------------------------------------- 会员

    /**
     * 按卡号、手机号、会员id 查会员(刷卡、微信会员码)
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getAllMemberList")
    Observable<RootDataListBean<MemberBean>> getAllMemberList(@Field("key") String key);

    /**
     * 会员列表模糊查询
     *
     * @param type 1 按卡号/手机号/姓名
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/searchVipCardList")
    Observable<RootDataListBean<MemberBean>> searchVipCardList(@Field("key") String key, @Field("page") int page, @Field("size") int size,
                                                             @Field("type") int type);

    /**
     * 充值前查会员
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/queryMemberForRecharge")
    Observable<RootDataList_1Bean<MemberBean>> queryMemberForRecharge(@Field("key") String key);

    /**
     * 发卡，json 为会员资料
     *
     * @param sellPrice 卡费
     * @param skAmt     实收卡费
     * @param jscardid  介绍人会员id
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/addVip")
    Observable<RootDataBean<MemberBean>> addVip(@Field("data") String json, @Field("saleid") String saleid, @Field("salename") String salename,
                                               @Field("payid") String payid, @Field("payname") String payname, @Field("sellprice") String sellPrice,
                                               @Field("skamt") String skAmt, @Field("jscardid") String jscardid);

    /**
     * 修改会员资料，json 为会员资料
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/modifyVip")
    Observable<RootDataBean<Object>> modifyVip(@Field("data") String json);

    /**
     * 会员作废
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/invalid")
    Observable<RootDataBean<Object>> invalid(@Field("vipid") String vipid, @Field("vipno") String vipno);

    /**
     * 会员挂失
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/lost")
    Observable<RootDataBean<Object>> lost(@Field("vipid") String vipid, @Field("vipno") String vipno);

    /**
     * 会员解挂
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/unlost")
    Observable<RootDataBean<Object>> unlost(@Field("vipid") String vipid, @Field("vipno") String vipno);

    /**
     * 会员充值(type 3)，data 回充值后的会员
     *
     * @param addmoney  充值金额
     * @param sendmoney 赠送金额
     * @param oldmoney  充值前余额
     * @param addpoint  赠送积分
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/vipAdd")
    Observable<RootDataBean<MemberBean>> vipAdd(@Field("type") String type, @Field("vipid") String vipid, @Field("vipno") String vipno,
                                               @Field("payid") String payid, @Field("payname") String payname, @Field("addmoney") String addmoney,
                                               @Field("sendmoney") String sendmoney, @Field("oldmoney") String oldmoney, @Field("billno") String billno,
                                               @Field("addpoint") String addpoint, @Field("memo") String memo, @Field("cashid") String cashid,
                                               @Field("cashman") String cashman);

    /**
     * 全部充值赠送规则
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/queryVipruleAll")
    Observable<RootDataBean<VipRuleBean>> queryVipruleAll(@Field("sort") String sort, @Field("order") String order, @Field("page") String page,
                                                         @Field("size") String size);

    /**
     * 按会员类型、门店和充值金额取充值赠送
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/queryVipruleV2")
    Observable<RootDataBean<VipRechargeGiveBean>> queryVipruleV2(@Field("typeid") String typeid, @Field("sid") String sid,
                                                                @Field("ruleid") String ruleid, @Field("money") String money);

    /**
     * 会员卡支付：json 为 VipCardPaySeverBean 列表，queryresultid 用于之后查询扣款结果
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/vipCardPay")
    Observable<RootBean> vipCardPay(@Field("saleid") String saleid, @Field("salename") String salename, @Field("memo") String memo,
                                    @Field("billno") String billno, @Field("data") String json, @Field("queryresultid") String queryresultid);

    /**
     * 查询一次会员卡支付的结果
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/vipCardPayVerify")
    Observable<RootBean> vipCardPayVerify(@Field("queryresultid") String queryresultid);

    /**
     * 会员卡扣款(单张卡)
     *
     * @param oldmoney 扣款前余额
     * @param point    本单积分
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/payMember")
    Observable<NotCareResultBean> payMember(@Field("vipid") String vipid, @Field("vipno") String vipno, @Field("payid") String payid,
                                            @Field("payname") String payname, @Field("payamt") String payamt, @Field("oldmoney") String oldmoney,
                                            @Field("billno") String billno, @Field("point") String point);

    /**
     * 退货退回会员卡：json 为 VipCardPaySeverBean 列表(金额为负)，data 回退款后的会员
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/vipCardPayForReturn")
    Observable<RootDataListBean<MemberBean>> vipCardPayForReturn(@Field("saleid") String saleid, @Field("salename") String salename,
                                                                @Field("memo") String memo, @Field("billno") String billno, @Field("data") String json);

    /**
     * 一卡通扣款或退款(金额为负时退款)
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/cardPay")
    Observable<RootDataBean<Object>> cardPay(@Field("vipid") String vipid, @Field("vipno") String vipno, @Field("payid") String payid,
                                             @Field("payname") String payname, @Field("payamt") String payamt, @Field("saleid") String saleid,
                                             @Field("salename") String salename, @Field("billno") String billno, @Field("token") String token);

    /**
     * 一卡通是否可用
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getOnceCardStatus")
    Observable<RootDataBean<Object>> getOnceCardStatus(@Field("token") String token);

    /**
     * 撤销团购券核销
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/cancelPrepare")
    Observable<RootDataBean<Object>> cancelPrepare(@Field("saleid") String saleid, @Field("businesstype") String businesstype,
                                                  @Field("memo") String memo);

    /**
     * 积分抵现(积分为负时退回积分)
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/exchangeMoneyWithPoint")
    Observable<NotCareResultBean> exchangeMoneyWithPoint(@Field("vipid") String vipid, @Field("vipno") String vipno, @Field("point") String point);

    /**
     * 会员挂账(金额为负时退回挂账)
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/vipOverMoney")
    Observable<NotCareResultBean> vipOverMoney(@Field("vipid") String vipid, @Field("vipno") String vipno, @Field("payid") String payid,
                                               @Field("payname") String payname, @Field("payamt") String payamt, @Field("oldamt") String oldamt,
                                               @Field("billno") String billno);

    /**
     * 会员消费限额由云端校验
     *
     * @param salelimitset  限额
     * @param salelimittype 限额周期
     * @param retailmoney   本单金额
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getSaleLimitCheck")
    Observable<SaleLimitCheckBean> getSaleLimitCheck(@Field("vipid") String vipid, @Field("salelimitset") double salelimitset,
                                                     @Field("salelimittype") int salelimittype, @Field("retailmoney") double retailmoney);

    /**
     * 会员某段时间的消费记录
     *
     * @param billflag 2 销售
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getSaleVipDetailList")
    Observable<RootDataBean<SaleMemberDetail>> getSaleVipDetailList(@Field("starttime") String startTime, @Field("endtime") String endTime,
                                                                   @Field("vipno") String vipno, @Field("billflag") int billflag);

    /**
     * 移动支付成功后上传小票图片（PNG 的 base64），按单号和交易号保存
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/sale/receiptimage")
    Observable<com.jalrevo.cloudsalebos.bean.RootBean> uploadReceiptImage(@Field("saleid") String saleid, @Field("payid") String payid,
                                                                          @Field("tradeno") String tradeno, @Field("amt") String amt,
                                                                          @Field("image") String image);

    // ---------------------------------------------------------------- 商品资料

    /**
     * 供应商表 t_bi_supplier
     */
    @GET("YzmSvr/android/table")
    Observable<RootDataListBean<SupplierBean>> getSupplierTable(@Query("table") String table, @Query("time") String time,
                                                                @Query("page") int page, @Query("size") int size);

    /**
     * 按条码查商品条码库(新建商品时带出品名、规格等)。sign 为 md5(条码 + timestamp)，spidkey 为 md5(spid)；
     * data 为条码库回的文本(callback 非空时包在 callback(...) 里)
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getProductInfoByCode")
    Observable<CnProductRepertory> getProductInfoByCode(@Field("spid") String spid, @Field("type") String type, @Field("code") String code,
                                                        @Field("spidkey") String spidkey, @Field("sign") String sign,
                                                        @Field("timestamp") String timestamp, @Field("callback") String callback,
                                                        @Field("from") String from);

    /**
     * 上传商品图片(表单字段 file)，data.imgurl 为图片的相对路径
     */
    @Multipart
    @POST("YzmSvr/android/uploadPic")
    Observable<RootDataBean<UploadPicBean>> uploadPic(@Part MultipartBody.Part file);

    /**
     * 云图片库：条码或品名含 key 的图片，page 从 1 起
     */
    @GET("YzmSvr/android/yunimg")
    Observable<RootDataBean<YunPictureBean>> getYunImg(@Query("page") int page, @Query("size") int size, @Query("key") String key);

    // ---------------------------------------------------------------- 业务单据查询

    /**
     * 采购单(kind purchase)、采购退货单(kind purchasereturn)：制单时间在 starttime~endtime 内的单据，带明细。
     * createid 制单人、status 审核状态(0 未审核 1 已审核)、sid 门店、billno 单号，空为不限
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/stockbill/list")
    Observable<RootDataBean<PurchaseBean>> getPurchaseBills(@Field("kind") String kind, @Field("starttime") String startTime,
                                                            @Field("endtime") String endTime, @Field("createid") String createId,
                                                            @Field("status") String status, @Field("sid") String sid,
                                                            @Field("billno") String billno);

    /**
     * 库存调整单(kind adjustment)，条件同上
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/stockbill/list")
    Observable<RootDataBean<AdjustmentBean>> getAdjustmentBills(@Field("kind") String kind, @Field("starttime") String startTime,
                                                                @Field("endtime") String endTime, @Field("createid") String createId,
                                                                @Field("status") String status);

    /**
     * 溢值报损单(kind breakage)，条件同上
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/stockbill/list")
    Observable<RootDataBean<BreakageBean>> getBreakageBills(@Field("kind") String kind, @Field("starttime") String startTime,
                                                            @Field("endtime") String endTime, @Field("createid") String createId,
                                                            @Field("status") String status);

    /**
     * 删除未审核的单据
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/stockbill/delete")
    Observable<NotCareResultBean> deleteStockBill(@Field("kind") String kind, @Field("billno") String billno);

    /**
     * 审核单据，checkname 审核人
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/stockbill/check")
    Observable<NotCareResultBean> checkStockBill(@Field("kind") String kind, @Field("billno") String billno, @Field("checkname") String checkName);

    /**
     * 已审核的采购单/退货单结款
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/stockbill/pay")
    Observable<NotCareResultBean> payStockBill(@Field("kind") String kind, @Field("billno") String billno);

    /**
     * 标签打印可导入的单据：ordertype 1 采购单，制单时间在 starttime~endtime 内，status、sid、billno 空为不限；每张带明细
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/label/orderlist")
    Observable<RootDataListBean<com.jalrevo.cloudsalebos.label.bean.PrintOrderBean>> getLabelOrderList(@Field("ordertype") int orderType,
                                                                                                    @Field("starttime") String startTime, @Field("endtime") String endTime,
                                                                                                    @Field("status") String status, @Field("sid") String sid,
                                                                                                    @Field("billno") String billno);

    /**
     * 团购券查询：search 为券码，businesstype 0 抖音、1 美团、3 快手
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getDyCoupunInfo")
    Observable<RootDataBean<GouCouponInfoBean>> getDyCoupunInfo(@Field("search") String search, @Field("businesstype") String businesstype);

    /**
     * 团购券预核销：记在 saleid 这一单上，productprice 为核销金额；整单退货时 cancelPrepare 撤销
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/prepare")
    Observable<RootDataBean<PrepareBeanV2>> prepare(@Field("verify_token") String verify_token, @Field("order_id") String order_id,
                                                    @Field("certificates") String certificates, @Field("marketcode") String marketcode,
                                                    @Field("marketname") String marketname, @Field("dytype") String dytype,
                                                    @Field("productprice") String productprice, @Field("businesstype") String businesstype,
                                                    @Field("num") String num, @Field("saleid") String saleid);

    /**
     * 挂失会员补卡/换卡：会员移到新卡号上并恢复正常；data 为补卡后的会员
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/reissueCard")
    Observable<RootDataBean<MemberBean>> reissueCard(@Field("vipid") String vipid, @Field("vipno") String vipno,
                                                     @Field("newvipno") String newvipno);

    /**
     * 会员退卡：退款金额从储卡余额扣出，卡收回为未发卡；data 为退卡后的会员
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/returnVipCard")
    Observable<RootDataBean<MemberBean>> returnVipCard(@Field("vipid") String vipid, @Field("vipno") String vipno,
                                                       @Field("payid") String payid, @Field("payname") String payname,
                                                       @Field("refundamt") String refundamt, @Field("cashid") String cashid,
                                                       @Field("cashman") String cashman);

    /**
     * 会员积分处理：point 为增加的积分(负数扣减)；data 为处理后的会员
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/changeVipPoint")
    Observable<RootDataBean<MemberBean>> changeVipPoint(@Field("vipid") String vipid, @Field("vipno") String vipno,
                                                        @Field("point") String point, @Field("cashid") String cashid,
                                                        @Field("cashman") String cashman);

    /**
     * 会员一种寄存商品的存取记录
     *
     * @param type 1 存货 2 取货
     * @param sid  门店
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getVipTakeSaveList")
    Observable<RootDataListBean<VipTakeBean>> getVipTakeSaveList(@Field("vipid") String vipid, @Field("productid") String productid,
                                                                 @Field("type") String type, @Field("starttime") String starttime,
                                                                 @Field("endtime") String endtime, @Field("sid") String sid,
                                                                 @Field("page") int page, @Field("size") int size);

    /**
     * 会员寄存的商品(寄存数、已取数)
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getVipDepositList")
    Observable<RootDataListBean<VipDepositBean>> getVipDepositList(@Field("vipid") String vipid);

    /**
     * 会员取货：data 为 [{productid, sid, qty}]，任一超出剩余数量时整单不取
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/vipPickup")
    Observable<RootDataBean<Object>> vipPickup(@Field("vipid") String vipid, @Field("vipno") String vipno,
                                               @Field("data") String json, @Field("cashid") String cashid,
                                               @Field("cashman") String cashman);

    /**
     * 会员的副卡
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/getViceCardList")
    Observable<ResourceViceCardListBean> getViceCardList(@Field("vipid") String vipid);

    /**
     * 把会员 vicevipid 绑为会员 vipid 的副卡
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/bindViceCard")
    Observable<RootDataBean<Object>> bindViceCard(@Field("vipid") String vipid, @Field("vicevipid") String vicevipid);

    /**
     * 解绑副卡：vicevipids 逗号分隔
     */
    @FormUrlEncoded
    @POST("YzmSvr/android/unbindViceCard")
    Observable<RootDataBean<Object>> unbindViceCard(@Field("vipid") String vipid, @Field("vicevipids") String vicevipids);
}

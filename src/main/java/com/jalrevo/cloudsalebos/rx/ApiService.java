package com.jalrevo.cloudsalebos.rx;

import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.VersionBean;
import com.jalrevo.cloudsalebos.entity.ColorSizeBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.MoreBarcoBean;
import com.jalrevo.cloudsalebos.entity.OneProductMoreCodeBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductSizeTable;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.entity.VipTypeBean;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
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
}

/*
 * Records sale-monitor entries for bills in the local database and uploads them to the server.
 * inseartData turns a hung bill's stored JSON product list into one master row plus one detail row
 * per product, all sharing a generated monitor id, then calls updateSaleMonitor. inseartDataV2
 * builds the same rows from a product list, totals the amount itself, and stores them without
 * uploading. updateSaleMonitor sends every stored master and detail row as two named tables and,
 * on a successful reply, writes them back with appupdateflag 1. Ids come from getMainId: a
 * timestamp, the last two characters of the user code and three random characters.
 */
package com.jalrevo.cloudsalebos.utils;

import com.alibaba.fastjson.JSON;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.SaleMonitorDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleMonitorDetailBeanBuilder;
import com.jalrevo.cloudsalebos.bean.SaleMonitorMasterBean;
import com.jalrevo.cloudsalebos.bean.SaleMonitorMasterBeanBuilder;
import com.jalrevo.cloudsalebos.bean.TablesVOBean;
import com.jalrevo.cloudsalebos.db.SaleMonitorDetailDaoHelper;
import com.jalrevo.cloudsalebos.db.SaleMonitorMasterDaoHelper;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SaleMonitorUtils {


    /**
     * volatile makes the double-checked locking in getInstance safe: no thread can see a reference
     * to a half-built instance.
     */
    private static volatile SaleMonitorUtils instance;

    private SaleMonitorUtils() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both passed the outer one from each creating an instance.
     */
    public static SaleMonitorUtils getInstance() {
        if (instance == null) {
            synchronized (SaleMonitorUtils.class) {
                if (instance == null) {
                    instance = new SaleMonitorUtils();
                }
            }
        }
        return instance;
    }

    public void inseartData(BaseActivity activity, HangBillsBean hangBillsBean, int opertype) {

        // The anonymous TypeToken subclass keeps the generic type, so Gson builds ProductBean
        // elements rather than maps.
        List<ProductBean> productBeanList = new Gson().fromJson(hangBillsBean.getJson(), new TypeToken<List<ProductBean>>() {
        }.getType());

        //订单号
        String saleMonitorId = getMainId(SpHelpUtils.getUserCode());
        //小票号
        String saleid = BillUtils.getSaleId();
        // Integer.parseInt throws NumberFormatException for non-numeric store ids, before anything
        // is inserted. An empty amount string becomes 0; otherwise it is parsed, so "12.50" gives
        // 12.5.
        SaleMonitorMasterBean saleMonitorMasterBean = SaleMonitorMasterBeanBuilder.aSaleMonitorMasterBean()
                .withSpid(Integer.parseInt(SpHelpUtils.getCurrentStoreSpId()))
                .withSid(Integer.parseInt(SpHelpUtils.getCurrentStoreSid()))
                .withMonitorid(saleMonitorId)
                .withSaleid(saleid)
                .withBillno(hangBillsBean.getBillId())
                .withBilldate(hangBillsBean.getCreateTime())
                .withCashid(SpHelpUtils.getCurrentUserId())
                .withCashname(SpHelpUtils.getCurrentUserName())
                .withOpertype(opertype)
                .withAmt(StringUtils.isEmpty(hangBillsBean.getAmt()) ? new Double(0) : new Double(hangBillsBean.getAmt()))
                .withMachno(SpHelpUtils.getCurrentMachNo())
                .withUpflag(0)
                .withCreatetime(DateUtils.getCurrentDate())
                .withUpdatetime(DateUtils.getCurrentDate())
                .build();


        // The master row is written first, with upflag 0; the details follow in one batch.
        SaleMonitorMasterDaoHelper.insertOne(saleMonitorMasterBean);

        List<SaleMonitorDetailBean> detailBeanList = new ArrayList<>();
        for (int k = 0; k < productBeanList.size(); k++) {
            ProductBean productBean = productBeanList.get(k);
            // One detail per product with the same monitor id and sale id as the master; a null
            // rate is recorded as a discount of 100.
            SaleMonitorDetailBean detailBean = SaleMonitorDetailBeanBuilder.aSaleMonitorDetailBean()
                    .withSpid(Integer.parseInt(SpHelpUtils.getCurrentStoreSpId()))
                    .withSid(Integer.parseInt(SpHelpUtils.getCurrentStoreSid()))
                    .withMonitorid(saleMonitorId)
                    .withSaleid(saleid)
                    .withProductid(productBean.getProductid())
                    .withProductcode(productBean.getBarcode())
                    .withProductname(productBean.getName())
                    .withQty(productBean.getQty())
                    .withSellprice(productBean.getSellprice())
                    .withRrprice(productBean.getUnitPrice())
                    .withRramt(productBean.getFinalPrice())
                    .withDiscount(productBean.getRate() == null ? 100d : new Double(productBean.getRate()))
                    .build();

            detailBeanList.add(detailBean);
        }

        SaleMonitorDetailDaoHelper.insertMore(detailBeanList);
        // getInstance returns this same singleton; the upload covers every stored row, not just
        // the ones inserted here.
        getInstance().updateSaleMonitor(activity);
    }

    /**
     * Differs from inseartData: the sale id is empty on master and details, the bill number is the
     * next bill number, the bill date is now, the amount is computed here, and nothing is
     * uploaded.
     */
    public void inseartDataV2(BaseActivity activity, List<ProductBean> productBeanList, int opertype) {

        //订单号
        String saleMonitorId = getMainId(SpHelpUtils.getUserCode());
        //小票号
        String saleid = BillUtils.getNextBillNo();
        List<SaleMonitorDetailBean> detailBeanList = new ArrayList<>();
        // Starts at 0 and adds each product's final price through CalcUtils.add2; an empty list
        // stores a master with amount 0 and no details.
        Double amt = 0d;
        for (int k = 0; k < productBeanList.size(); k++) {
            ProductBean productBean = productBeanList.get(k);
            SaleMonitorDetailBean detailBean = SaleMonitorDetailBeanBuilder.aSaleMonitorDetailBean()
                    .withSpid(Integer.parseInt(SpHelpUtils.getCurrentStoreSpId()))
                    .withSid(Integer.parseInt(SpHelpUtils.getCurrentStoreSid()))
                    .withMonitorid(saleMonitorId)
                    .withSaleid("")
                    .withProductid(productBean.getProductid())
                    .withProductcode(productBean.getBarcode())
                    .withProductname(productBean.getName())
                    .withQty(productBean.getQty())
                    .withSellprice(productBean.getSellprice())
                    .withRrprice(productBean.getUnitPrice())
                    .withRramt(productBean.getFinalPrice())
                    .withDiscount(productBean.getRate() == null ? 100d : new Double(productBean.getRate()))
                    .build();

            detailBeanList.add(detailBean);
            amt = CalcUtils.add2(amt, productBean.getFinalPrice());

        }
        SaleMonitorMasterBean saleMonitorMasterBean = SaleMonitorMasterBeanBuilder.aSaleMonitorMasterBean()
                .withSpid(Integer.parseInt(SpHelpUtils.getCurrentStoreSpId()))
                .withSid(Integer.parseInt(SpHelpUtils.getCurrentStoreSid()))
                .withMonitorid(saleMonitorId)
                .withSaleid("")
                .withBillno(saleid)
                .withBilldate(DateUtils.getCurrentDate())
                .withCashid(SpHelpUtils.getCurrentUserId())
                .withCashname(SpHelpUtils.getCurrentUserName())
                .withOpertype(opertype)
                .withAmt(amt)
                .withMachno(SpHelpUtils.getCurrentMachNo())
                .withUpflag(0)
                .withCreatetime(DateUtils.getCurrentDateFormat("yyyy-MM-dd HH:mm:ss"))
                .withUpdatetime(DateUtils.getCurrentDateFormat("yyyy-MM-dd HH:mm:ss"))
                .build();


        SaleMonitorMasterDaoHelper.insertOne(saleMonitorMasterBean);


        // Rows stay local with upflag 0 until a later updateSaleMonitor call sends them.
        SaleMonitorDetailDaoHelper.insertMore(detailBeanList);
    }


    public void updateSaleMonitor(BaseActivity activity) {

        // Every stored row is loaded, so each call resends everything in both tables, including
        // rows already uploaded.
        List<SaleMonitorMasterBean> saleMonitorMasterBeanList = SaleMonitorMasterDaoHelper.queryAll();
        List<SaleMonitorDetailBean> saleMonitorDetailBeanList = SaleMonitorDetailDaoHelper.queryAll();

        TablesVOBean<SaleMonitorMasterBean> saleMonitorMasterBeanTablesVOBean = new TablesVOBean<>();


        // The flag is set only on the in-memory objects; it reaches the database only through
        // updateMore in onSuccess.
        for (int k = 0; k < saleMonitorMasterBeanList.size(); k++) {
            SaleMonitorMasterBean saleMonitorMasterBean = saleMonitorMasterBeanList.get(k);
            saleMonitorMasterBean.setAppupdateflag(1);
        }

        for (int k = 0; k < saleMonitorDetailBeanList.size(); k++) {
            SaleMonitorDetailBean saleMonitorDetailBean = saleMonitorDetailBeanList.get(k);
            saleMonitorDetailBean.setAppupdateflag(1);
        }


        // Table names tell the server which table each batch belongs to.
        saleMonitorMasterBeanTablesVOBean.setTablename("t_sale_monitor_master");
        saleMonitorMasterBeanTablesVOBean.setData(saleMonitorMasterBeanList);

        TablesVOBean<SaleMonitorDetailBean> saleMonitorDetailBeanTablesVOBean = new TablesVOBean<>();
        saleMonitorDetailBeanTablesVOBean.setTablename("t_sale_monitor_detail");
        saleMonitorDetailBeanTablesVOBean.setData(saleMonitorDetailBeanList);

        List<TablesVOBean> tablesVOBeanList = new ArrayList<>();
        tablesVOBeanList.add(saleMonitorMasterBeanTablesVOBean);
        tablesVOBeanList.add(saleMonitorDetailBeanTablesVOBean);


        // fastjson serializes the two-table list into one string body. The stream is bound to the
        // activity until DESTROY, so if the activity is destroyed before a reply, no write-back
        // happens.
        RetrofitApi.getApi().updatePendingOrder(JSON.toJSONString(tablesVOBeanList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<Object>>() {
                    @Override
                    public void onSuccess(RootDataBean<Object> rootDataBean) {
                        // Success needs retcode 0 and non-null data; any other reply leaves local
                        // flags unchanged.
                        if (rootDataBean != null && rootDataBean.getRetcode() == 0 && rootDataBean.getData() != null) {
                            JSON.toJSONString(rootDataBean.getData());
                            // 上传成功后更新本地表
                            SaleMonitorMasterDaoHelper.updateMore(saleMonitorMasterBeanList);
                            SaleMonitorDetailDaoHelper.updateMore(saleMonitorDetailBeanList);
                        }


                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Nothing changes locally on failure, so the rows are sent again on the
                        // next call.
                        ToastUtils.showMessage("挂单保存报错！后：" + e.getMessage());
                        WriteErrorLogUtils.writeErrorLog(e, "", "", "SaleMonitorUtils报错");
                    }
                });


    }


    /**
     * Result is the 14-digit yyyyMMddHHmmss time, two user-code characters and three random
     * characters, 19 in all. User code "7" pads to "000007" and gives "07"; "123" gives "23". An
     * empty code returns null.
     */
    public static String getMainId(String ygid) {
        String output = null;
        if (StringUtils.isEmpty(ygid)) {
            return output;
        }

        String s = "00000" + ygid;
        // The five-zero pad guarantees at least two characters, so single-character codes get a
        // leading zero.
        String ygid2 = s.substring(s.length() - 2);
        String date = DateUtils.getCurrentDateFormat("yyyyMMddHHmmss");
        String sjyw = getSjyw(3);

        output = date + ygid2 + sjyw;

        return output;
    }

    /**
     * 生成nI位随机数字字母
     *
     * @param nI 位数
     * @return 随机字符串
     */
    public static String getSjyw(int nI) {
        // 62 possible characters: 26 upper-case letters, 26 lower-case letters and 10 digits. nI
        // of 0 returns an empty string, and a negative nI throws NegativeArraySizeException at the
        // array allocation.
        char[] ch = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890".toCharArray();
        //组成随机码的字符：大小写字母+数字
        char[] c = new char[nI];
        // A new Random on each call; three characters give 62^3 = 238,328 suffixes to tell apart
        // ids made in the same second for the same user-code ending.
        Random random = new Random();

        String output = "";
        for (int i = 0; i < nI; i++) {
            c[i] = ch[random.nextInt(ch.length)];
            output += c[i];
        }
        return output;
    }
}

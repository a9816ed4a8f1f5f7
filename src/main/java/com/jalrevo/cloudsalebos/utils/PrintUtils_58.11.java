package com.jalrevo.cloudsalebos.utils;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.AdjustmentBean;
import com.jalrevo.cloudsalebos.bean.AdjustmentInfoBeam;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.Date;
import java.util.List;

public class PrintUtils_58{

    /**
     * Prints a stock adjustment slip. A null listBean stops with a toast before any printer is
     * opened. A null itemBeans still prints the slip, just with no item rows.
     */
    public static void printTZ(AdjustmentBean.ListBean listBean, List<AdjustmentInfoBeam> itemBeans) {
        if (listBean == null) {
            ToastUtils.showMessage("打印数据为空");
            return;
        }
        String printtype = SpHelpUtils.getPrintType();
        Pointer hPrinter = Pointer.NULL;
        // Only "1" (USB) and "2" (Bluetooth) open a printer. Any other type leaves the handle
        // NULL, which ends in the init-error toast.
        switch (printtype) {
            case "1":
                hPrinter = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                hPrinter = InitPrintUtil.getBTInstance();
                break;
            default:
                break;
        }
        if (hPrinter != Pointer.NULL){
            LogUtils.e("普通打印进入成功");
            // Printers named "群索" get none of the reset, encoding, bold or scale commands. The
            // same check guards the matching reset after the title.
            if (!"群索".equals(SpHelpUtils.getPrinterName())){
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(hPrinter);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(hPrinter);//设置当前打印机编码为多字节编码
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(hPrinter,0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(hPrinter,1);//设置加重
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(hPrinter,0,1);//设置为放大
            }
            printHead(hPrinter);
            String head = "调整单";
            // The centring padding is computed from this one-character string at width 16, not
            // from the full title that gets printed.
            head = head.substring(0,1);
            String tempStr = getSpaceInfo(head,16);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString(tempStr +"调整单"+"\r\n"));
            // Scale and bold go back to normal here so that only the title prints enlarged.
            if (!"群索".equals(SpHelpUtils.getPrinterName())){
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(hPrinter,0,0);//设置回正常
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(hPrinter,0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(hPrinter,0);//取消加重
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("\r\n"));
            Date date = new Date();
            String datetime = date.toLocaleString();
            printTitleInfo(hPrinter);

            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("业务单号:"+listBean.getBillno()+"\r\n"));
            String billType = "";
            // Only bill types 1 to 4 have a label. Any other value prints an empty type after
            // "单据类型:".
            sw:switch (listBean.getBilltype()) {
                case 1:
                    billType = "报损";
                    break sw;
                case 2:
                    billType = "领用";
                    break sw;
                case 3:
                    billType = "库存调整";
                    break sw;
                case 4:
                    billType = "其它出入库";
                    break sw;
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("单据类型:"+billType+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("门店:"+SpHelpUtils.getCurrentStoreName()+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("制单人:"+listBean.getCreatename()+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("制单日期:"+listBean.getCreatetime()+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("品名/条码        现库存  调整数量\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("--------------------------------"+"\r\n"));
            if (itemBeans != null) {
                for (int i = 0; i < itemBeans.size(); i++) {
                    AdjustmentInfoBeam itemBean = itemBeans.get(i);
                    double stockqty = itemBean.getStockqty();
                    double modifyqty = itemBean.getModifyqty();
                    String barcode = itemBean.getBarcode();
                    String space1 = getSpaceInfo(barcode,17);
                    String space2 = getSpaceInfo(stockqty+"",8);
                    String space3 = getSpaceInfo(stockqty+"",9);
                    // Each item takes two printed lines: index, name and unit first, then barcode,
                    // stock and adjusted quantity under the column header above.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString((i+1)+". "+itemBean.getName()+"("+itemBean.getUnit()+")\n"+itemBean.getBarcode()+space2+space2+space2+itemBean.getStockqty()+space3+itemBean.getModifyqty()+"\r\n"));
                }
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("--------------------------------"+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("打印人:"+SharedPreferencesUtils.get("handler_name", "")+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("打印日期:"+ TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd_HH_mm_ss)+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("--------------------------------"+"\r\n"));
            printFootInfo(hPrinter);
            // Blank lines after the footer advance the paper before the closing beep.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(hPrinter, 3, 300);
        }else {
            LogUtils.e("普通打印进入失败");
            ToastUtils.showMessage("打印机初始化错误！");
        }
    }


    /**
     * Returns "Print failed" without querying when print_result is 0. Query codes not listed below
     * also leave it as "Print failed".
     */
    public String checkPrintStatus(Pointer hPrinter,int print_result) {
        String status = "Print failed";
        if (print_result != 0) {
            // Blocks this thread while the printer is queried, with 30000 passed as the wait
            // limit.
            int query_flag = printerlibs_caysnpos.INSTANCE.CaysnPos_QueryPrintResult(hPrinter, 30000);
            switch (query_flag) {
                case -1: {
                    status = "Port closed";
                }
                break;
                case -2: {
                    status = "Write failed";
                }
                break;
                case -3: {
                    status = "Read failed";
                }
                break;
                case -102: {
                    status = "Printer offline";
                }
                break;
                case 0: {
                    status = "Print success";
                }
                break;
                case -103: {
                    status = "No paper";
                }
                break;
            }
        }
        return status;
    }

    /**
     * 打印销售单
     */
    public static void printXYSellFlow(BaseActivity activity, String billno, String billid, String tableno, String billMoney, String getMoney, String returnMoney, String wipezeroMoney, String saleFlag, MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways, String memo, String disAmount,boolean practiceSaleFlag) {
        // Printing runs on the IO scheduler so the main thread is not blocked. The result is
        // delivered on the main thread.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            setPrintInfoForSellFlow(billno, billid, tableno, saleDetailBeans, billMoney, returnMoney, wipezeroMoney, getMoney, memberBean, saleFlag, payways, memo, disAmount, practiceSaleFlag);
            // "1" is emitted only after setPrintInfoForSellFlow returns. An exception from it
            // reaches onFailure instead.
            emitter.onNext("1");
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.e("打印成功");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtils.e("打印失败");
                    }
                });
    }


}

/*
 * Holds one sale's data together with an activity reference, four printer-related helpers of
 * different types and a boolean flag, all in one mutable object. The constructor fills all nine
 * fields at once, and each field then has a plain getter and setter. Nothing is checked, copied or
 * derived, so any object field can hold null, and each getter returns exactly what was last
 * stored.
 */
package com.jalrevo.cloudsalebos.entity;

import OnePlusOneAndroidSDK.Printer.PosPrinter;

import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.utils.JiaYiPrintUtils;
import com.jalrevo.cloudsalebos.utils.LianDiPrintUtil;
import com.jalrevo.cloudsalebos.utils.SunMiS2PrintUtils;

import java.util.List;

public class PrintTaskParams {
    /**
     * While this object is reachable, the activity it references stays reachable too.
     */
    private BaseActivity activity;
    private SaleFlowBean saleFlowBean;
    private SaleLocalBean localBean;
    /**
     * Stored by reference, so later changes made through the caller's list or through
     * getMasterList are seen by every holder of this object.
     */
    private List<SaleMasterBean> masterList;
    /**
     * Four printer-related fields of distinct types are kept side by side. The class never picks
     * one of them, so a caller reads whichever it needs through that field's own getter.
     */
    private JiaYiPrintUtils printUtils;
    private PosPrinter mposprinter;
    private LianDiPrintUtil printUtil;
    private SunMiS2PrintUtils utils;
    /**
     * Primitive, so it is never null; its value comes only from the constructor or
     * setPracticeSaleFlag.
     */
    private boolean practiceSaleFlag;

    /**
     * Every parameter has a different type, so a call with arguments in the wrong order fails to
     * compile instead of storing a value in the wrong field.
     */
    public PrintTaskParams(BaseActivity activity, SaleFlowBean saleFlowBean, SaleLocalBean localBean,
                           List<SaleMasterBean> masterList, JiaYiPrintUtils printUtils, PosPrinter mposprinter,
                           LianDiPrintUtil printUtil, SunMiS2PrintUtils utils, boolean practiceSaleFlag) {
        this.activity = activity;
        this.saleFlowBean = saleFlowBean;
        this.localBean = localBean;
        this.masterList = masterList;
        this.printUtils = printUtils;
        this.mposprinter = mposprinter;
        this.printUtil = printUtil;
        this.utils = utils;
        this.practiceSaleFlag = practiceSaleFlag;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public SaleFlowBean getSaleFlowBean() {
        return saleFlowBean;
    }

    public void setSaleFlowBean(SaleFlowBean saleFlowBean) {
        this.saleFlowBean = saleFlowBean;
    }

    public SaleLocalBean getLocalBean() {
        return localBean;
    }

    public void setLocalBean(SaleLocalBean localBean) {
        this.localBean = localBean;
    }

    public List<SaleMasterBean> getMasterList() {
        return masterList;
    }

    /**
     * Replaces the stored reference without copying, so the new list is shared with whoever passed
     * it in.
     */
    public void setMasterList(List<SaleMasterBean> masterList) {
        this.masterList = masterList;
    }

    public JiaYiPrintUtils getPrintUtils() {
        return printUtils;
    }

    public void setPrintUtils(JiaYiPrintUtils printUtils) {
        this.printUtils = printUtils;
    }

    public PosPrinter getMposprinter() {
        return mposprinter;
    }

    public void setMposprinter(PosPrinter mposprinter) {
        this.mposprinter = mposprinter;
    }

    public LianDiPrintUtil getPrintUtil() {
        return printUtil;
    }

    public void setPrintUtil(LianDiPrintUtil printUtil) {
        this.printUtil = printUtil;
    }

    public SunMiS2PrintUtils getUtils() {
        return utils;
    }

    public void setUtils(SunMiS2PrintUtils utils) {
        this.utils = utils;
    }

    public boolean isPracticeSaleFlag() {
        return practiceSaleFlag;
    }

    public void setPracticeSaleFlag(boolean practiceSaleFlag) {
        this.practiceSaleFlag = practiceSaleFlag;
    }
}

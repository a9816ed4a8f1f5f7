/*
 * Pairs a list of BankListBean with a list of MpPtItem so that both can be passed or returned as
 * one object.
 */
package com.jalrevo.cloudsalebos.bean;

import com.jalrevo.cloudsalebos.entity.BankListBean;
import com.jalrevo.cloudsalebos.entity.MpPtItem;

import java.util.List;

public class TableZip3Bean {
    private List<BankListBean> tasteTypeBeans1;
    private List<MpPtItem> mpPtItemList;

    /**
     * The only constructor requires both lists; either may be null, and each is stored by
     * reference, so later changes to the caller's lists show through the getters.
     */
    public TableZip3Bean(List<BankListBean> tasteTypeBeans1, List<MpPtItem> mpPtItemList) {
        this.tasteTypeBeans1 = tasteTypeBeans1;
        this.mpPtItemList = mpPtItemList;
    }

    public List<BankListBean> getTasteTypeBeans1() {
        return tasteTypeBeans1;
    }

    public void setTasteTypeBeans1(List<BankListBean> tasteTypeBeans1) {
        this.tasteTypeBeans1 = tasteTypeBeans1;
    }

    public List<MpPtItem> getMpPtItemList() {
        return mpPtItemList;
    }

    public void setMpPtItemList(List<MpPtItem> mpPtItemList) {
        this.mpPtItemList = mpPtItemList;
    }
}

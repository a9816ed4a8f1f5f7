/*
 * Holds a productId and vendorId pair with an optional productName in public fields.
 */
package com.jalrevo.cloudsalebos.bean;

import com.jalrevo.cloudsalebos.base.BaseBean;

public class UsbVPidBean extends BaseBean<UsbVPidBean> {

    public int productId;
    public int vendorId;
    public String productName;


    /**
     * Leaves productName null; the no-argument constructor also leaves both ids at 0.
     */
    public UsbVPidBean(int productId, int vendorId) {
        this.productId = productId;
        this.vendorId = vendorId;
    }

    public UsbVPidBean() {
    }

}

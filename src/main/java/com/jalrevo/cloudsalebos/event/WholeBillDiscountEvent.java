/*
 * Event carrying the new whole-bill discount as a double fixed at construction. Unlike most events
 * it does not extend BaseEvent.
 */
package com.jalrevo.cloudsalebos.event;

/**
 * 整单折扣改变(100 为不打折)
 */
public class WholeBillDiscountEvent {

    private double discount;

    public WholeBillDiscountEvent(double discount) {
        this.discount = discount;
    }

    public double getDiscount() {
        return discount;
    }
}

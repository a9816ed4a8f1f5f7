// Stand-in for com.qhscale.data.WeightV2 (七华 QH scale SDK, not served on Maven Central): one reading,
// net weight and tare in kg; recycle clears it.
package com.qhscale.data;

import java.math.BigDecimal;

public class WeightV2 {

    private BigDecimal weight;
    private BigDecimal tare;

    public WeightV2(BigDecimal weight, BigDecimal tare) {
        this.weight = weight;
        this.tare = tare;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public BigDecimal getTare() {
        return tare;
    }

    public void recycle() {
        weight = BigDecimal.ZERO;
        tare = BigDecimal.ZERO;
    }
}

// Stand-in for com.qhscale.data.QHADCallback (七华 QH scale SDK, not served on Maven Central).
package com.qhscale.data;

public interface QHADCallback {

    void onWeightUpdate(WeightV2 weightV2, boolean isStable, boolean isTared, boolean isZero);

    void onCalibrationSwitchEvent();
}

/*
 * Receives tare, stability and zero state changes, plus each weight reading with its net weight
 * text, from a scale.
 */
package com.jalrevo.cloudsalebos.utils.sale;

import com.qhscale.data.WeightV2;

/**
 * 七华秤状态与重量回调
 */
public interface ScaleCallback {

    void onTaredStateChanged(boolean isTared);

    void onStableStateChanged(boolean isStable);

    void onZeroStateChanged(boolean isZero);

    /**
     * @param weightV2  秤的读数，回调返回后即被回收
     * @param netWeight 净重文本
     */
    void onWeightUpdate(WeightV2 weightV2, String netWeight);
}

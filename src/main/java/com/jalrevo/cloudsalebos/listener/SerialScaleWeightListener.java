/*
 * Passes two separate doubles, so the pricing weight and the shown weight can differ.
 */
package com.jalrevo.cloudsalebos.listener;

/**
 * 电子秤重量回调：weight 计价重量，showWeight 显示重量
 */
public interface SerialScaleWeightListener {

    void serialScaleWeight(double weight, double showWeight);
}

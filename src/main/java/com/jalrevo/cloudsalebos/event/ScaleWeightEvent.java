/*
 * Event carrying one scale reading fixed at construction: the net weight pNet as a double and
 * stable, true once the reading has settled.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 电子秤读数：净重和是否稳定
 */
public class ScaleWeightEvent extends BaseEvent {

    private double pNet;
    private boolean stable;

    public ScaleWeightEvent(double pNet, boolean stable) {
        this.pNet = pNet;
        this.stable = stable;
    }

    public double getpNet() {
        return pNet;
    }

    public boolean getStable() {
        return stable;
    }
}

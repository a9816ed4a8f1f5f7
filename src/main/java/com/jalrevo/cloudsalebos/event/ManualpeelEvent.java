/*
 * Event carrying the new manual tare switch state as a boolean. It is fixed at construction and
 * read with isManualPeel.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 手动去皮开关改变
 */
public class ManualpeelEvent extends BaseEvent {

    private boolean manualPeel;

    public ManualpeelEvent(boolean manualPeel) {
        this.manualPeel = manualPeel;
    }

    public boolean isManualPeel() {
        return manualPeel;
    }
}

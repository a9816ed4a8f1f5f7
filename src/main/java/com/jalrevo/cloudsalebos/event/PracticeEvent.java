/*
 * Event carrying whether practice cashiering is now on, as a boolean fixed at construction and
 * read with isPracticeFlag.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 练习收银模式切换
 */
public class PracticeEvent extends BaseEvent {

    private boolean practiceFlag;

    public PracticeEvent(boolean practiceFlag) {
        this.practiceFlag = practiceFlag;
    }

    public boolean isPracticeFlag() {
        return practiceFlag;
    }
}

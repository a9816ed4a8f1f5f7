/*
 * Event whose only field, source, tells subscribers which page started detection. It is fixed at
 * construction.
 */
package com.jalrevo.cloudsalebos.event;

import com.jalrevo.cloudsalebos.base.BaseEvent;

/**
 * 人脸识别完成：source 0 收银页发起，1 会员页发起
 */
public class FaceDetectCompleteEvent extends BaseEvent {

    private int source;

    public FaceDetectCompleteEvent(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}

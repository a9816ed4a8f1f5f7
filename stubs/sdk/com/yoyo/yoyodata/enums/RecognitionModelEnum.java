// Stand-in for com.yoyo.yoyodata.enums.RecognitionModelEnum (yoyo AI-scale SDK, not served on Maven
// Central): how a recognition is started.
package com.yoyo.yoyodata.enums;

public enum RecognitionModelEnum {
    // 重量变化时自动识别
    Auto,
    // 手动要求重新识别
    Forcibly
}

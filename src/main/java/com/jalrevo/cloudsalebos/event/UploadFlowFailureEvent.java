package com.jalrevo.cloudsalebos.event;

/**
 * 流水上传失败
 */
public class UploadFlowFailureEvent {
}

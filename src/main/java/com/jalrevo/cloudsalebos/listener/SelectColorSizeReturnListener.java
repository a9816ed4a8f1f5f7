/*
 * Receives a single ColorSizeBean; implementers need a null check before using it.
 */
package com.jalrevo.cloudsalebos.listener;

import com.jalrevo.cloudsalebos.entity.ColorSizeBean;

/**
 * 选择颜色尺码回调，取消时为 null
 */
public interface SelectColorSizeReturnListener {

    void colorSize(ColorSizeBean bean);
}

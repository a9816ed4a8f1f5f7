package com.jalrevo.cloudsalebos.listener;

/**
 * 商品行“更多”点击回调：参数依次为被点的 TextView 和 ProductBean
 */
public interface ClickMemoListener {

    void returnBack(Object... bean);

    void cancel();
}

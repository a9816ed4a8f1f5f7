/*
 * Holds the fixed option texts for the goods form and the mapping between stored codes and type
 * names. The dropdown lists are wrapped as unmodifiable. The two goods-type maps are filled once
 * in the static block, numbering the names from 1 in array order.
 */
package com.jalrevo.cloudsalebos.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品资料页各下拉项的文字。列表的下标就是保存的值：计价方式、销售类型、提成类型存"下标+1"，
 * 商品状态存下标本身；商品类型按名称和编码互查。
 */
public class GoodsMode {

    /** 计价方式，pricetype = 下标 + 1 */
    public static final List<String> LIST_PRICING_MANNER = Collections.unmodifiableList(Arrays.asList(
            "普通", "计重", "计份", "称重计件", "多价格", "待定价", "多价格计重"));
    /** 计价方式下拉里可选的几种 */
    public static final List<String> LIST_PRICING_MANNER2 = LIST_PRICING_MANNER.subList(0, 3);

    /** 销售类型，selltype = 下标 + 1 */
    public static final List<String> LIST_SELL_TYPE = Collections.unmodifiableList(Arrays.asList("经销", "代销", "联营"));

    /** 提成类型，deducttype = 下标 + 1 */
    public static final List<String> LIST_DEDUCT_TYPE = Collections.unmodifiableList(Arrays.asList("不提成", "按比例提成", "按金额提成"));
    /** 提成类型下拉 */
    public static final List<String> LIST_DEDUCT_TYPE_1 = LIST_DEDUCT_TYPE;

    /** 商品状态，itemstatus = 下标(2 淘汰的商品收银不留) */
    public static final List<String> LIST_GOODS_STATUS = Collections.unmodifiableList(Arrays.asList("新品", "正常", "淘汰"));

    /** 商品类型，第一项为新商品的默认类型 */
    public static final List<String> LIST_GOODS_TYPE_2 = Collections.unmodifiableList(Arrays.asList(
            "普通商品", "组合商品", "自动组合商品", "拆分商品", "自动拆分商品", "多规格商品", "特价打包商品"));
    /** 快速建档能建包装单位时的商品类型 */
    public static final List<String> LIST_GOODS_TYPE_2_2 = Collections.unmodifiableList(Arrays.asList(
            "普通商品", "组合商品", "自动组合商品", "拆分商品", "自动拆分商品", "包装单位", "多规格商品", "特价打包商品"));
    /** 不能建包装单位时的商品类型 */
    public static final List<String> LIST_GOODS_TYPE_1_1 = LIST_GOODS_TYPE_2;

    /** 商品类型名称 -> itemtype */
    public static final Map<String, Integer> MAP_GOODS_TYPE_V1 = new HashMap<>();
    /** itemtype -> 商品类型名称 */
    public static final Map<Integer, String> MAP_GOODS_TYPE_V2 = new HashMap<>();

    static {
        // This array has the same order as LIST_GOODS_TYPE_2_2, including 包装单位, so every name in
        // either type dropdown has a code. A dropdown position is not the code, though: 多规格商品 sits
        // at index 5 in LIST_GOODS_TYPE_2 but maps to 7 here, so look codes up by name through
        // MAP_GOODS_TYPE_V1.
        String[] names = {"普通商品", "组合商品", "自动组合商品", "拆分商品", "自动拆分商品", "包装单位", "多规格商品", "特价打包商品"};
        for (int i = 0; i < names.length; i++) {
            // Both puts use the same i + 1, which keeps V1 and V2 exact inverses; for example,
            // 包装单位 maps to 6 and 6 maps back to 包装单位.
            MAP_GOODS_TYPE_V1.put(names[i], i + 1);
            MAP_GOODS_TYPE_V2.put(i + 1, names[i]);
        }
    }
}

/*
 * Lays out print-style table data for fixed-width printing, where each character counts as width 1
 * and characters in the CJK ranges of isChineseCharacter count as width 2. groupByParea gathers
 * every area-2 entry into one synthetic group entry. tableAutoLine turns each table row into one
 * or more output lines. Any value wider than its field's text length wraps over extra lines sized
 * by getLongStrPlies and cut by strSub, and cooktext goes on a line of its own. calculateLength,
 * strSub and getPositionBySubtract share the same width measure, so every cut lands on whole
 * characters.
 */
package com.jalrevo.cloudsalebos.utils;

import com.blankj.utilcode.util.CollectionUtils;
import com.jalrevo.cloudsalebos.bean.PrintStyleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintStyleTableUtils {

    /**
     * Returns the result of groupByParea unchanged; no other filtering is applied.
     */
    public  static List<PrintStyleBean.DetaillistDTO> getFilterList(List<PrintStyleBean.DetaillistDTO> list){
        //按组归并
        List<PrintStyleBean.DetaillistDTO> groupList = groupByParea(list);
        return groupList;
    }

    /**
     * 分组
     */
    public static List<PrintStyleBean.DetaillistDTO> groupByParea(List<PrintStyleBean.DetaillistDTO> dataList) {
        // Entries of other areas keep their order in newList, and area-2 entries keep their order
        // inside the group.
        List<PrintStyleBean.DetaillistDTO> newList = new  ArrayList<>();
        List<PrintStyleBean.DetaillistDTO> parea2List = new  ArrayList<>();
        int insetIndex = 0;
        int fontSize = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getParea() == 2){
                if (parea2List.isEmpty()){
                    // insetIndex is the count of non-area-2 entries seen before the first area-2
                    // entry, so the group takes that entry's place; fontSize is copied from that
                    // first entry only.
                    insetIndex = newList.size();
                    fontSize = dataList.get(i).getFonttype();
                }
                parea2List.add(dataList.get(i));
            }else{
                newList.add(dataList.get(i));
            }
        }
        // The group entry is inserted even when no area-2 entry exists; it then holds an empty
        // list and font type 0, and goes to index 0. Example: areas [1, 2, 1, 2] as A, B, C, D
        // give [A, group{B, D}, C].
        PrintStyleBean.DetaillistDTO detaillistDTO = new PrintStyleBean.DetaillistDTO();
        detaillistDTO.setParea(2);
        detaillistDTO.setTitle("比较特殊的，注意");
        detaillistDTO.setParea2List(parea2List);
        detaillistDTO.setFonttype(fontSize);
        newList.add(insetIndex,detaillistDTO);
        return newList;

    }


   /**
    * Returns null when either list is empty. Each field keeps its own column, a row produces as
    * many lines as its tallest field needs, and all rows' lines are concatenated in row order.
    */
   public static List<Map<String, String>> tableAutoLine(List<Map<String, Object>> tableData, List<PrintStyleBean.DetaillistDTO> detaillistDTOList) {
        if (CollectionUtils.isEmpty(detaillistDTOList) || CollectionUtils.isEmpty(tableData)) {
            return null;
        }
        PrintStyleBean.DetaillistDTO cookTextBean = new PrintStyleBean.DetaillistDTO();
       List<PrintStyleBean.DetaillistDTO> filterList = new ArrayList<>();
        //每个字段的默认空值
       Map<String,String> deafultMap = new HashMap<>();
        // cooktext is left out of the columns and handled after the other fields; every other
        // field gets an empty default so that added wrap lines carry all columns.
        for (int j = 0; j < detaillistDTOList.size(); j++) {
            PrintStyleBean.DetaillistDTO detaillistDTO = detaillistDTOList.get(j);
           if (!StringUtils.isEquals(detaillistDTO.getField(),"cooktext")){
               filterList.add(detaillistDTO);
               deafultMap.put(detaillistDTO.getField(),"");
           }
        }
       List<Map<String, String>> newTableMapList = new ArrayList<>();
        for (int i = 0; i < tableData.size(); i++) {
            List<Map<String, String>> itemList = new ArrayList<>();
            Map<String, Object> oldMap = tableData.get(i);
            for (int j = 0; j < filterList.size(); j++) {
                PrintStyleBean.DetaillistDTO detaillistDTO = filterList.get(j);
                // An empty decimal setting is read as 0 places; a non-numeric one makes
                // Integer.parseInt throw.
                String value = TickSetStyleViewUtils.StrPriceByObject(oldMap.get(detaillistDTO.getField()),Integer.parseInt(StringUtils.isEmpty(detaillistDTO.getDecimal())?"0":detaillistDTO.getDecimal()));
                int valueLen = calculateLength(value);
                int settingLen = detaillistDTO.getTextlength();
                // A value that fits goes on the row's first line, which is created without
                // defaults if no earlier field has created it.
                if (settingLen >= valueLen) {
                    if (itemList.size() == 0) {
                        Map<String, String> itemMap = new HashMap<>();
                        itemMap.put(detaillistDTO.getField(), value);
                        itemList.add(itemMap);
                    } else {
                        Map<String, String> itemMap = itemList.get(0);
                        itemMap.put(detaillistDTO.getField(), value);
                    }
                } else {
                    //查找需要占用多少行
                    int plies = getLongStrPlies(value, settingLen);
                    for (int k = 0; k < plies; k++) {
                        //如果itemList中还没有这一行则插入一个默认的空map
                        if (itemList.size() < (k + 1)) {
                            // Copying deafultMap means a line added for a long field shows blanks,
                            // not missing keys, for the shorter fields.
                            Map<String, String> itemMap = new HashMap<>(deafultMap);
                            itemList.add(itemMap);
                        }
                        //如果剩余值的长度不超过设置的长度则直接赋值
                        if (calculateLength(value) <= settingLen) {
                            itemList.get(k).put(detaillistDTO.getField(), value);
                        } else {
                            int valueLenNew = calculateLength(value);
                            // Cutting the excess width off the back leaves the front part that
                            // fits; a wide character straddling the limit is removed whole, so the
                            // line may be one narrower than settingLen.
                            String subStr = strSub(value, false, valueLenNew - settingLen);
                            itemList.get(k).put(detaillistDTO.getField(), subStr);

                        }
                        // The placed text is dropped from the front of the remainder by its char
                        // count, so the next line continues where this one stopped.
                        value = value.substring(itemList.get(k).get(detaillistDTO.getField()).length());
                    }

                }
            }
          // cooktext is formatted with 0 decimals and, when not empty, appended as a separate line
          // after all of this row's wrap lines.
          String cookText = TickSetStyleViewUtils.StrPriceByObject(oldMap.get("cooktext"),0);
          if (StringUtils.isNotEmpty(cookText)){
              Map<String, String> cookTextMap = new HashMap<>();
              cookTextMap.put("cooktext", cookText);
              itemList.add(cookTextMap);
          }
          newTableMapList.addAll(itemList);
        }
        return newTableMapList;
    }
    public static int getLongStrPlies(String strtmp, int gradation) {
        if (StringUtils.isEmpty(strtmp)) {
            return 0;
        }
        int count = 0;
        int sum = 0;
        int feet = 1;
        while (count < strtmp.length()) {
            char words = strtmp.charAt(count);
            int width;
            if (isChineseCharacter(words)) {
                sum = sum + 2;
                width = 2;
            } else {
                sum++;
                width = 1;
            }
            if (sum > gradation) {
                feet++;
                sum = width;
            }
            count++;
        }
        return feet;
    }

    /**
     *
     * @param name 需要截取的字符串
     * @param start 是否从前截取 true 从前截取， false 从后截取
     * @param gradation 要截去的宽度，中文按2计算
     * @return 截取后剩余的字符串
     */
    public static String strSub(String name,boolean start,int gradation){
        if (StringUtils.isEmpty(name)){
            return "";
        }
        int valueLen = calculateLength(name);
        if (gradation == 0){
            return name;
        }
        // Removing as much width as the string has, or more, leaves nothing.
        if (valueLen <= gradation){
            return "";
        }
        // getPositionBySubtract stops at the first character that reaches the width, so a wide
        // character at the cut is removed whole: "ab中" minus 1 from the back gives "ab".
        if (start){
           return name.substring(getPositionBySubtract(name,gradation,true));
        }else{
            return name.substring(0,getPositionBySubtract(name,gradation,false));
        }
    }


    /**
     * 计算含有中文的字符串长度
     *
     * @param str 字符串
     * @return 长度，中文按2计算
     */
    public static int calculateLength(String str) {
        if (StringUtils.isEmpty(str)) {
            return 0;
        }
        // Example: "a中" has width 3.
        int sum = 0;
        int count = 0;
        while (count < str.length()) {
            if (isChineseCharacter(str.charAt(count))) {
                sum = sum + 2;
            } else {
                sum++;
            }
            count++;
        }
        return sum;
    }

    /**
     * 将字符串截取 返回list
     * @param name 字符串
     * @param subtract 每段的宽度
     * @return 截取后的各段
     */
    public static List<String> getSubStringList(String name,int subtract){
        // The loop runs until the whole width is taken, taking the front segment each time. E.g.
        // "abcde" with 2 gives "ab", "cd", "e". A segment narrower than one character still takes
        // one, so "中文" with 1 gives "中", "文".
        List<String> subStringList = new ArrayList<>();
        int length = calculateLength(name);
        while (length > 0){
            int len = calculateLength(name);
            if (len > subtract){
                String subStr = strSub(name,false,len - subtract);
                if (subStr.isEmpty()){
                    subStr = name.substring(0,1);
                }
                subStringList.add(subStr);
                name = name.substring(subStr.length());
            }else{
                subStringList.add(name);
            }
            // Once the remainder fits it has been added whole, so the width is forced to 0 to end
            // the loop; an empty name gives an empty list.
            length = len > subtract ? calculateLength(name) : 0;
        }
        return subStringList;
   }


    /**
     *
     * @param str 字符串
     * @param gradation 要截去的宽度，中文按2计算
     * @param start  是否从前截取 true 从前截取
     * @return 截取位置
     */
    public static int getPositionBySubtract( String str, int gradation, boolean start) {
        if (StringUtils.isEmpty(str)) {
            return 0;
        }
        // Front mode returns the index just after the character where the running width from the
        // start first reaches gradation; "中ab" with 1 gives 1.
        if (start){
            int sum = 0;
            for (int count = 0; count < str.length(); count++) {
                char words = str.charAt(count);
                if (isChineseCharacter(words)) {
                    sum = sum + 2;
                } else {
                    sum++;
                }
                if (gradation <= sum){
                    return count+1;
                }
            }

        }else{
            // Back mode returns the index of the character where the width counted from the end
            // first reaches gradation; "abcde" with 3 gives 2.
            int sum = 0;
            for (int count = str.length()-1; count >= 0 ; count--) {
                char words = str.charAt(count);
                if (isChineseCharacter(words)) {
                    sum = sum + 2;
                } else {
                    sum++;
                }
                if (gradation <= sum){
                    return count;
                }
            }
        }
      // Reached when the string's whole width is below gradation.
      return 0;
    }

    /**
     * 判断一个字符是否是中文
     *
     * @param c 字符
     * @return 是否是中文
     */
    public static boolean isChineseCharacter(char c) {
        // Code points in these CJK ideograph, CJK symbol and punctuation, and halfwidth/fullwidth
        // form ranges count as width 2 in every width measure of this class.
        return (c >= 0x4E00 && c <= 0x9FFF) || (c >= 0x3400 && c <= 0x4DBF) ||
                (c >= 0x20000 && c <= 0x2A6DF) || (c >= 0x2A700 && c <= 0x2B73F) ||
                (c >= 0x2B740 && c <= 0x2B81F) || (c >= 0x2B820 && c <= 0x2CEAF) ||
                (c >= 0x2CEB0 && c <= 0x2EBEF) || (c >= 0x3000 && c <= 0x303F) ||
                (c >= 0xFF00 && c <= 0xFFEF);
    }









}

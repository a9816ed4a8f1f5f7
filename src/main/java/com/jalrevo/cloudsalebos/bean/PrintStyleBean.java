/*
 * Models a print style through its nested DetaillistDTO, where each instance is one field of the
 * style. The outer class holds no fields of its own. A DTO whose parea is 2 belongs to the detail
 * table, and parea2List lets one DTO gather those table columns after merging, so the same type
 * serves for a single column and for the merged group.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 打印样式：DetaillistDTO 是样式里的一个字段（明细表的一列或一行文字）
 */
public class PrintStyleBean {

    public static class DetaillistDTO {
        /** 所在区域，2 为明细表 */
        private int parea;
        private String title;
        /** 数据字段名，如 productname、qty、cooktext */
        private String field;
        /** 列宽（字节，汉字算 2） */
        private int textlength;
        /** 小数位数 */
        private String decimal;
        /**
         * Stored as an int and not interpreted here.
         */
        private int fonttype;
        /** 归并后的明细表各列 */
        private List<DetaillistDTO> parea2List;

        /**
         * 2 marks the detail table. Because the field is an int, an unset value reads as 0 and so
         * never counts as detail.
         */
        public int getParea() {
            return parea;
        }

        public void setParea(int parea) {
            this.parea = parea;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        /**
         * Width is counted in bytes, with a Chinese character counting as 2. For example, 10 fits
         * five Chinese characters or ten ASCII letters.
         */
        public int getTextlength() {
            return textlength;
        }

        public void setTextlength(int textlength) {
            this.textlength = textlength;
        }

        /**
         * The digit count comes back as text and must be parsed before a number is formatted with
         * it.
         */
        public String getDecimal() {
            return decimal;
        }

        public void setDecimal(String decimal) {
            this.decimal = decimal;
        }

        public int getFonttype() {
            return fonttype;
        }

        public void setFonttype(int fonttype) {
            this.fonttype = fonttype;
        }

        /**
         * Null until a merge sets it. The getter returns the stored list itself, not a copy.
         */
        public List<DetaillistDTO> getParea2List() {
            return parea2List;
        }

        public void setParea2List(List<DetaillistDTO> parea2List) {
            this.parea2List = parea2List;
        }
    }
}

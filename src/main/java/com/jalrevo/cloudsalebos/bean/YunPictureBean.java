/*
 * Holds one page of picture search results: the total matching count and the current page's items,
 * each with a name and an image path.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 云图片库查询结果：按条码或品名找到的图片，分页
 */
public class YunPictureBean {

    /**
     * Counts every match, not only this page. With total 45 and 20 items per page, a caller needs
     * 3 pages, and data.size() can be smaller than total.
     */
    private int total;//符合条件的总数
    private List<DataDTO> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * 一张图片
     */
    public static class DataDTO {

        private String name;
        private String imgs;//图片在图片服务器上的相对路径

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }
    }
}

/*
 * Carries the single image path returned by an upload. It stays null until it is set.
 */
package com.jalrevo.cloudsalebos.bean;

/**
 * 上传商品图片的应答数据
 */
public class UploadPicBean {

    private String imgurl;//图片在图片服务器上的相对路径

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}

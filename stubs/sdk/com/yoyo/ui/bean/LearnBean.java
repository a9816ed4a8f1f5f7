// Stand-in for com.yoyo.ui.bean.LearnBean (yoyo AI-scale SDK, not served on Maven Central): one photo the
// recognition engine keeps for a product, its file and the md5 of its bytes.
package com.yoyo.ui.bean;

public class LearnBean {

    public String fileName;
    public String md5;

    public LearnBean(String fileName, String md5) {
        this.fileName = fileName;
        this.md5 = md5;
    }
}

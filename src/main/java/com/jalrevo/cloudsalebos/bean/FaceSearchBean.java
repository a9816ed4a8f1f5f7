package com.jalrevo.cloudsalebos.bean;

/**
 * 人脸库接口(登记人脸)的结果：error_code 0 为成功
 */
public class FaceSearchBean {

    private int error_code;
    private String error_msg;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}

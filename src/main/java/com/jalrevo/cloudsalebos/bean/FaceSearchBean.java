/*
 * Reply holder for the face library. Unlike FaceDetectBean, result and its nested classes have
 * getters but no setters, so they can only be filled by direct field access such as reflection.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 人脸库接口(登记人脸、按人脸找会员)的结果：error_code 0 为成功，找会员时 result.user_list[0].user_id 为会员id
 */
public class FaceSearchBean {

    private int error_code;
    private String error_msg;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Reading user_list[0] throws IndexOutOfBoundsException on an empty list and
         * NullPointerException on a null one.
         */
        private List<UserListBean> user_list;

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public static class UserListBean {
            private String user_id;

            public String getUser_id() {
                return user_id;
            }
        }
    }
}

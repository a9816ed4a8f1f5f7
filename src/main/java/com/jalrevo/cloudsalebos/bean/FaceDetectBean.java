/*
 * Nested holder for a face-detection reply: top-level code and message, then result, then
 * face_list, then one face_token per face; each level has plain getters and setters.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 人脸检测(及删除人脸)的结果：error_code 0 为成功，result.face_list 为检测到的人脸
 */
public class FaceDetectBean {

    private int error_code;
    private String error_msg;
    /**
     * Null until set; check it before reading face_list.
     */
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

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when nothing was set; there is no default list.
         */
        private List<FaceListBean> face_list;

        public List<FaceListBean> getFace_list() {
            return face_list;
        }

        public void setFace_list(List<FaceListBean> face_list) {
            this.face_list = face_list;
        }

        public static class FaceListBean {
            /**
             * The token string, kept as received.
             */
            private String face_token;

            public String getFace_token() {
                return face_token;
            }

            public void setFace_token(String face_token) {
                this.face_token = face_token;
            }
        }
    }
}

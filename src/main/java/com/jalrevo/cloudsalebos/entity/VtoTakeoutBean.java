/*
 * Holds the three takeout account fields only to turn them into a request body. The body comes
 * from toString, and the fields have no getters.
 */
package com.jalrevo.cloudsalebos.entity;

import com.google.gson.Gson;

/**
 * 外卖平台请求：本店外卖账号、密码和平台(1 饿了么 2 美团 5 京东)，toString 为请求用的 JSON
 */
public class VtoTakeoutBean {

    private String takeoutpwd;
    private String takeout;
    private String takeoutid;

    public VtoTakeoutBean(String takeoutpwd, String takeout, String takeoutid) {
        this.takeoutpwd = takeoutpwd;
        this.takeout = takeout;
        this.takeoutid = takeoutid;
    }

    @Override
    public String toString() {
        // Gson names the JSON keys after the fields, so renaming a field changes the request.
        return new Gson().toJson(this);
    }
}

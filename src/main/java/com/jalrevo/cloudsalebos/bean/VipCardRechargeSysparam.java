/*
 * Holds operator, role, store and device values as ids, names, role strings, an image string and a
 * machine serial in private fields, each with a plain getter and setter and no other behaviour.
 */
package com.jalrevo.cloudsalebos.bean;

import com.jalrevo.cloudsalebos.base.BaseBean;

/**
 * Only the implicit no-argument constructor exists, so every value starts at 0 or null and must be
 * set field by field.
 */
public class VipCardRechargeSysparam extends BaseBean<VipCardRechargeSysparam> {

    private int spid;
    /**
     * softoem is a plain int; setSoftoem stores any value without a range check.
     */
    private int softoem;
    private String opername;
    private int sid;
    private String mainimage;
    /**
     * userStoreBsid is kept apart from sid; nothing here derives one from the other.
     */
    private int userStoreBsid;
    /**
     * roleid and userRole are independent strings; setting one leaves the other unchanged.
     */
    private String roleid;
    private String operid;
    private String client;
    private String machserial;
    private String userRole;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getUserStoreBsid() {
        return userStoreBsid;
    }

    public void setUserStoreBsid(int userStoreBsid) {
        this.userStoreBsid = userStoreBsid;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getMainimage() {
        return mainimage;
    }

    public void setMainimage(String mainimage) {
        this.mainimage = mainimage;
    }

    public int getSoftoem() {
        return softoem;
    }

    public void setSoftoem(int softoem) {
        this.softoem = softoem;
    }

    public String getOperid() {
        return operid;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getMachserial() {
        return machserial;
    }

    public void setMachserial(String machserial) {
        this.machserial = machserial;
    }
}

/*
 * Holds request and response times as unparsed strings, a numeric return code with its message, a
 * runtime, server, uri and uuid, and two lists of nested DataBean records. Both classes implement
 * Serializable, so an instance can go through Java object serialization only while every value it
 * reaches is serializable too, including the list implementations and anything placed in
 * DataBean's Object-typed fields. Apart from that, every field is reached only through a plain
 * getter and setter.
 */
package com.jalrevo.cloudsalebos.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateLogBean implements Serializable{

    private int dbid;
    /**
     * Times are kept as strings, so no ordering or duration is computed here; runtime is a
     * separate int that nothing ties to these two values.
     */
    private String requesttime;
    private String responsetime;
    /**
     * retcode defaults to 0 on a fresh object, so a code that was never set cannot be told apart
     * from a returned 0.
     */
    private int retcode;
    private String retmsg;
    private int runtime;
    private String server;
    private int sid;
    private int spid;
    private String uri;
    private String uuid;
    /**
     * data and otherdata share an element type but are separate lists; the setters keep the passed
     * reference, and a list that was never set stays null, so check for null before iterating.
     */
    private List<DataBean> data;
    private List<DataBean> otherdata;

    public int getDbid() {
        return dbid;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }

    public String getRequesttime() {
        return requesttime;
    }

    public void setRequesttime(String requesttime) {
        this.requesttime = requesttime;
    }

    public String getResponsetime() {
        return responsetime;
    }

    public void setResponsetime(String responsetime) {
        this.responsetime = responsetime;
    }

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public int getRuntime() {
        return runtime;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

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

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getOtherdata() {
        return otherdata;
    }

    public void setOtherdata(List<DataBean> otherdata) {
        this.otherdata = otherdata;
    }

    /**
     * A static nested class, so an instance needs no enclosing UpdateLogBean and can be created on
     * its own as UpdateLogBean.DataBean.
     */
    public static class DataBean implements Serializable{

        private int clienttype;
        private String vcode;
        /**
         * forceupdate, isdebug, isnewaccountver and isrelease are ints used as flags; no setter
         * limits them to 0 or 1.
         */
        private int forceupdate;
        private String vurl;
        private String updateinfo;
        private int isdebug;
        private int appid;
        private int id;
        /**
         * jdupdateinfo, updatetime, memo, allupdateinfo and downaddress are typed Object, so
         * callers must check and cast what they read, and serializing a DataBean throws
         * NotSerializableException if one of them holds a value that is not serializable.
         */
        private Object jdupdateinfo;
        private Object updatetime;
        private int isnewaccountver;
        private String updateaddress;
        /**
         * A Boolean wrapper, so besides true and false it can be null; unboxing it, as in if
         * (bean.getUpdate()), throws NullPointerException when it was never set.
         */
        private Boolean isUpdate;
        /**
         * A string despite its name, so it has no boolean default and stays null until set.
         */
        private String isOne;
        private Object memo;
        private Object allupdateinfo;
        private Object downaddress;
        private int isrelease;
        private String cname;

        public String getIsOne() {
            return isOne;
        }

        public void setIsOne(String isOne) {
            this.isOne = isOne;
        }

        /**
         * The pair is named getUpdate and setUpdate rather than isUpdate, so JavaBeans
         * introspection reports the property as update, while the field keeps the name isUpdate.
         */
        public Boolean getUpdate() {
            return isUpdate;
        }

        public void setUpdate(Boolean update) {
            isUpdate = update;
        }

        public Object getAllupdateinfo() {
            return allupdateinfo;
        }

        public void setAllupdateinfo(Object allupdateinfo) {
            this.allupdateinfo = allupdateinfo;
        }

        public int getClienttype() {
            return clienttype;
        }

        public void setClienttype(int clienttype) {
            this.clienttype = clienttype;
        }

        public Object getDownaddress() {
            return downaddress;
        }

        public void setDownaddress(Object downaddress) {
            this.downaddress = downaddress;
        }
        public int getIsrelease() {
            return isrelease;
        }

        public void setIsrelease(int isrelease) {
            this.isrelease = isrelease;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public String getVcode() {
            return vcode;
        }

        public void setVcode(String vcode) {
            this.vcode = vcode;
        }

        public int getForceupdate() {
            return forceupdate;
        }

        public void setForceupdate(int forceupdate) {
            this.forceupdate = forceupdate;
        }

        public String getVurl() {
            return vurl;
        }

        public void setVurl(String vurl) {
            this.vurl = vurl;
        }

        public String getUpdateinfo() {
            return updateinfo;
        }

        public void setUpdateinfo(String updateinfo) {
            this.updateinfo = updateinfo;
        }

        public int getIsdebug() {
            return isdebug;
        }

        public void setIsdebug(int isdebug) {
            this.isdebug = isdebug;
        }

        public int getAppid() {
            return appid;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getJdupdateinfo() {
            return jdupdateinfo;
        }

        public void setJdupdateinfo(Object jdupdateinfo) {
            this.jdupdateinfo = jdupdateinfo;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public int getIsnewaccountver() {
            return isnewaccountver;
        }

        public void setIsnewaccountver(int isnewaccountver) {
            this.isnewaccountver = isnewaccountver;
        }

        public String getUpdateaddress() {
            return updateaddress;
        }

        public void setUpdateaddress(String updateaddress) {
            this.updateaddress = updateaddress;
        }
    }
}

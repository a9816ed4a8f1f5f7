/*
 * Holds shift handover figures in one shape that serves two kinds of row. The summary row fills
 * the login and logout times, the counts and the totals. Each pay-way line fills only payway,
 * paywayid and payamt, leaving the rest null or 0. The bean itself carries no flag saying which
 * kind a row is.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * A shift handover (交班) summary and its per-pay-way lines, as printed on the handover
 * receipt. The summary uses the totals, a line uses payway, paywayid and payamt.
 */
public class SubmitDataBean {

    private Long id;

    private String flowno;

    private String opername;

    /**
     * Times are kept as strings, unlike the millisecond longs in other beans, so no arithmetic or
     * ordering is done on them here.
     */
    private String logintime;

    private String logouttime;

    private double dutyamt;

    private int salecnt;

    private int returncnt;

    private double returnamt;

    /**
     * Money withdrawn from the drawer during the shift (中途提款).
     */
    private double halfdraw;

    private double saleamt;

    private double payableamt;

    /**
     * In a pay-way line this is the amount taken by that way; for example, a line with paywayid
     * "01" holds the cash amount.
     */
    private double payamt;

    private String payway;

    /**
     * "01" is cash.
     */
    private String paywayid;

    public SubmitDataBean() {
    }

    /**
     * Takes fifteen values in declaration order. The runs of adjacent doubles (returnamt,
     * halfdraw, saleamt, payableamt, payamt) and ints let swapped arguments compile, so the order
     * needs checking whenever a field is added.
     */
    public SubmitDataBean(Long id, String flowno, String opername, String logintime, String logouttime, double dutyamt, int salecnt, int returncnt, double returnamt, double halfdraw, double saleamt, double payableamt, double payamt, String payway, String paywayid) {
        this.id = id;
        this.flowno = flowno;
        this.opername = opername;
        this.logintime = logintime;
        this.logouttime = logouttime;
        this.dutyamt = dutyamt;
        this.salecnt = salecnt;
        this.returncnt = returncnt;
        this.returnamt = returnamt;
        this.halfdraw = halfdraw;
        this.saleamt = saleamt;
        this.payableamt = payableamt;
        this.payamt = payamt;
        this.payway = payway;
        this.paywayid = paywayid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFlowno() {
        return flowno;
    }

    public void setFlowno(String flowno) {
        this.flowno = flowno;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getLogintime() {
        return logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public String getLogouttime() {
        return logouttime;
    }

    public void setLogouttime(String logouttime) {
        this.logouttime = logouttime;
    }

    public double getDutyamt() {
        return dutyamt;
    }

    public void setDutyamt(double dutyamt) {
        this.dutyamt = dutyamt;
    }

    public int getSalecnt() {
        return salecnt;
    }

    public void setSalecnt(int salecnt) {
        this.salecnt = salecnt;
    }

    public int getReturncnt() {
        return returncnt;
    }

    public void setReturncnt(int returncnt) {
        this.returncnt = returncnt;
    }

    public double getReturnamt() {
        return returnamt;
    }

    public void setReturnamt(double returnamt) {
        this.returnamt = returnamt;
    }

    public double getHalfdraw() {
        return halfdraw;
    }

    public void setHalfdraw(double halfdraw) {
        this.halfdraw = halfdraw;
    }

    public double getSaleamt() {
        return saleamt;
    }

    public void setSaleamt(double saleamt) {
        this.saleamt = saleamt;
    }

    public double getPayableamt() {
        return payableamt;
    }

    public void setPayableamt(double payableamt) {
        this.payableamt = payableamt;
    }

    public double getPayamt() {
        return payamt;
    }

    public void setPayamt(double payamt) {
        this.payamt = payamt;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    /**
     * The id is compared as a string, so "01" and "1" are different ids.
     */
    public String getPaywayid() {
        return paywayid;
    }

    public void setPaywayid(String paywayid) {
        this.paywayid = paywayid;
    }
}

/*
 * Builds the three row types of one sale or return: a master row, one detail row per cart line,
 * and pay-way rows. Every builder runs spid and sid through storeId(), so callers pass 0 to use
 * the logged-in store. The two pay-way entry points share payWay() for the common fields and
 * differ only in where member data comes from, which decides how ConversionBeanUtils later fills
 * member payment requests. Return signs are applied only in detail rows.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;

/**
 * 分类：收银流水
 * 用途：把一单销售(或退货)拼成上传云端的主表、明细、支付方式三种行(存进 SaleLocalBean 后保存、上传)。
 * 门店 spid、sid 传 0 时取当前登录门店的。
 */
public class CreateSaleFolwUtils {

    private static int storeId(int value, String key) {
        // Any non-zero id is used as is, including a negative one.
        if (value != 0) {
            return value;
        }
        try {
            // Example: spid 0 with PARENTSTOREID saved as "12" gives 12. A missing key parses "0",
            // and a non-numeric value falls into the catch; both give 0.
            return Integer.parseInt((String) SharedPreferencesUtils.get(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 主表行
     *
     * @param amt       商品总金额
     * @param disamt    优惠金额
     * @param retailamt 应收金额
     * @param payment   实收金额
     * @param change    找零
     * @param roundamt  抹零金额
     * @param billflag  0 销售 1 退货
     * @param oldsaleid 退货时原销售单号
     */
    public static SaleMasterBean getSaleMasterBean(int id, int spid, int sid, String saleid, String billno, MemberBean memberBean,
                                                   double amt, double disamt, double retailamt, double payment, double change,
                                                   double roundamt, String memo, int billflag, String oldsaleid, String createtime) {
        SaleMasterBean bean = new SaleMasterBean();
        bean.setId(id);
        bean.setSpid(storeId(spid, "PARENTSTOREID"));
        bean.setSid(storeId(sid, "STOREID"));
        bean.setSaleid(saleid);
        bean.setBillno(billno);
        bean.setMemberBean(memberBean);
        // Amounts are stored exactly as passed, with no rounding, and billflag does not change
        // their signs.
        bean.setAmt(amt);
        bean.setDisamt(disamt);
        bean.setRetailamt(retailamt);
        bean.setPayment(payment);
        bean.setChange(change);
        bean.setRoundamt(roundamt);
        bean.setMemo(memo);
        bean.setBillflag(billflag);
        bean.setOldsaleid(oldsaleid);
        bean.setCreatetime(createtime);
        return bean;
    }

    /**
     * 明细行：售价、成交单价、成交金额取自购物车行；退货(isSale 为 false)时数量和金额取负数
     *
     * @param point 本行积分
     * @param rowno 行号，从 1 起
     */
    public static SaleDetailBean getProductDetailBean(ProductBean product, int id, int spid, int sid, String saleid, double point,
                                                      boolean isSale, String billno, String createtime, MemberBean memberBean, int rowno) {
        // Example: returning qty 2 with final price 19.80 gives qty -2, rramt -19.80 and a negated
        // point, while both unit prices stay positive.
        int sign = isSale ? 1 : -1;
        SaleDetailBean bean = new SaleDetailBean();
        bean.setId(id);
        bean.setSpid(storeId(spid, "PARENTSTOREID"));
        bean.setSid(storeId(sid, "STOREID"));
        bean.setSaleid(saleid);
        bean.setBillno(billno);
        bean.setRowno(rowno);
        bean.setProductid(product.getProductid());
        bean.setProductcode(product.getBarcode());
        bean.setProductname(product.getName());
        bean.setQty(sign * product.getQty());
        // orderqty is always the unsigned count, so a return row still records how many units were
        // involved.
        bean.setOrderqty(product.getQty());
        bean.setSellprice(product.getSellprice());
        bean.setRrprice(product.getUnitPrice());
        bean.setRramt(sign * product.getFinalPrice());
        bean.setAddpoint(sign * point);
        // 卖出的行整行可退，退货行不可再退
        bean.setCanReturnCount(isSale ? product.getQty() : 0);
        // Sale lines get 1 when the item was presented and 0 otherwise; every return line gets 2,
        // whatever the presented flag says.
        bean.setPresentflag(isSale ? (product.getPresented() ? 1 : 0) : 2);
        bean.setColorsizeflag(product.getColorsizeflag());
        bean.setColorname(product.getColorname());
        bean.setSizename(product.getSizename());
        bean.setSalesname(product.getClerkName());
        // Without a member these three fields are left unset.
        if (memberBean != null) {
            bean.setMemberName(memberBean.getVipname());
            bean.setMemberNum(memberBean.getVipno());
            bean.setVipmobile(memberBean.getMobile());
        }
        bean.setCreatetime(createtime);
        return bean;
    }

    /**
     * 支付方式行，会员信息取自 memberBean
     *
     * @param payamt    支付金额
     * @param rramt     实收金额
     * @param changeamt 找零
     * @param voucher   付款凭证号
     * @param faceamt   面额
     * @param payNo     外部支付单号
     */
    public static SalePayWayBean getPayWayBean(int id, int spid, int sid, String saleid, String payid, String payname,
                                               double payamt, double rate, double rramt, double changeamt, MemberBean memberBean,
                                               String voucher, double faceamt, String wxtrade, String wxrefund, String wxclientid,
                                               String payNo, String sn, String couponsNo, String thirdOrderId) {
        // payWay() does not touch member fields, so nothing set below overwrites its values.
        SalePayWayBean bean = payWay(id, spid, sid, saleid, payid, payname, payamt, rate, rramt, changeamt, voucher, faceamt,
                wxtrade, wxrefund, wxclientid, payNo);
        bean.setSn(sn);
        bean.setCouponsNo(couponsNo);
        bean.setThird_order_id(thirdOrderId);
        if (memberBean != null) {
            // Attaching the MemberBean makes ConversionBeanUtils read the vip data and the old
            // balance from it rather than from the flat fields.
            bean.setMemberBean(memberBean);
            bean.setVipid(memberBean.getVipid());
            bean.setVipno(memberBean.getVipno());
            bean.setVipname(memberBean.getVipname());
            bean.setVipmobile(memberBean.getMobile());
            bean.setVipnowmoney(memberBean.getNowmoney());
        }
        return bean;
    }

    /**
     * 支付方式行，会员信息直接给出(退货退回多张会员卡时用)
     *
     * @param oldamt 会员卡原余额
     */
    public static SalePayWayBean getPayWayBeanV2(int id, int spid, int sid, String saleid, String payid, String payname,
                                                 double payamt, double rate, double rramt, double changeamt, String voucher,
                                                 double faceamt, String wxtrade, String wxrefund, String wxclientid, String payNo,
                                                 String vipid, String vipno, String vipname, double oldamt) {
        SalePayWayBean bean = payWay(id, spid, sid, saleid, payid, payname, payamt, rate, rramt, changeamt, voucher, faceamt,
                wxtrade, wxrefund, wxclientid, payNo);
        // No MemberBean is attached and vipmobile is not set; the given oldamt becomes
        // vipnowmoney, which ConversionBeanUtils uses as the old balance.
        bean.setVipid(vipid);
        bean.setVipno(vipno);
        bean.setVipname(vipname);
        bean.setVipnowmoney(oldamt);
        return bean;
    }

    /**
     * Shared core of both pay-way builders, filling every field that does not concern the member.
     */
    private static SalePayWayBean payWay(int id, int spid, int sid, String saleid, String payid, String payname,
                                         double payamt, double rate, double rramt, double changeamt, String voucher,
                                         double faceamt, String wxtrade, String wxrefund, String wxclientid, String payNo) {
        SalePayWayBean bean = new SalePayWayBean();
        bean.setId(id);
        bean.setSpid(storeId(spid, "PARENTSTOREID"));
        bean.setSid(storeId(sid, "STOREID"));
        bean.setSaleid(saleid);
        bean.setPayid(payid);
        bean.setPayname(payname);
        bean.setPayamt(payamt);
        bean.setRate(rate);
        bean.setRramt(rramt);
        bean.setChangeamt(changeamt);
        // Any non-zero change sets changeflag to 1, including a negative amount.
        bean.setChangeflag(changeamt != 0 ? 1 : 0);
        bean.setVoucher(voucher);
        bean.setFaceamt(faceamt);
        bean.setWxtrade(wxtrade);
        bean.setWxrefund(wxrefund);
        bean.setWxclientid(wxclientid);
        bean.setPayNo(payNo);
        return bean;
    }

    /**
     * 这种支付方式收到的钱是否要在交班时上缴(现金)
     */
    public static boolean getSubmitFlag(String payname) {
        // An exact match on the cash pay name is required; any other name, including null, returns
        // false.
        return "现金".equals(payname);
    }
}

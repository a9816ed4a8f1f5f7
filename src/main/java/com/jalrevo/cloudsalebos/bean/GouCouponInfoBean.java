/*
 * Holds a group-buy coupon query result in three levels: the coupon, its DetailInfo groups and
 * each group's Detail products. The coupon's type and limits sit in dytype, usescope and
 * itemlimit, and the groups carry the ids those limits refer to. All values are stored as given;
 * any matching against a sale happens outside these classes.
 */
package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 团购券查询结果(getDyCoupunInfo)：券的类型、面值、使用范围和可核销的商品
 */
public class GouCouponInfoBean {
    /** "1" 团购套餐(按 detailInfos 的商品核销)，其他为代金券(按 usescope/itemlimit) */
    private String dytype;
    /** 使用范围，每位一个规则：会员价、打折、特价、折扣、减价、不与会员卡同用 */
    private String usescope;
    /** 0 全场，1 按商品类别，2 按商品 */
    private int itemlimit;
    /** 券面值 */
    private double productprice;
    /**
     * A String, while productprice is a double and DyVerifyBean keeps dealprice as a double, so
     * copying it needs a parse.
     */
    private String dealprice;
    private String verify_token;
    private String order_id;
    /**
     * Elements are untyped Object; callers must cast or convert each one.
     */
    private List<Object> certificates;
    private String code;
    private String name;
    /**
     * Null until set; each entry is one DetailInfo group.
     */
    private List<DetailInfo> detailInfos;

    /**
     * A String, so the package case is the text "1", not a number.
     */
    public String getDytype() {
        return dytype;
    }

    public void setDytype(String dytype) {
        this.dytype = dytype;
    }

    public String getUsescope() {
        return usescope;
    }

    public void setUsescope(String usescope) {
        this.usescope = usescope;
    }

    /**
     * Returns 0 for a coupon whose itemlimit was never set, the same value as the whole-store
     * case.
     */
    public int getItemlimit() {
        return itemlimit;
    }

    public void setItemlimit(int itemlimit) {
        this.itemlimit = itemlimit;
    }

    public double getProductprice() {
        return productprice;
    }

    public void setProductprice(double productprice) {
        this.productprice = productprice;
    }

    public String getDealprice() {
        return dealprice;
    }

    public void setDealprice(String dealprice) {
        this.dealprice = dealprice;
    }

    public String getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public List<Object> getCertificates() {
        return certificates;
    }

    public void setCertificates(List<Object> certificates) {
        this.certificates = certificates;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DetailInfo> getDetailInfos() {
        return detailInfos;
    }

    public void setDetailInfos(List<DetailInfo> detailInfos) {
        this.detailInfos = detailInfos;
    }

    /**
     * 券可用的一组：itemid 为类别或商品 id；团购套餐时 signtype "0" 为套餐内商品，其他为换购，detailList 为其商品
     */
    public static class DetailInfo {
        /**
         * Read according to the coupon's itemlimit: a category id when it is 1, a product id when
         * it is 2.
         */
        private String itemid;
        /**
         * A String, so the package-item case is the text "0".
         */
        private String signtype;
        private List<Detail> detailList;

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getSigntype() {
            return signtype;
        }

        public void setSigntype(String signtype) {
            this.signtype = signtype;
        }

        public List<Detail> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<Detail> detailList) {
            this.detailList = detailList;
        }

        /**
         * 套餐里的一个商品：商品 id、规格 id 和数量
         */
        public static class Detail {
            private String productid;
            /**
             * Together with productid it names the exact spec; both are strings.
             */
            private String specid;
            /**
             * A double, so package quantities may be fractional; 0.0 when unset.
             */
            private double qty;

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getSpecid() {
                return specid;
            }

            public void setSpecid(String specid) {
                this.specid = specid;
            }

            public double getQty() {
                return qty;
            }

            public void setQty(double qty) {
                this.qty = qty;
            }
        }
    }
}

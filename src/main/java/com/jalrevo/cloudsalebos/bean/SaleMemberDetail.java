package com.jalrevo.cloudsalebos.bean;

import java.util.List;

/**
 * 会员消费明细查询
 */
public class SaleMemberDetail {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * 一条消费明细
     */
    public static class ListDTO {

        private double rrprice;

        public double getRrprice() {
            return rrprice;
        }

        public void setRrprice(double rrprice) {
            this.rrprice = rrprice;
        }
    }
}

package com.jalrevo.cloudsalebos.entity;

/**
 * A row of the cloud table t_bi_product_barcode, kept in MORE_BARCO_BEAN. The tree stores the
 * downloaded list as it comes and reads no field of it, so the row holds just its key.
 */
public class MoreBarcoBean {

    private Long id;

    public MoreBarcoBean() {
    }

    public MoreBarcoBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

/*
 * Holds one supplier's id and name as a plain bean. A product belongs to a supplier when the
 * product's vendorid begins with supid, so a supid of "01" covers the vendorids "01" and "0102"
 * alike.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * A supplier. A product's vendorid starts with its supplier's supid.
 */
public class SupplierBean {

    private Long id;

    private String supid;

    private String supname;

    public SupplierBean() {
    }

    public SupplierBean(Long id, String supid, String supname) {
        this.id = id;
        this.supid = supid;
        this.supname = supname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSupid() {
        return supid;
    }

    public void setSupid(String supid) {
        this.supid = supid;
    }

    public String getSupname() {
        return supname;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }
}

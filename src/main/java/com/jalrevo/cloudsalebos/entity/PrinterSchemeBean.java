/*
 * Holds one saved label printing scheme as a plain data holder of text fields. It carries a name,
 * a label type and a USB device address, none of which is checked.
 */
package com.jalrevo.cloudsalebos.entity;

/**
 * A label printing scheme made in AddPrintDialog: its name, the label format and the printer
 * device it prints to.
 */
public class PrinterSchemeBean {

    private Long id;

    private String schemeName;

    /**
     * The field name is spelled lableType and the accessors follow that spelling, so anything that
     * matches by name has to use it as written.
     */
    private String lableType;

    /**
     * The printer device is kept as free text. This class does not check that the device exists or
     * is still attached.
     */
    private String usbAddress;

    public PrinterSchemeBean() {
    }

    public PrinterSchemeBean(Long id, String schemeName, String lableType, String usbAddress) {
        this.id = id;
        this.schemeName = schemeName;
        this.lableType = lableType;
        this.usbAddress = usbAddress;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getLableType() {
        return lableType;
    }

    public void setLableType(String lableType) {
        this.lableType = lableType;
    }

    public String getUsbAddress() {
        return usbAddress;
    }

    public void setUsbAddress(String usbAddress) {
        this.usbAddress = usbAddress;
    }
}

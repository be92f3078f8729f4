/*
 * Holds a package's name, quantity and price plus a seller id value, all as Strings, and unlike
 * Packages it has no id and is not Serializable.
 */
package com.business.pazhipa.Database;

public class Packages1 {
    String pk_name,qty,pk_price, SellerIdList;

    public Packages1() {
    }

    /**
     * Arguments follow the order name, quantity, price, seller id, and all are Strings, so a
     * swapped pair still compiles.
     */
    public Packages1(String pk_name, String qty, String pk_price, String sellerIdList) {
        this.pk_name = pk_name;
        this.qty = qty;
        this.pk_price = pk_price;
        SellerIdList = sellerIdList;
    }

    public String getPk_name() {
        return pk_name;
    }

    public void setPk_name(String pk_name) {
        this.pk_name = pk_name;
    }

    public String getPk_price() {
        return pk_price;
    }

    public void setPk_price(String pk_price) {
        this.pk_price = pk_price;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSellerIdList() {
        return SellerIdList;
    }

    public void setSellerIdList(String sellerIdList) {
        SellerIdList = sellerIdList;
    }
}

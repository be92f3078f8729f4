/*
 * Describes one package offer with a numeric id and a String name, description, price, image
 * reference and quantity. It implements Serializable so a whole instance can be written and
 * restored with Java object serialization. Every field is an int or a String, and both serialize.
 */
package com.business.pazhipa.Database;

import java.io.Serializable;

public class Packages implements Serializable {
    /**
     * This is the only non-String field, so after the empty constructor it is 0, not null.
     */
    int pk_id;
    String pk_name;
    String pk_desc;
    /**
     * Price and quantity are Strings, so any total must be computed by the caller after parsing
     * them.
     */
    String pk_price;
    String pk_image;
    String qty;


    public Packages() {
    }

    public Packages(int pk_id, String pk_name, String pk_desc, String pk_price, String pk_image, String qty) {
        this.pk_id = pk_id;
        this.pk_name = pk_name;
        this.pk_desc = pk_desc;
        this.pk_price = pk_price;
        this.pk_image = pk_image;
        this.qty = qty;
    }

    public int getPk_id() {
        return pk_id;
    }

    public void setPk_id(int pk_id) {
        this.pk_id = pk_id;
    }

    public String getPk_name() {
        return pk_name;
    }

    public void setPk_name(String pk_name) {
        this.pk_name = pk_name;
    }

    public String getPk_desc() {
        return pk_desc;
    }

    public void setPk_desc(String pk_desc) {
        this.pk_desc = pk_desc;
    }

    public String getPk_price() {
        return pk_price;
    }

    public void setPk_price(String pk_price) {
        this.pk_price = pk_price;
    }

    public String getPk_image() {
        return pk_image;
    }

    public void setPk_image(String pk_image) {
        this.pk_image = pk_image;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}

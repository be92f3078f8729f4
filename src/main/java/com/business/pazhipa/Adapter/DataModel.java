/*
 * Holds one selectable item with an id, name, image, colour and checked flag, all set in the
 * constructor. The fields are public, so callers can use them directly or through the getters and
 * setters.
 */
package com.business.pazhipa.Adapter;

public class DataModel {
    public String name;
    public String id;
    public String image;
    public String colour;

    public boolean checked;

    /**
     * The arguments come in the order id, name, checked, image, colour. Swapping two of the string
     * arguments would still compile.
     */
    public DataModel(String id, String name, boolean checked,String image,String colour ) {
        this.id = id;
        this.name = name;
        this.checked = checked;
        this.image = image;
        this.colour = colour;
    }

    public String getid() {
        return id;
    }
    public void setid(String id) {
        this.id = id;
    }
    public String getname() {
        return name;
    }
    public void setname(String name) {
        this.name = name;
    }
    public boolean getchecked() {
        return checked;
    }
    public void setchecked(boolean checked) {
        this.checked = checked;
    }

    public String getimage() {
        return image;
    }
    public void setimage(String image) {
        this.image = image;
    }

    public String getcolour() {
        return colour;
    }
    public void setcolour(String colour) {
        this.colour = colour;
    }

}

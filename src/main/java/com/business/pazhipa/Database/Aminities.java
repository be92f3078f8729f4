package com.business.pazhipa.Database;

/**
 * One property sub-type of the Buy gallery: id, name, image URL and the background flag ("0" is
 * white, anything else grey).
 */
public class Aminities {
    public String id;
    public String name;
    public String image;
    public String back;

    public Aminities(String id, String name, String image, String back) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.back = back;
    }

    public String getname() {
        return name;
    }

    public String getimage() {
        return image;
    }

    public String getback() {
        return back;
    }
}

package com.business.pazhipa.Adapter;

/**
 * One toggle row of the Filter lists. image holds its selection flag: "1" ticked, "0" not.
 */
public class DataModel1 {
    public String id;
    public String name;
    public String image;
    public String colour;

    public DataModel1(String id, String name, String image, String colour) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.colour = colour;
    }

    public String getimage() {
        return image;
    }

    public void setimage(String image) {
        this.image = image;
    }
}

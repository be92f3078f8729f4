/*
 * Groups six String values about a builder and a property: builder details and address, property
 * details, layout, features and an uploaded-photo reference. Despite its name, the class declares
 * no static main method, so it is a data holder and not an entry point. It only stores and returns
 * these values.
 */
package com.business.pazhipa.Database;

public class Main {
    /**
     * The fields are package-private and all null after the empty constructor, and the getters and
     * setters keep the same capitalized, underscored names.
     */
    String Builder_Details,Builder_Address,Property_Details,Layout,Property_Features,Property_Upload_Photo;

    /**
     * The parameters map one-to-one, in order, onto the six fields.
     */
    public Main(String builder_Details, String builder_Address, String property_Details, String layout, String property_Features, String property_Upload_Photo) {
        Builder_Details = builder_Details;
        Builder_Address = builder_Address;
        Property_Details = property_Details;
        Layout = layout;
        Property_Features = property_Features;
        Property_Upload_Photo = property_Upload_Photo;
    }

    public Main() {
    }

    public String getBuilder_Details() {
        return Builder_Details;
    }

    public void setBuilder_Details(String builder_Details) {
        Builder_Details = builder_Details;
    }

    public String getBuilder_Address() {
        return Builder_Address;
    }

    public void setBuilder_Address(String builder_Address) {
        Builder_Address = builder_Address;
    }

    public String getProperty_Details() {
        return Property_Details;
    }

    public void setProperty_Details(String property_Details) {
        Property_Details = property_Details;
    }

    public String getLayout() {
        return Layout;
    }

    public void setLayout(String layout) {
        Layout = layout;
    }

    public String getProperty_Features() {
        return Property_Features;
    }

    public void setProperty_Features(String property_Features) {
        Property_Features = property_Features;
    }

    public String getProperty_Upload_Photo() {
        return Property_Upload_Photo;
    }

    public void setProperty_Upload_Photo(String property_Upload_Photo) {
        Property_Upload_Photo = property_Upload_Photo;
    }
}

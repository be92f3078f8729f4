/*
 * Holds one property listing as plain strings, filled in a single constructor call and read or
 * changed through getters and setters with no checks or conversions. Values such as amount and
 * area are kept as the text they were given, so any numeric parsing or formatting is left to the
 * code that reads them.
 */
package com.business.pazhipa;

/**
 * Every field except id is a String, and none of the setters validate, so null or empty values are
 * stored as given.
 */
public class Product {
    /**
     * No constructor or method shown here assigns id, so it keeps its default value of 0.
     */
    private int id;
    private String Customername;
    private String Projectid;
    private String Projectname;
    private String Areaid;
    private String Detailsaddress;
    /**
     * Amount and Areasqrt are strings, so sorting or adding them needs an explicit parse by the
     * caller.
     */
    private String Amount;
    private String Layoutname;
    private String Areaname;
    private String Layoutid;
    private String Areasqrt;
    /**
     * Image holds whatever string the caller passes, so this class neither loads nor checks it.
     */
    private String Image;

    private String Property_Id;
    private String Property_highlited;
    private String Type;
    private String Mobile;
    private String Allow;

    public String getPost_Highlated() {
        return Post_Highlated;
    }

    public void setPost_Highlated(String post_Highlated) {
        Post_Highlated = post_Highlated;
    }

    public String getProperty_Title() {
        return Property_Title;
    }

    public void setProperty_Title(String property_Title) {
        Property_Title = property_Title;
    }

    /**
     * These two fields are declared after their accessors; Java field order does not affect how
     * the accessors work.
     */
    private String Post_Highlated;
    private String Property_Title;

    public String getProperty_Postedby() {
        return Property_Postedby;
    }

    public void setProperty_Postedby(String property_Postedby) {
        Property_Postedby = property_Postedby;
    }

    private String Property_Postedby;

    public String getCheck_Box() {
        return Check_Box;
    }

    public void setCheck_Box(String check_Box) {
        Check_Box = check_Box;
    }

    private String Check_Box;

    /**
     * All twenty parameters are Strings, so passing two of them in the wrong order still compiles
     * and silently swaps the values; callers must follow this exact order.
     */
    public Product(String customername, String projectid, String projectname, String areaid, String detailsaddress, String amount,
                   String layoutname, String areaname, String layoutid, String areasqrt, String Image,String property_Id, String property_highlited,String type, String mobile, String allow,
                   String post_Highlated, String property_Title, String property_Postedby, String check_Box) {

        this.Customername = customername;
        this.Projectid = projectid;
        this.Projectname = projectname;
        this.Areaid = areaid;
        this.Detailsaddress = detailsaddress;
        this.Amount = amount;
        this.Layoutname = layoutname;
        this.Areaname = areaname;
        this.Layoutid = layoutid;
        this.Areasqrt = areasqrt;
        // The parameter named Image shadows the field, which is why the assignment needs this. to
        // reach the field.
        this.Image = Image;
        // From here on the parameter names start in lower case and differ from the fields, so the
        // plain assignments reach the fields without this.
        Property_Id = property_Id;
        Property_highlited = property_highlited;
        Type = type;
        Mobile = mobile;
        Allow = allow;
        Post_Highlated = post_Highlated;
        Property_Title = property_Title;
        Property_Postedby = property_Postedby;
        Check_Box = check_Box;
    }

    public String getCustomername() {
        return Customername;
    }

    public void setCustomername(String customername) {
        this.Customername = customername;
    }

    public String getProjectid() {
        return Projectid;
    }

    public void setProjectid(String projectid) {
        this.Projectid = projectid;
    }

    public String getProjectname() {
        return Projectname;
    }

    public void setProjectname(String projectname) {
        this.Projectname = projectname;
    }

    public String getAreaid() {
        return Areaid;
    }

    public void setAreaid(String areaid) {
        this.Areaid = areaid;
    }

    public String getDetailsaddress() {
        return Detailsaddress;
    }

    public void setDetailsaddress(String detailsaddress) {
        this.Detailsaddress = detailsaddress;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        this.Amount = amount;
    }

    public String getLayoutname() {
        return Layoutname;
    }

    public void setLayoutname(String layoutname) {
        this.Layoutname = layoutname;
    }

    public String getAreaname() {
        return Areaname;
    }

    public void setAreaname(String areaname) {
        this.Areaname = areaname;
    }

    public String getLayoutid() {
        return Layoutid;
    }

    public void setLayoutid(String layoutid) {
        this.Layoutid = layoutid;
    }

    public String getAreasqrt() {
        return Areasqrt;
    }

    public void setAreasqrt(String areasqrt) {
        this.Areasqrt = areasqrt;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
    public String getProperty_Id() {
        return Property_Id;
    }

    public void setProperty_Id(String property_Id) {
        Property_Id = property_Id;
    }

    public String getProperty_highlited() {
        return Property_highlited;
    }

    public void setProperty_highlited(String property_highlited) {
        Property_highlited = property_highlited;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAllow() {
        return Allow;
    }

    public void setAllow(String allow) {
        Allow = allow;
    }

}

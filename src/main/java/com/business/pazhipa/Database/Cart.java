/*
 * A plain holder for one cart line: product id, name, rate, quantity, total, image reference and
 * seller id, all kept as Strings. Nothing is checked or derived, so a caller that sets rate "250"
 * and quantity "2" must supply total "500" itself.
 */
package com.business.pazhipa.Database;

public class Cart {
    /**
     * The fields are package-private, so classes in this package can read them without the
     * getters, and the no-arg constructor leaves every one of them null.
     */
    String P_Id,P_Name,P_Rate,P_Quantity,P_Total,Image,SellerID;

    public Cart(String p_Id, String p_Name, String p_Rate, String p_Quantity, String p_Total, String image, String sellerID) {
        P_Id = p_Id;
        P_Name = p_Name;
        P_Rate = p_Rate;
        P_Quantity = p_Quantity;
        P_Total = p_Total;
        Image = image;
        SellerID = sellerID;
    }

    public Cart() {

    }

    public String getP_Id() {
        return P_Id;
    }

    public void setP_Id(String p_Id) {
        P_Id = p_Id;
    }

    public String getP_Name() {
        return P_Name;
    }

    public void setP_Name(String p_Name) {
        P_Name = p_Name;
    }

    public String getP_Rate() {
        return P_Rate;
    }

    public void setP_Rate(String p_Rate) {
        P_Rate = p_Rate;
    }

    public String getP_Quantity() {
        return P_Quantity;
    }

    public void setP_Quantity(String p_Quantity) {
        P_Quantity = p_Quantity;
    }

    public String getP_Total() {
        return P_Total;
    }

    public void setP_Total(String p_Total) {
        P_Total = p_Total;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getSellerID() {
        return SellerID;
    }

    public void setSellerID(String sellerID) {
        SellerID = sellerID;
    }
}

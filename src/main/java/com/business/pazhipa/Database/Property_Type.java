/*
 * Holds a property type and its built-up and carpet areas as public Strings.
 */
package com.business.pazhipa.Database;

public class Property_Type {
    /**
     * Inside the constructor and setter, Property_Type refers to this field and not to the class,
     * because Java treats a simple name in an expression as a variable when one is in scope.
     */
    public String Property_Type,Builtup_Area,Carpet_Area;

    public Property_Type(String property_Type, String builtup_Area, String carpet_Area) {
        Property_Type = property_Type;
        Builtup_Area = builtup_Area;
        Carpet_Area = carpet_Area;
    }

    public Property_Type() {
    }

    public String getProperty_Type() {
        return Property_Type;
    }

    public void setProperty_Type(String property_Type) {
        Property_Type = property_Type;
    }

    public String getBuiltup_Area() {
        return Builtup_Area;
    }

    public void setBuiltup_Area(String builtup_Area) {
        Builtup_Area = builtup_Area;
    }

    public String getCarpet_Area() {
        return Carpet_Area;
    }

    public void setCarpet_Area(String carpet_Area) {
        Carpet_Area = carpet_Area;
    }
}

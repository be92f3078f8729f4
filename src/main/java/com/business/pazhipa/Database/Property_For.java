/*
 * Holds an Id and Name pair; nothing here reads them back.
 */
package com.business.pazhipa.Database;

public class Property_For {
    String Id, Name;

    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }
}

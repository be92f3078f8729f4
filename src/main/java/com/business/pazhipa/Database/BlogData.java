package com.business.pazhipa.Database;

/**
 * One row of a "read" table: the item's ID and NAME. FreetipsData and ChannelVideo are the same
 * row for their own tables.
 */
public class BlogData {
    String ID, NAME;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}

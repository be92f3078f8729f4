/*
 * Lists the real-estate offers through OfferList, with Property_Offer_Adapter building rows from
 * the four offer lists.
 */
package com.business.pazhipa;

import android.widget.BaseAdapter;

import com.business.pazhipa.Adapter.Property_Offer_Adapter;

/** The real-estate special offers, through Property_Offer_Adapter (rows open Property_SpecialOfferDetails). */
public class Property_Offer extends OfferList {
    public Property_Offer() {
        super("realestate");
    }

    @Override
    BaseAdapter adapter() {
        return new Property_Offer_Adapter(this, Offer_Id_List, Offer_Name_List, Offer_Image_List, Offer_Desc_List);
    }
}

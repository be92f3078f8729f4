/*
 * An OfferList constructed with "services"; it adds nothing else.
 */
package com.business.pazhipa;

public class SpecialOffers extends OfferList { public SpecialOffers() { super("services"); } }

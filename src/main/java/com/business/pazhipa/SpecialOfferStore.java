/*
 * An OfferList constructed with "store"; it adds nothing else.
 */
package com.business.pazhipa;

public class SpecialOfferStore extends OfferList { public SpecialOfferStore() { super("store"); } }

/*
 * An OfferList constructed with "education"; it adds nothing else.
 */
package com.business.pazhipa;

public class SpecialoffersEducation extends OfferList { public SpecialoffersEducation() { super("education"); } }

/*
 * FAQ screen that asks the shared list for the education faq_type.
 */
package com.business.pazhipa;

public class FAQEducation extends FAQList { public FAQEducation() { super("education"); } }

/*
 * FAQ screen that asks the shared list for the classified faq_type.
 */
package com.business.pazhipa;

public class FAQClassified extends FAQList { public FAQClassified() { super("classified"); } }

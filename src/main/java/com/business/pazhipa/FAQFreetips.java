/*
 * FAQ screen that asks the shared list for the free_tips faq_type.
 */
package com.business.pazhipa;

public class FAQFreetips extends FAQList { public FAQFreetips() { super("free_tips"); } }

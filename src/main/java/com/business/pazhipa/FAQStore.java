/*
 * FAQ screen that asks the shared list for the store faq_type.
 */
package com.business.pazhipa;

public class FAQStore extends FAQList { public FAQStore() { super("store"); } }

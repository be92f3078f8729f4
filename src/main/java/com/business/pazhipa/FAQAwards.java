/*
 * FAQ screen that asks the shared list for the awards faq_type.
 */
package com.business.pazhipa;

public class FAQAwards extends FAQList { public FAQAwards() { super("awards"); } }

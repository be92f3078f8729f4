/*
 * FAQ screen that asks the shared list for the club faq_type.
 */
package com.business.pazhipa;

public class FAQHub extends FAQList { public FAQHub() { super("club"); } }

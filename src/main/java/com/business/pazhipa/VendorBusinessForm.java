package com.business.pazhipa;

/** The vendor's business form, which VendorDashboard opens: the same fields as the channel partner's. */
public class VendorBusinessForm extends ChannelPartnerBusinessForm {
}

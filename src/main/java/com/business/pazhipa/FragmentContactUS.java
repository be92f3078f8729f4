package com.business.pazhipa;

import com.business.pazhipa.config.ProjectConfig;

/** ContactUs's "Contact Us" tab: contact_us.php, as Property_Feedback reads it. */
public class FragmentContactUS extends AboutUsList {
    public FragmentContactUS() { super(ProjectConfig.ContactUS, "cntct_id", "cntct_heading", "cntct_desc", "servicess_img"); }
}

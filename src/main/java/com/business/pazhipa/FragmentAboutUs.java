/*
 * Shows about_us.php's entries through AboutUsList, naming the id, heading, description and image
 * fields.
 */
package com.business.pazhipa;

import com.business.pazhipa.config.ProjectConfig;

/** ContactUs's "About Us" tab: about_us.php. */
public class FragmentAboutUs extends AboutUsList {
    public FragmentAboutUs() { super(ProjectConfig.AboutUs, "abt_id", "abt_heading", "abt_desc", "servicess_img"); }
}

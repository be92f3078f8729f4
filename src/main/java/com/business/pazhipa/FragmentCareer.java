package com.business.pazhipa;

import com.business.pazhipa.config.ProjectConfig;

/** ContactUs's "Career" tab: the openings of career_list.php. */
public class FragmentCareer extends AboutUsList {
    public FragmentCareer() { super(ProjectConfig.Career, "career_id", "career_heading", "career_desc", "servicess_img"); }
}

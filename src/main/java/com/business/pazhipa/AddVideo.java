package com.business.pazhipa;

import com.business.pazhipa.config.ProjectConfig;

/**
 * The form behind "Add Video" on ChannelVideoActivity and ChannelFAQ: AddFreeTips' form with a
 * title and the video's link, posted to add_video_link_v3.php; a posted video opens the video
 * list afresh, where it shows.
 */
public class AddVideo extends AddFreeTips {

    public AddVideo() {
        form = R.layout.activity_add_video;
        url = ProjectConfig.AddVideo;
        headingKey = "lw_title";
        textKey = "lw_upload_video_url";
        emptyHeading = "Please Enter Title";
        emptyText = "Please Enter Video Link";
        added = "Video Added";
        list = ChannelVideoActivity.class;
    }
}

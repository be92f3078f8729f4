package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;

/**
 * Blogs, free tips and the learning videos: categories and subcategories by type, the three
 * lists (each row with its subcategory's name joined in) and the two add forms.
 */
class Content {

    static void register(Backend b) {
        b.on("blog_list_v3.php", c -> obj("product_category", Backend.pick(named(b, "blogs"),
                "bt_id", "bt_heading", "bt_image", "bt_date", "bt_desc", "sub_name")));
        b.on("freetips_v3.php", c -> obj("product_category", Backend.pick(named(b, "freetips"),
                "bt_id", "bt_heading", "bt_image", "bt_date", "bt_desc", "sub_name")));
        b.on("channelList_v3.php", c -> obj("state", Backend.pick(named(b, "videos"),
                "lw_id", "lw_title", "img_images", "lw_upload_video_url", "sub_name", "video_status")));
        b.on("add_free_tips.php", c -> {
            Map<String, String> tip = new HashMap<>(c.params);
            tip.put("bt_date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
            b.insert("freetips", tip);
            return obj("Sucess", "One Record sucessfully insereted.");
        });
        b.on("add_video_link_v3.php", c -> {
            b.insert("videos", c.params);
            return obj("Sucess", "One Record sucessfully insereted.");
        });
    }

    /** The table's rows, each with sub_name from the subcategory its sub_id names. */
    private static List<Map<String, String>> named(Backend b, String table) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : b.table(table)) {
            Map<String, String> named = new HashMap<>(row);
            for (Map<String, String> sub : b.where("subcategories", "sub_id", row.get("sub_id")))
                named.put("sub_name", sub.get("sub_name"));
            rows.add(named);
        }
        return rows;
    }
}

package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;
import static backend.Backend.pick;

/**
 * Education: the banners (banners of type "Education"), course categories, the courses of a
 * category, the centres that teach a course, a user's course requests (course_leads, "Pending"
 * until the team answers) and the list of them joined to their courses. Also the push side:
 * RegisterDevice.php keeps one device token a customer (a new one replaces the old).
 */
class Education {

    static void register(Backend b) {
        b.on("select_gallery_education.php", c -> obj("gallery_table", pick(b.where("banners", "type", "Education"), "g_img_app")));
        b.on("course_category.php", c -> obj("product_category", pick(b.table("course_categories"),
                "product_category_id", "product_category_name", "product_img")));
        b.on("course_category_services.php", c -> obj("product", pick(b.where("courses", "product_category_id", c.get("cat_id")),
                "servicess_id", "servicess_name", "servicess_img", "servicess_desc", "fees", "duration")));
        b.on("course_center_list.php", c -> obj("course_center", pick(b.where("course_centers", "servicess_id", c.get("servicess_id")),
                "c_id", "c_name", "c_mob_no", "c_address", "c_photo1", "c_photo2", "c_photo3")));

        b.on("new_course_lead.php", c -> {
            if (b.where("users", "au_id", c.get("fk_au_id")).isEmpty() || b.where("courses", "servicess_id", c.get("fk_servicess_id")).isEmpty())
                return obj("Sucess", "Record Not insereted.");
            b.insert("course_leads", Leads.map("fk_au_id", c.get("fk_au_id"), "fk_servicess_id", c.get("fk_servicess_id"),
                    "nl_remark", c.get("nl_remark"), "fk_lead_generate_by_au", c.get("fk_lead_generate_by_au"),
                    "nl_date_time", LocalDate.now().toString(), "nl_status", "Pending", "team_remark", ""));
            return obj("Sucess", Leads.OK);
        });
        b.on("my_course_services.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> lead : b.where("course_leads", "fk_au_id", c.get("fk_au_id"))) {
                Map<String, String> row = new HashMap<>(lead);
                row.putAll(Leads.first(b.where("courses", "servicess_id", lead.get("fk_servicess_id"))));
                rows.add(row);
            }
            return obj("product", pick(rows, "nl_id", "servicess_name", "nl_date_time", "nl_remark", "fk_lead_generate_by_au",
                    "team_remark", "servicess_img", "nl_status", "fees", "duration", "servicess_id"));
        });

        b.on("RegisterDevice.php", c -> {
            if (b.where("users", "au_id", c.get("cust_id")).isEmpty() || c.get("token").isEmpty())
                return obj("error", true, "message", "Invalid request");
            b.delete("device_tokens", "cust_id", c.get("cust_id"));
            b.insert("device_tokens", Leads.map("cust_id", c.get("cust_id"), "imei_no", c.get("imei_no"), "token", c.get("token")));
            return obj("error", false, "message", "Device registered successfully");
        });
    }
}

package backend;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.obj;
import static backend.Backend.pick;

/**
 * What the real-estate screens show around the listings: banners by type (property_banner_list.php
 * also serves other modules; a call without a type gets the "General" ones; services_banner_list.php
 * the "Services" ones), the dashboard notice, the real-estate FAQ (new_faq_list.php by type), news,
 * articles, contact cards, feedback, complaints with their replies, the EMI log, the portal's
 * downloads (offers of offer_type "download") and the service categories of the customer request
 * home (category.php).
 */
class RealEstateContent {

    static void register(Backend b) {
        b.on("property_banner_list.php", c -> obj("gallery_table",
                pick(b.where("banners", "type", c.get("type").isEmpty() ? "General" : c.get("type")), "g_img_app")));
        b.on("services_banner_list.php", c -> obj("gallery_table", pick(b.where("banners", "type", "Services"), "g_img_app")));
        b.on("notification.php", c -> obj("product", pick(b.table("dashboard_notices"), "abt_heading", "abt_desc", "servicess_img")));
        b.on("view_download.php", c -> obj("download", pick(b.where("offers", "offer_type", "download"),
                "offer_id", "offer_text", "offer_img", "offer_desc")));
        b.on("category.php", c -> obj("product_category", pick(b.table("service_categories"),
                "product_category_id", "product_category_name", "product_img")));
        b.on("new_faq_list.php", c -> obj("state", pick(b.where("property_faqs", "type", c.get("type")), "faq_id", "faq_que", "faq_ans")));
        b.on("w4_news.php", c -> obj("product_category", pick(b.table("property_news"), "bt_id", "bt_heading", "bt_desc", "bt_image", "bt_date")));
        b.on("w4_article.php", c -> obj("product_category", pick(b.table("property_articles"), "bt_id", "bt_heading", "bt_desc", "bt_image", "bt_date")));
        b.on("contact_us.php", c -> obj("product", pick(b.table("contact_us"), "cntct_id", "cntct_heading", "cntct_desc", "servicess_img")));

        b.on("realestate_feedback.php", c -> insert(b, "realestate_feedback", c, "cf_date"));
        b.on("record_emi_transition.php", c -> insert(b, "emi_records", c, "w4_emi_date"));
        b.on("add_property_requirment.php", c -> {
            Map<String, String> complaint = new HashMap<>(c.params);
            complaint.put("cc_reply", "");
            complaint.put("cc_time", new SimpleDateFormat("hh:mm a", Locale.US).format(new Date()));
            return insert(b, "property_complaints", complaint, "cc_date");
        });
        b.on("property_requirment_list.php", c -> obj("product", pick(b.where("property_complaints", "au_id", c.get("au_id")),
                "cc_time", "cc_complaint", "cc_reply", "cc_date")));
    }

    private static Map<String, Object> insert(Backend b, String table, Backend.Call c, String dateColumn) {
        return insert(b, table, new HashMap<>(c.params), dateColumn);
    }

    /** Adds a row dated today for a signed-in user (au_id or fk_au_id). */
    private static Map<String, Object> insert(Backend b, String table, Map<String, String> values, String dateColumn) {
        String user = values.containsKey("fk_au_id") ? values.get("fk_au_id") : values.get("au_id");
        if (b.where("users", "au_id", String.valueOf(user)).isEmpty())
            return obj("Sucess", "Record Not insereted.");
        values.put(dateColumn, LocalDate.now().toString());
        b.insert(table, values);
        return obj("Sucess", RealEstate.INSERTED);
    }
}

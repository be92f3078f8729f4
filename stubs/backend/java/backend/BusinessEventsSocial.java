package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;
import static backend.Backend.pick;

/**
 * Business listings (franchisees and the interest shown in them), club events, social activities
 * and community suggestions; also the category pickers these screens share with other modules.
 */
class BusinessEventsSocial {

    static final String[] BUSINESS = {"fb_id", "fb_brand_logo", "fb_brand_name", "fb_expected_area", "fb_about_brand",
            "fb_terms_cond", "fb_budget", "fk_sub_id", "fb_sq_feet", "franchisee_status"};
    static final String INSERTED = "One Record sucessfully insereted.";

    static void register(Backend b) {

        // business listings
        b.on("all_business_franchisee_list_v3.php", c -> obj("product_category", pick(b.table("franchisee"), BUSINESS)));
        b.on("my_business_class_list_v3.php", c -> obj("product_category",
                pick(b.where("franchisee", "au_id", c.get("au_id")), BUSINESS)));
        b.on("add_business_franchisee_v3.php", c -> {
            b.insert("franchisee", row("fb_id", "", "au_id", c.get("au_id"), "fk_sub_id", c.get("fk_sub_id"),
                    "fb_brand_logo", c.get("fb_brand_logo"), "fb_brand_name", c.get("fb_brand_name"),
                    "fb_expected_area", c.get("fb_expected_area"), "fb_about_brand", c.get("fb_about_brand"),
                    "fb_terms_cond", c.get("fb_terms_cond"), "fb_budget", c.get("fb_budget"), "fb_sq_feet", c.get("fb_sq_feet")));
            return obj("Sucess", INSERTED);
        });
        b.on("delete_from_business_v3.php", c -> {
            if (b.delete("franchisee", "fb_id", c.get("fb_id")) == 0)
                return obj("status", "Record not found");
            b.delete("business_interest", "fb_id", c.get("fb_id"));
            return obj("status", "Delete successfully");
        });
        b.on("request_to_business_franchasee.php", c -> {
            if (b.where("franchisee", "fb_id", c.get("fb_id")).isEmpty())
                return obj("Sucess", "Record not inserted.");
            b.insert("business_interest", row("iu_id", "", "fb_id", c.get("fb_id"), "au_id", c.get("au_id"), "iu_date", today()));
            return obj("Sucess", INSERTED);
        });
        b.on("business_interest_send_by_own.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> interest : b.where("business_interest", "au_id", c.get("au_id")))
                for (Map<String, String> business : b.where("franchisee", "fb_id", interest.get("fb_id"))) {
                    Map<String, String> joined = new LinkedHashMap<>(business);
                    joined.put("au_name", name(b, interest.get("au_id")));
                    rows.add(joined);
                }
            return obj("product_category", pick(rows, "fb_id", "fb_brand_logo", "fb_brand_name", "fb_expected_area",
                    "fb_about_brand", "fb_terms_cond", "fb_budget", "fb_sq_feet", "au_name"));
        });
        b.on("view_business_requested_list_v3.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> interest : b.where("business_interest", "fb_id", c.get("fb_id"))) {
                Map<String, String> joined = new LinkedHashMap<>(interest);
                for (Map<String, String> user : b.where("users", "au_id", interest.get("au_id")))
                    joined.putAll(user);
                rows.add(joined);
            }
            return obj("product_category", pick(rows, "iu_id", "au_name", "iu_date", "au_mobile_no"));
        });

        // club events
        b.on("club_event_list.php", c -> obj("product_category", pick(b.table("club_event"),
                "ce_id", "ce_name", "ce_img", "ce_date", "ce_time", "ce_address", "ce_details")));
        b.on("send_intrest_clubevent.php", c -> {
            if (b.where("club_event", "ce_id", c.get("ce_id")).isEmpty())
                return obj("Sucess", "Record not inserted.");
            b.insert("club_event_interest", row("cev_id", "", "ce_id", c.get("ce_id"), "au_id", c.get("au_id")));
            return obj("Sucess", INSERTED);
        });
        // The screen reads the event's name, image and date under the service-lead keys.
        b.on("intrested_clubevent.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> interest : b.where("club_event_interest", "au_id", c.get("au_id")))
                for (Map<String, String> event : b.where("club_event", "ce_id", interest.get("ce_id")))
                    rows.add(row("cev_id", interest.get("cev_id"), "servicess_name", event.get("ce_name"),
                            "servicess_img", event.get("ce_img"), "nl_date_time", event.get("ce_date"),
                            "ce_time", event.get("ce_time"), "ce_address", event.get("ce_address")));
            return obj("product", rows);
        });

        // social activities and suggestions
        b.on("social_activity_list.php", c -> obj("product_category", pick(b.table("social_activity"),
                "sa_id", "sa_name", "sa_location", "sa_image", "sa_time", "sa_date", "sa_desc")));
        b.on("social_activity_intrested_user_list.php", c -> {
            if (b.where("social_activity", "sa_id", c.get("sa_id")).isEmpty())
                return obj("Sucess", "Record not inserted.");
            b.insert("social_activity_interest", row("sai_id", "", "sa_id", c.get("sa_id"), "au_id", c.get("au_id")));
            return obj("Sucess", INSERTED);
        });
        b.on("social_heading_desc.php", c -> obj("state", pick(b.table("social_heading"),
                "social_suggestion_header", "social_suggestion_desc")));
        // The suggestions the user has not yet agreed or disagreed with.
        b.on("customer_suggesion_list.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> suggestion : b.table("suggestion"))
                if (b.where("suggestion_opinion", "cs_id", suggestion.get("cs_id"), "au_id", c.get("au_id")).isEmpty()) {
                    Map<String, String> joined = new LinkedHashMap<>(suggestion);
                    joined.put("au_name", name(b, suggestion.get("au_id")));
                    rows.add(joined);
                }
            return obj("product", pick(rows, "cs_id", "au_name", "cs_date", "cs_suggestion", "cs_time"));
        });
        b.on("suggestion_accept.php", c -> {
            if (b.where("suggestion", "cs_id", c.get("cs_id")).isEmpty())
                return obj("Sucess", "Record not inserted.");
            b.insert("suggestion_opinion", row("csp_id", "", "cs_id", c.get("cs_id"), "au_id", c.get("au_id"),
                    "csp_openion", c.get("csp_openion")));
            return obj("Sucess", INSERTED);
        });
        b.on("insert_customer_suggesion.php", c -> {
            b.insert("suggestion", row("cs_id", "", "au_id", c.get("au_id"), "cs_suggestion", c.get("cs_suggestion"),
                    "cs_date", today(), "cs_time", new SimpleDateFormat("HH:mm").format(new Date())));
            return obj("Sucess", INSERTED);
        });
        b.on("customer_requierment.php", c -> {
            b.insert("requirement", row("cr_id", "", "au_id", c.get("au_id"), "cr_requirement", c.get("cr_requirement"),
                    "cr_date", today()));
            return obj("Sucess", INSERTED);
        });
    }

    private static String name(Backend b, String au_id) {
        List<Map<String, String>> user = b.where("users", "au_id", au_id);
        return user.isEmpty() ? "" : user.get(0).get("au_name");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        return row;
    }
}

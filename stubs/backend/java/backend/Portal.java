/*
 * Registers the shared account, complaint, feedback and content endpoints on the given Backend,
 * each a lambda that reads the call's parameters, checks that the referenced users or careers row
 * exists and answers a map built by obj. Profile updates go through updateUser, which writes only
 * those listed columns present in the call, so omitted fields keep their stored values; inserts
 * stamp today's date.
 */
package backend;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.obj;
import static backend.Backend.pick;

/**
 * What every signed-in role shares: the account (update_profile.php, and au_update.php for the
 * partners' business form, both on the users row of au_id), complaints with the admin's replies,
 * feedback (customer_feedback.php stores a posted cf_feedback and always answers the user's list),
 * and the About / Career / Gallery tabs (contact_us.php is in RealEstateContent): about rows, job
 * openings and applications to them, photo albums and the photos of one album.
 */
class Portal {
    static final String[] PROFILE = {"au_name", "au_mobile_no", "au_email", "au_pasword", "au_location", "business_location"};
    static final String[] BUSINESS = {"au_whatsapp_no", "au_adhar_no", "au_pancard_no", "au_area_radius", "au_bank_name",
            "au_account_no", "au_ifsc_code", "business_name", "business_website", "business_location", "business_mobile",
            "business_email", "service_provided", "services_name", "team_member_size", "office_type"};

    static void register(Backend b) {
        b.on("update_profile.php", c -> updateUser(b, c, PROFILE));
        b.on("au_update.php", c -> updateUser(b, c, BUSINESS));

        b.on("customer_complaint.php", c -> {
            if (b.where("users", "au_id", c.get("au_id")).isEmpty() || c.get("cc_complaint").trim().isEmpty())
                return obj("Sucess", "Record Not insereted.");
            b.insert("customer_complaints", Leads.map("au_id", c.get("au_id"), "cc_complaint", c.get("cc_complaint"), "cc_reply", "",
                    "cc_date", LocalDate.now().toString(), "cc_time", new SimpleDateFormat("hh:mm a", Locale.US).format(new Date())));
            return obj("Sucess", Leads.OK);
        });
        b.on("customer_complaint_list.php", c -> obj("product", pick(b.where("customer_complaints", "au_id", c.get("au_id")),
                "cc_time", "cc_complaint", "cc_reply", "cc_date")));

        b.on("customer_feedback.php", c -> {
            String result = "";
            if (!c.get("cf_feedback").trim().isEmpty()) {
                result = "Record Not insereted.";
                if (!b.where("users", "au_id", c.get("au_id")).isEmpty()) {
                    b.insert("customer_feedback", Leads.map("au_id", c.get("au_id"), "cf_feedback", c.get("cf_feedback"),
                            "cf_reply", "", "cf_date", LocalDate.now().toString()));
                    result = Leads.OK;
                }
            }
            return obj("Sucess", result, "product", pick(b.where("customer_feedback", "au_id", c.get("au_id")),
                    "cf_id", "cf_feedback", "cf_reply", "cf_date"));
        });

        b.on("about_us.php", c -> obj("product", pick(b.table("about_us"), "abt_id", "abt_heading", "abt_desc", "servicess_img")));
        b.on("career_list.php", c -> obj("product", pick(b.table("careers"), "career_id", "career_heading", "career_desc", "servicess_img")));
        b.on("customer_career.php", c -> {
            if (b.where("users", "au_id", c.get("au_id")).isEmpty() || b.where("careers", "career_id", c.get("career_id")).isEmpty())
                return obj("Sucess", "Record Not insereted.");
            b.insert("career_applications", Leads.map("au_id", c.get("au_id"), "career_id", c.get("career_id"),
                    "ca_date", LocalDate.now().toString()));
            return obj("Sucess", Leads.OK);
        });
        b.on("gallary_album_list_w3.php", c -> obj("product", pick(b.table("gallery_albums"), "ga_id", "ga_name", "ga_img")));
        b.on("imagegallery_v3.php", c -> obj("gallery_table", pick(b.where("gallery_images", "ga_id", c.get("ga_id")), "g_id", "g_img_app")));
    }

    /** Copies the posted fields among the given columns into the users row of au_id. */
    private static Map<String, Object> updateUser(Backend b, Backend.Call c, String[] columns) {
        List<Map<String, String>> user = b.where("users", "au_id", c.get("au_id"));
        if (user.isEmpty())
            return obj("Sucess", "Record Not insereted.");
        Map<String, String> values = new HashMap<>();
        for (String column : columns)
            if (c.params.containsKey(column))
                values.put(column, c.get(column));
        b.update(user.get(0), values);
        return obj("Sucess", Leads.OK);
    }
}

package backend;

import java.util.List;
import java.util.Map;

import static backend.Backend.obj;

/**
 * Sign-in, notifications, and every module's FAQ list, categories and subcategories.
 */
class Core {

    static void register(Backend b) {
        b.on("new_login.php", c -> {
            List<Map<String, String>> user = Backend.pick(
                    b.where("users", "au_mobile_no", c.get("mobile"), "au_pasword", c.get("pass")),
                    "au_id", "au_name", "au_email", "au_mobile_no", "au_location", "business_location", "au_type",
                    "au_whatsapp_no", "au_adhar_no", "au_pancard_no", "au_area_radius", "au_bank_name",
                    "au_account_no", "au_ifsc_code", "business_name", "business_website", "business_mobile",
                    "business_email", "service_provided", "services_name", "team_member_size", "office_type",
                    "builder_type");
            return obj("data", user, "result", user.isEmpty() ? "Invalid mobile or password" : "Sucessfull");
        });
        b.on("notification_list.php", c -> obj("product_category", b.table("notifications")));
        b.on("faq_list_v3.php", c -> obj("state",
                Backend.pick(b.where("faqs", "faq_type", c.get("faq_type")), "faq_id", "faq_que", "faq_ans")));
        b.on("category_v3.php", c -> obj("product_category",
                Backend.pick(b.where("categories", "c_type", c.get("c_type")), "c_id", "c_name", "c_type")));
        b.on("sub_category_v3.php", c -> obj("product_category",
                Backend.pick(b.where("subcategories", "c_id", c.get("c_id")), "sub_id", "sub_name")));
    }
}

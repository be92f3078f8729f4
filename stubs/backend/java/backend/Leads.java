package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;
import static backend.Backend.pick;

/**
 * Home services and their leads. Services sit in the service categories (category.php, in
 * RealEstateContent). A lead (new_leads, nl_*) is a customer's request for a service, raised by the
 * customer, a channel partner or staff: "Pending" in the pool until an employee accepts it
 * ("Accepted", assign_account_user) or releases it again; the team closes it ("Closed") with a
 * bill (nl_pay_bill_amount, nl_pay_bill_status "0"/"1"). A channel partner earns the service's
 * earn_amount on the leads it raises. Vendors bid on open leads (lead_bids): bid_status "1" is a
 * won bid, payment_status "1" a paid one, and only then does the vendor get the customer's
 * contact. pay_payment.php marks a won bid (lb_id) or a closed booking's bill (nl_id) paid once the
 * billing service said paid. Customers that partners and staff register are users of au_type
 * "Customer".
 */
class Leads {
    static final String OK = "One Record sucessfully insereted.";
    static final String CHANGED = "Status change";

    static void register(Backend b) {
        b.on("services_list.php", c -> obj("product", pick(b.where("services", "product_category_id", c.get("cat_id")),
                "servicess_id", "servicess_name", "servicess_img", "servicess_desc")));

        b.on("new_lead.php", c -> newLead(b, c));
        b.on("employee_new_lead.php", c -> newLead(b, c));
        b.on("my_services.php", c -> obj("product", pick(leads(b, b.where("new_leads", "fk_au_id", c.get("fk_au_id"))),
                "nl_id", "servicess_name", "nl_status", "nl_remark", "servicess_img", "fk_lead_generate_by_au",
                "nl_date_time", "team_remark", "nl_pay_bill_status", "nl_pay_bill_amount")));
        b.on("my_services_cp.php", c -> obj("product", pick(leads(b, b.where("new_leads", "fk_lead_generate_by_au", c.get("fk_au_id"))),
                "nl_id", "servicess_name", "nl_date_time", "nl_remark", "fk_lead_generate_by_au", "servicess_img",
                "nl_status", "team_remark", "customer_name", "earn_amount")));

        // Employees: the pool of unassigned leads, accepting one, their own leads, releasing one.
        b.on("generated_lead.php", c -> obj("product", pick(leads(b, b.where("new_leads", "assign_account_user", "", "nl_status", "Pending")),
                "nl_id", "servicess_name", "nl_status", "nl_remark", "nl_date_time", "cust_name", "servicess_img")));
        b.on("accept_lead.php", c -> {
            Map<String, String> lead = first(b.where("new_leads", "nl_id", c.get("nl_id"), "assign_account_user", "", "nl_status", "Pending"));
            if (lead.isEmpty() || b.where("users", "au_id", c.get("assign_account_user")).isEmpty())
                return obj("result", "Lead is not open");
            b.update(lead, map("assign_account_user", c.get("assign_account_user"), "nl_status", "Accepted"));
            return obj("result", CHANGED);
        });
        b.on("employee_services.php", c -> obj("product", pick(leads(b, b.where("new_leads", "assign_account_user", c.get("emp_id"))),
                "nl_id", "servicess_name", "nl_status", "nl_remark", "nl_date_time", "cust_name", "servicess_img",
                "team_remark", "au_email", "au_mobile_no")));
        b.on("release_services.php", c -> {
            Map<String, String> lead = first(b.where("new_leads", "nl_id", c.get("nl_id"), "nl_status", "Accepted"));
            if (lead.isEmpty())
                return obj("result", "Lead is not accepted");
            b.update(lead, map("assign_account_user", "", "nl_status", "Pending"));
            return obj("result", CHANGED);
        });

        // Vendors: open leads (not closed, not won by anyone, not yet bid on by this vendor), bids, my bids.
        b.on("open_lead.php", c -> {
            List<Map<String, String>> open = new ArrayList<>();
            for (Map<String, String> lead : b.table("new_leads"))
                if (!"Closed".equals(lead.get("nl_status")) && b.where("lead_bids", "fk_nl_id", lead.get("nl_id"), "bid_status", "1").isEmpty()
                        && b.where("lead_bids", "fk_nl_id", lead.get("nl_id"), "bid_au_id", c.get("vendor_id")).isEmpty())
                    open.add(lead);
            return obj("product", pick(leads(b, open), "nl_id", "servicess_name", "nl_date_time", "nl_remark",
                    "fk_lead_generate_by_au", "servicess_img", "address"));
        });
        b.on("beed_on_open_lead.php", c -> {
            if (b.where("new_leads", "nl_id", c.get("fk_nl_id")).isEmpty() || b.where("users", "au_id", c.get("bid_au_id")).isEmpty()
                    || c.get("bid_amount").isEmpty())
                return obj("Sucess", "Record Not insereted.");
            b.insert("lead_bids", map("fk_nl_id", c.get("fk_nl_id"), "bid_au_id", c.get("bid_au_id"), "bid_amount", c.get("bid_amount"),
                    "bid_status", "0", "payment_status", "0", "bid_date", LocalDate.now().toString()));
            return obj("Sucess", OK);
        });
        b.on("vendor_services.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> bid : b.where("lead_bids", "bid_au_id", c.get("vendor_id"))) {
                Map<String, String> row = leads(b, b.where("new_leads", "nl_id", bid.get("fk_nl_id"))).get(0);
                row.putAll(bid);
                if (!"1".equals(bid.get("payment_status"))) {
                    row.put("cust_name", "");
                    row.put("au_mobile_no", "");
                }
                rows.add(row);
            }
            return obj("product", pick(rows, "nl_id", "servicess_name", "nl_date_time", "nl_remark", "fk_lead_generate_by_au",
                    "bid_status", "servicess_img", "bid_amount", "team_remark", "payment_status", "cust_name", "au_mobile_no", "lb_id"));
        });
        b.on("pay_payment.php", c -> {
            Map<String, String> paid = c.get("lb_id").isEmpty()
                    ? first(b.where("new_leads", "nl_id", c.get("nl_id"), "nl_status", "Closed", "nl_pay_bill_status", "0"))
                    : first(b.where("lead_bids", "lb_id", c.get("lb_id"), "bid_status", "1", "payment_status", "0"));
            if (paid.isEmpty())
                return obj("status", "Nothing to pay.");
            b.update(paid, map("nl_pay_bill_status", "1", "payment_status", "1"));
            return obj("status", "Update successfully");
        });

        // Customers that channel partners, vendors and staff register.
        b.on("all_customer_list.php", c -> obj("account_user", pick(b.where("users", "au_type", "Customer"),
                "au_id", "au_name", "au_mobile_no")));
        b.on("register_customer.php", c -> {
            if (!b.where("users", "au_mobile_no", c.get("au_mobile_no")).isEmpty())
                return obj("Sucess", "Record Allready Present");
            if (b.where("users", "au_id", c.get("login_id")).isEmpty() || c.get("au_name").isEmpty() || c.get("au_mobile_no").isEmpty())
                return obj("Sucess", "Record Not insereted.");
            Map<String, String> user = map("au_name", c.get("au_name"), "au_mobile_no", c.get("au_mobile_no"), "au_email", c.get("au_email"),
                    "au_location", c.get("au_location"), "au_pasword", c.get("au_pasword"), "au_type", "Customer", "builder_type", "Customer");
            b.insert("users", user);
            return obj("Sucess", OK);
        });
    }

    /** Inserts a "Pending" lead dated today for an existing customer and service. */
    private static Map<String, Object> newLead(Backend b, Backend.Call c) {
        Map<String, String> service = first(b.where("services", "servicess_id", c.get("fk_servicess_id")));
        if (service.isEmpty() || b.where("users", "au_id", c.get("fk_au_id")).isEmpty()
                || b.where("users", "au_id", c.get("fk_lead_generate_by_au")).isEmpty())
            return obj("Sucess", "Record Not insereted.");
        b.insert("new_leads", map("fk_au_id", c.get("fk_au_id"), "fk_servicess_id", c.get("fk_servicess_id"),
                "nl_remark", c.get("nl_remark"), "fk_lead_generate_by_au", c.get("fk_lead_generate_by_au"),
                "nl_date_time", LocalDate.now().toString(), "nl_status", "Pending", "nl_pay_bill_status", "0",
                "earn_amount", service.get("earn_amount")));
        return obj("Sucess", OK);
    }

    /**
     * The leads with their service, their customer (cust_name, customer_name, au_email, au_mobile_no,
     * address) and the name of whoever raised them in place of the id.
     */
    private static List<Map<String, String>> leads(Backend b, List<Map<String, String>> leads) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> lead : leads) {
            Map<String, String> customer = first(b.where("users", "au_id", lead.get("fk_au_id")));
            Map<String, String> row = new HashMap<>(first(b.where("services", "servicess_id", lead.get("fk_servicess_id"))));
            row.putAll(lead);
            row.put("cust_name", customer.get("au_name"));
            row.put("customer_name", customer.get("au_name"));
            row.put("au_email", customer.get("au_email"));
            row.put("au_mobile_no", customer.get("au_mobile_no"));
            row.put("address", customer.get("au_location"));
            row.put("fk_lead_generate_by_au", first(b.where("users", "au_id", lead.get("fk_lead_generate_by_au"))).get("au_name"));
            rows.add(row);
        }
        return rows;
    }

    static Map<String, String> first(List<Map<String, String>> rows) {
        return rows.isEmpty() ? new HashMap<String, String>() : rows.get(0);
    }

    static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}

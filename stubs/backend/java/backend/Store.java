package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.obj;
import static backend.Backend.pick;

/**
 * The store: banners, categories, catalogue products and the sellers' offers of them
 * (seller_products, status stored as 1/0 and shown as Active/Inactive), orders with their lines,
 * and the special offers of each module (offers, by offer_type).
 */
class Store {
    static final String OK = "One Record sucessfully insereted.";

    static void register(Backend b) {
        b.on("select_gallery_store.php", c -> obj("gallery_table", pick(b.table("store_gallery"), "g_img_app")));
        b.on("product_category.php", c -> obj("product_category",
                pick(b.table("product_categories"), "product_categ_id", "product_catg_name", "product_catg_image")));
        b.on("product.php", c -> obj("product", pick(b.where("products", "product_categ_id", c.get("product_categ_id")),
                "product_id", "product_name", "product_image", "product_prize", "product_desc", "product_discount")));
        b.on("product_seller_list_v3.php", c -> obj("product", pick(offers(b, "product_id", c.get("prod_id")),
                "sp_id", "au_name", "active_status", "sp_sell_prize", "sp_details")));
        b.on("seller_product_list_v3.php", c -> obj("product", pick(offers(b, "au_id", c.get("au_id")),
                "sp_id", "product_name", "product_image", "sp_sell_prize", "active_status", "product_catg_name",
                "product_desc", "product_categ_id", "sp_details")));
        b.on("add_seller_product_v3.php", c -> {
            if (b.where("products", "product_id", c.get("product_id")).isEmpty())
                return obj("Sucess", "No such product.");
            b.insert("seller_products", values(c, "au_id", "product_id", "sp_sell_prize", "sp_details", "active_status"));
            return obj("Sucess", OK);
        });
        b.on("edit_seller_product_v3.php", c -> {
            for (Map<String, String> offer : b.where("seller_products", "sp_id", c.get("sp_id"))) {
                b.update(offer, values(c, "sp_sell_prize", "sp_details", "active_status"));
                return obj("Sucess", OK);
            }
            return obj("Sucess", "No such offer.");
        });
        b.on("order_place.php", c -> placeOrder(b, new JSONObject(c.get("jsondata"))));
        b.on("my_order.php", c -> obj("product", pick(b.where("store_orders", "au_id", c.get("fk_au_id")),
                "co_id", "co_date", "co_time", "co_delivery_add", "co_order_by", "remark", "co_payment_status", "co_status")));
        b.on("my_order_details.php", c -> {
            List<Map<String, String>> lines = new ArrayList<>();
            for (Map<String, String> line : b.where("store_order_lines", "co_id", c.get("co_id"))) {
                Map<String, String> row = new HashMap<>(line);
                Map<String, String> offer = first(offers(b, "sp_id", line.get("sp_id")));
                row.put("product_name", offer.get("product_name"));
                row.put("product_image", offer.get("product_image"));
                row.put("seller_name", offer.get("au_name"));
                lines.add(row);
            }
            return obj("product", pick(lines, "product_name", "seller_name", "cod_qty_per_rate", "cod_qty", "remark",
                    "product_image", "cod_id"));
        });
        b.on("update_order_product.php", c -> {
            for (Map<String, String> line : b.where("store_order_lines", "cod_id", c.get("cod_id"))) {
                b.update(line, values(c, "cod_qty", "cod_total"));
                return obj("Sucess", OK);
            }
            return obj("Sucess", "No such order line.");
        });
        b.on("seller_order_list.php", c -> {
            List<Map<String, String>> orders = new ArrayList<>();
            for (Map<String, String> order : b.table("store_orders")) {
                boolean sellers = false;
                for (Map<String, String> line : b.where("store_order_lines", "co_id", order.get("co_id")))
                    sellers |= !b.where("seller_products", "sp_id", line.get("sp_id"), "au_id", c.get("au_id")).isEmpty();
                if (sellers) {
                    Map<String, String> row = new HashMap<>(order);
                    row.putAll(first(b.where("users", "au_id", order.get("au_id"))));
                    orders.add(row);
                }
            }
            return obj("product", pick(orders, "co_id", "co_date", "co_time", "co_delivery_add", "co_order_by", "remark",
                    "co_payment_status", "co_status", "au_name", "au_mobile_no"));
        });
        b.on("offer_list.php", c -> obj("offer", pick(b.where("offers", "offer_type", c.get("offer_type")),
                "offer_id", "offer_text", "offer_img", "offer_desc")));
    }

    /** One order and a line for each of its offers, or a refusal when it names none or an unknown one. */
    private static Map<String, Object> placeOrder(Backend b, JSONObject order) throws Exception {
        JSONArray items = order.getJSONArray("orderdata");
        if (items.length() == 0)
            return obj("Sucess", "The order has no lines.");
        for (int i = 0; i < items.length(); i++)
            if (b.where("seller_products", "sp_id", items.getJSONObject(i).getString("sp_id")).isEmpty())
                return obj("Sucess", "No such offer.");
        Date now = new Date();
        Map<String, String> values = new HashMap<>();
        values.put("au_id", order.optString("au_id"));
        values.put("co_delivery_add", order.optString("co_delivery_add"));
        values.put("co_order_by", order.optString("co_order_by"));
        values.put("co_date", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now));
        values.put("co_time", new SimpleDateFormat("hh:mm a", Locale.US).format(now));
        values.put("co_status", "Pending");
        values.put("co_payment_status", "Payumoney".equals(order.optString("co_order_by")) ? "Paid" : "Unpaid");
        String co_id = b.insert("store_orders", values).get("co_id");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            Map<String, String> line = new HashMap<>();
            line.put("co_id", co_id);
            line.put("sp_id", item.getString("sp_id"));
            line.put("cod_qty", item.getString("qty"));
            line.put("cod_qty_per_rate", item.getString("rate"));
            line.put("cod_total", "" + Backend.parse(item.getString("qty")) * Backend.parse(item.getString("rate")));
            b.insert("store_order_lines", line);
        }
        return obj("Sucess", OK);
    }

    /** The seller offers whose column holds the value, with their product, category and seller. */
    private static List<Map<String, String>> offers(Backend b, String column, String value) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> offer : b.where("seller_products", column, value)) {
            Map<String, String> row = new LinkedHashMap<>(first(b.where("products", "product_id", offer.get("product_id"))));
            row.putAll(first(b.where("product_categories", "product_categ_id", row.get("product_categ_id"))));
            row.put("au_name", first(b.where("users", "au_id", offer.get("au_id"))).get("au_name"));
            row.putAll(offer);
            row.put("active_status", "1".equals(offer.get("active_status")) ? "Active" : "Inactive");
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, String> first(List<Map<String, String>> rows) {
        return rows.isEmpty() ? new HashMap<String, String>() : rows.get(0);
    }

    /** The named params of the request. */
    private static Map<String, String> values(Backend.Call c, String... names) {
        Map<String, String> values = new HashMap<>();
        for (String name : names)
            values.put(name, c.get(name));
        return values;
    }
}

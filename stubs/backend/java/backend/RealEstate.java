/*
 * Registers the listing endpoints on the given Backend and builds every listing row through
 * listing(), which copies the builder profile, the user, the property and the layout into one map
 * in that order, so a later map's key replaces an earlier one, and then overwrites the derived
 * display fields. search() walks each property's layouts, skips those whose propert_sale_status is
 * "1", builds the listing and keeps it only if every filter passes, where given() treats "0", ""
 * and "null" as unset, then sorts by the first of oldest_first, latest_first, hightolow or
 * lowtohigh that is "1". Photos live in numbered slots 1 to 3: an upload replaces the row in its
 * slot, and reads return the photos sorted by slot, with the first one serving as
 * w4_pp_master_plan. The comparison answers at most four products, and deleting a property also
 * removes its layouts and its rows in five linked tables.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Backend.obj;
import static backend.Backend.pick;

/**
 * Real estate listings. A listing is one layout (property_layouts) of a property (properties),
 * joined with its lister (users, whose builder_type is shown as au_type and posted_by;
 * builder_profiles: company and KYC images), its areas, construction status, layout type,
 * features and photos; p_area_in_squre_feet is the layout's (else the property's) built-up area, or
 * the plot area of an Openland; fk_property_type_id is the type's name, w4_pt_id its sub-type.
 *
 * Serves the master lists (areas, property types, layout types, construction statuses, features,
 * area units); the customer searches (filter_my_property.php, other_property_filter.php: "0", ""
 * and "null" mean any; layouts marked unavailable are left out); one listing's details and the
 * comparison; the lister's role, company profile, add-property wizard, edit tabs
 * (update_project_data.php answers every data_str with the union of the shapes its callers read),
 * my properties, availability and delete; shortlists, interests, leads, packages and their purchase.
 */
class RealEstate {
    static final String INSERTED = "One Record sucessfully insereted.";
    static final List<String> CATEGORIES = Arrays.asList("Residential", "Commercial", "Openland");
    static final String[] ROW = {"au_name", "au_type", "au_mobile_no", "allow_call_status", "w4_pp_id", "w4_pp_name",
            "w4_pp_area_id", "w4_pp_add", "amount", "layout_name", "p_layout_id", "area_name", "p_area_in_squre_feet",
            "w4_pp_master_plan", "w4_post_highlited", "w4_pp_title", "posted_by"};
    static final String[] DETAILS = {"maintenance_amount", "au_name", "w4_pp_id", "w4_pp_name", "w4_pp_area_id",
            "w4_pp_add", "amount", "layout_name", "p_layout_id", "area_name", "p_area_in_squre_feet", "p_price_per_unit",
            "w4_pp_master_plan", "w4_pp_upload_date", "no_of_bathrooms", "floor_no", "balcony", "w4_pp_property_for",
            "construction_status", "layout_furnishing", "reserved_parking", "booking_amount", "brokerage_amount",
            "carpet_area", "w4_rera_certi", "w4_adhar_card", "w4_pp_e_brouchar", "fk_property_type_id",
            "w4_pp_reserve_parking_cover", "w4_pp_reserve_parking_open", "w4_pp_layout_plan", "w4_property_length",
            "w4_property_width", "w4_property_area", "w4_lat", "w4_lang", "price_square_feet", "w4_rent", "w4_deposit",
            "w4_au_comp_name", "w4_au_comp_url", "w4_rera_no", "w4_au_profile"};
    /** The edit tabs: project_info, property_details, layout_data and the basic details. */
    static final String[] EDIT = {"w4_pp_name", "area_name", "w4_pp_area_id", "construction_status_id",
            "construction_status", "w4_pp_title", "w4_pp_add", "w4_pp_super_builtup_area", "carpet_area", "floor_no",
            "w4_pp_reserve_parking_cover", "w4_pp_reserve_parking_none", "w4_pp_reserve_parking_open",
            "w4_pp_property_for", "property_type", "w4_rera_certi", "w4_pp_super_builtup_area_unit",
            "w4_pp_carpet_area_unit", "w4_property_length", "w4_property_width", "w4_property_area", "p_layout_id",
            "layout_name", "fk_layout_id", "no_of_bathrooms", "no_of_bedrooms", "balcony", "layout_furnishing",
            "booking_amount", "brokerage_amount", "maintenance_amount", "layout_plan_photo", "fk_property_type_id",
            "w4_pt_id", "w4_pt_name"};

    static void register(Backend b) {
        b.on("area_list_v3.php", c -> obj("state", pick(b.table("areas"), "al_id", "area_name")));
        b.on("pro_type_list.php", c -> obj("product", pick(b.where("property_types", "ptype", category(c.get("ptype"))),
                "w4_pt_id", "w4_pt_name", "w4_ptt_img")));
        b.on("pro_all_type_list.php", c -> obj("product", pick(b.table("property_types"), "w4_pt_id", "w4_pt_name")));
        b.on("pro_layout_type.php", c -> obj("product", pick(b.where("layout_types", "ptype", category(c.get("ptype"))),
                "layout_id", "layout_name")));
        b.on("pro_construction_status_list.php", c -> obj("product", pick(b.table("construction_statuses"),
                "construction_status_id", "construction_status_name")));
        b.on("pro_feature.php", c -> obj("product", pick(b.table("features"), "w4_fe_id", "w4_fe_name", "w4_fe_img")));
        b.on("pro_area_unit_list.php", c -> obj("product", pick(b.table("area_units"), "w4_areaunit_id", "w4_areaunit_name")));

        b.on("filter_my_property.php", c -> obj("product", pick(search(b, c), ROW)));
        b.on("other_property_filter.php", c -> obj("product", pick(search(b, c), ROW)));
        b.on("pro_my_property_details.php", c -> {
            String id = c.get("w4_pp_id");
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> p : b.where("properties", "w4_pp_id", id))
                for (Map<String, String> l : b.where("property_layouts", "fk_pp_id", id))
                    if (!given(c.get("p_layout_id")) || c.get("p_layout_id").equals(l.get("p_layout_id")))
                        rows.add(listing(b, p, l));
            return obj("property_feature", pick(features(b, id), "w4_fe_name", "w4_fe_img"),
                    "property_photo", pick(photos(b, id), "w4_pp_master_plan"), "product", pick(rows, DETAILS));
        });
        b.on("compair_facility_lable.php", c -> obj("product", pick(b.table("compare_labels"), "pcl_id", "pcl_lable")));
        b.on("compair_property.php", c -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            for (String id : c.get("propertyCompaireList").split(",")) {
                if (id.trim().isEmpty() || answer.size() == 4)
                    continue;
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> l : b.where("property_layouts", "p_layout_id", id.trim()))
                    rows.add(listing(b, first(b.where("properties", "w4_pp_id", l.get("fk_pp_id"))), l));
                answer.put("product" + (answer.size() + 1), pick(rows, "w4_pp_name", "layout_name", "amount", "floor_no",
                        "p_area_in_squre_feet", "carpet_area", "layout_furnishing", "reserved_parking", "brokerage_amount",
                        "maintenance_amount", "booking_amount"));
            }
            return answer;
        });

        b.on("update_master_user_type.php", c -> {
            for (Map<String, String> user : b.where("users", "au_id", c.get("au_id"))) {
                b.update(user, Collections.singletonMap("builder_type", c.get("au_type")));
                return obj("status", "Update successfully");
            }
            return obj("status", "No such user.");
        });
        b.on("view_account_user.php", c -> obj("acc_user", pick(b.where("builder_profiles", "au_id", c.get("au_id")),
                "w4_au_comp_name", "w4_au_comp_url", "w4_rera_no", "w4_pan_card", "w4_adhar_card", "w4_au_profile",
                "w4_rera_certi")));
        b.on("pro_profile_update.php", c -> {
            if (b.where("users", "au_id", c.get("au_id")).isEmpty())
                return obj("success", "No such user.");
            Map<String, String> profile = first(b.where("builder_profiles", "au_id", c.get("au_id")));
            if (profile.isEmpty())
                profile = b.insert("builder_profiles", Collections.singletonMap("au_id", c.get("au_id")));
            Map<String, String> values = new HashMap<>();
            values.put("w4_au_comp_name", c.get("comp_name"));
            values.put("w4_au_comp_url", c.get("comp_web"));
            values.put("w4_au_profile", c.get("about"));
            for (String image : new String[]{"w4_pan_card", "w4_adhar_card", "w4_rera_certi"})
                if (given(c.get(image)))
                    values.put(image, c.get(image));
            b.update(profile, values);
            return obj("success", "Profile Updated");
        });
        b.on("pro_new_save.php", c -> {
            if (b.where("users", "au_id", c.get("au_id")).isEmpty())
                return obj("success", "No such user.", "property_id", "");
            Map<String, String> values = new HashMap<>(c.params);
            values.put("w4_pp_id", "");
            values.put("w4_pp_upload_date", LocalDate.now().toString());
            values.put("allow_call_status", "1");
            return obj("success", "Property Save", "property_id", b.insert("properties", values).get("w4_pp_id"));
        });
        b.on("pro_add_property_layout.php", c -> {
            if (b.where("properties", "w4_pp_id", c.get("fk_pp_id")).isEmpty())
                return obj("success", "No such property.");
            Map<String, String> values = new HashMap<>(c.params);
            values.put("p_layout_id", "");
            values.put("propert_sale_status", "0");
            b.insert("property_layouts", values);
            return obj("success", "update successfully");
        });
        b.on("update_project_data.php", c -> {
            String id = c.get("w4_pp_id");
            Map<String, String> p = first(b.where("properties", "w4_pp_id", id));
            List<Map<String, String>> rows = new ArrayList<>();
            if (!p.isEmpty()) {
                List<Map<String, String>> layouts = new ArrayList<>();
                for (Map<String, String> l : b.where("property_layouts", "fk_pp_id", id))
                    if (!given(c.get("p_layout_id")) || c.get("p_layout_id").equals(l.get("p_layout_id")))
                        layouts.add(l);
                if (layouts.isEmpty())
                    layouts.add(new HashMap<String, String>());
                for (Map<String, String> l : layouts) {
                    Map<String, String> row = listing(b, p, l);
                    // The property details tab reads the property's areas and floors, not a layout's.
                    if ("property_details".equals(c.get("data_str")))
                        for (String key : new String[]{"w4_pp_super_builtup_area", "carpet_area", "floor_no"})
                            row.put(key, p.get(key));
                    rows.add(row);
                }
            }
            return obj("product", pick(rows, EDIT), "propertyFeature", pick(features(b, id), "w4_fe_id"),
                    "property_photo", pick(photos(b, id), "w4_pp_master_plan"));
        });
        // layout_data_save: the layout's columns; project_info_save, property_details_save (areas come
        // as "area/unit"), basic_details_save and the wizard's basic details: the property's.
        Backend.Endpoint save = c -> {
            if ("layout_data_save".equals(c.get("data_str"))) {
                for (Map<String, String> l : b.where("property_layouts", "p_layout_id", c.get("p_layout_id"), "fk_pp_id", c.get("fk_pp_id"))) {
                    b.update(l, c.params);
                    return obj("success", "update successfully");
                }
                return obj("success", "No such layout.");
            }
            for (Map<String, String> p : b.where("properties", "w4_pp_id", c.get("w4_pp_id"))) {
                Map<String, String> values = new HashMap<>(c.params);
                if (given(c.get("w4_rera_cirtificate")))
                    values.put("w4_rera_certi", c.get("w4_rera_cirtificate"));
                for (String area : new String[]{"w4_pp_super_builtup_area", "carpet_area"}) {
                    String[] unit = c.get(area).split("/", 2);
                    if (unit.length == 2) {
                        values.put(area, unit[0]);
                        values.put(area.equals("carpet_area") ? "w4_pp_carpet_area_unit" : area + "_unit", unit[1]);
                    }
                }
                b.update(p, values);
                return obj("success", "update successfully");
            }
            return obj("success", "No such property.");
        };
        b.on("update_project_data_save.php", save);
        b.on("pro_basic_details_update.php", save);
        b.on("pro_add_property_feature.php", c -> {
            JSONArray order = new JSONObject(c.get("jsondata")).getJSONArray("orderdata");
            for (int i = 0; i < order.length(); i++)
                if (b.where("properties", "w4_pp_id", order.getJSONObject(i).getString("pp_id")).isEmpty()
                        || b.where("features", "w4_fe_id", order.getJSONObject(i).getString("features_id")).isEmpty())
                    return obj("Sucess", "Record Not insereted.", "statement", "No such property or feature.");
            for (int i = 0; i < order.length(); i++)
                addFeature(b, order.getJSONObject(i).getString("pp_id"), order.getJSONObject(i).getString("features_id"));
            return obj("Sucess", INSERTED);
        });
        b.on("edit_property_feature.php", c -> {
            JSONObject data = new JSONObject(c.get("jsondata"));
            String id = data.getString("w4_pp_id");
            if (b.where("properties", "w4_pp_id", id).isEmpty())
                return obj("success", "No such property.");
            b.delete("property_features", "w4_pp_id", id);
            JSONArray order = data.getJSONArray("orderdata");
            for (int i = 0; i < order.length(); i++)
                addFeature(b, id, order.getJSONObject(i).getString("features_id"));
            return obj("success", "update successfully");
        });
        b.on("pro_upload_property_photo.php", c -> photos(b, c, "Profile Updated"));
        b.on("edit_property_photo.php", c -> photos(b, c, "update successfully"));

        b.on("pro_my_property.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> p : b.where("properties", "au_id", c.get("au_id")))
                for (Map<String, String> l : b.where("property_layouts", "fk_pp_id", p.get("w4_pp_id")))
                    rows.add(listing(b, p, l));
            return obj("product", pick(rows, "au_name", "w4_pp_id", "w4_pp_name", "w4_pp_area_id", "w4_pp_add", "amount",
                    "layout_name", "area_name", "p_layout_id", "p_area_in_squre_feet", "w4_pp_master_plan",
                    "w4_post_highlited", "w4_pp_title", "propert_sale_status", "au_mobile_no"));
        });
        b.on("update_property_status.php", c -> {
            for (Map<String, String> l : b.where("property_layouts", "p_layout_id", c.get("p_layout_id"))) {
                b.update(l, Collections.singletonMap("propert_sale_status", c.get("propert_sale_status")));
                return obj("status", "Update successfully");
            }
            return obj("status", "No such layout.");
        });
        b.on("delete_propperty_list.php", c -> {
            String id = c.get("w4_pp_id");
            if (b.delete("properties", "w4_pp_id", id) == 0)
                return obj("status", "No such property.");
            b.delete("property_layouts", "fk_pp_id", id);
            for (String table : new String[]{"property_features", "property_photos", "property_shortlists", "property_interests", "property_leads"})
                b.delete(table, "w4_pp_id", id);
            return obj("status", "Delete successfully");
        });

        b.on("property_shortlisted_list.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> s : b.where("property_shortlists", "au_id", c.get("au_id")))
                for (Map<String, String> p : b.where("properties", "w4_pp_id", s.get("w4_pp_id")))
                    for (Map<String, String> l : b.where("property_layouts", "p_layout_id", s.get("p_layout_id"))) {
                        Map<String, String> row = listing(b, p, l);
                        row.put("w4_ps_id", s.get("w4_ps_id"));
                        rows.add(row);
                    }
            List<String> keys = new ArrayList<>(Arrays.asList(ROW));
            keys.add("w4_ps_id");
            return obj("product_category", pick(rows, keys.toArray(new String[0])));
        });
        b.on("remove_shortlisted.php", c -> obj("Sucess", b.delete("property_shortlists", "w4_ps_id", c.get("w4_ps_id")) > 0
                ? "Record sucessfully Updated." : "No such shortlist entry."));
        b.on("pro_send_interest_to_property.php", c -> {
            if (b.where("properties", "w4_pp_id", c.get("w4_pp_id")).isEmpty() || b.where("users", "au_id", c.get("au_id")).isEmpty())
                return obj("Sucess", "Record Not insereted.");
            if (b.where("property_interests", "w4_pp_id", c.get("w4_pp_id"), "au_id", c.get("au_id")).isEmpty()) {
                Map<String, String> interest = new HashMap<>(c.params);
                interest.put("w4_pl_date", LocalDate.now().toString());
                interest.put("w4_pl_time", new SimpleDateFormat("hh:mm a", Locale.US).format(new Date()));
                b.insert("property_interests", interest);
            }
            return obj("Sucess", INSERTED);
        });
        b.on("pro_my_property_interest.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> interest : b.where("property_interests", "w4_pp_id", c.get("w4_pp_id"))) {
                Map<String, String> row = new HashMap<>(first(b.where("users", "au_id", interest.get("au_id"))));
                row.putAll(interest);
                rows.add(row);
            }
            return obj("product", pick(rows, "w4_pp_id", "au_name", "au_mobile_no", "w4_pl_date", "w4_pl_time"));
        });
        b.on("interested_property_list.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> interest : b.where("property_interests", "au_id", c.get("au_id")))
                for (Map<String, String> p : b.where("properties", "w4_pp_id", interest.get("w4_pp_id")))
                    for (Map<String, String> l : b.where("property_layouts", "fk_pp_id", p.get("w4_pp_id")))
                        rows.add(listing(b, p, l));
            return obj("product_category", pick(rows, ROW));
        });

        b.on("allocate_property_lead.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> lead : b.where("property_leads", "au_id", c.get("au_id"))) {
                Map<String, String> row = new HashMap<>(first(b.where("users", "au_id", lead.get("lead_au_id"))));
                row.put("w4_pp_name", first(b.where("properties", "w4_pp_id", lead.get("w4_pp_id"))).get("w4_pp_name"));
                row.putAll(lead);
                rows.add(row);
            }
            return obj("product", pick(rows, "team_lead_id", "team_lead_title", "w4_pp_name", "au_name", "au_mobile_no", "lead_status"));
        });
        b.on("update_property_lead_status.php", c -> {
            for (Map<String, String> lead : b.where("property_leads", "team_lead_id", c.get("team_lead_id"))) {
                b.update(lead, Collections.singletonMap("lead_status", "Accept"));
                return obj("status", "Update successfully");
            }
            return obj("status", "No such lead.");
        });
        b.on("packageList.php", c -> obj("bg_packages", pick(b.where("property_packages", "package_type", c.get("type")),
                "package_id", "package_name", "package_desc", "package_price", "package_image")));
        // The package bought once the billing service says paid (Paymeny).
        b.on("customer_payment_sucess.php", c -> {
            if (b.where("users", "au_id", c.get("au_id")).isEmpty() || b.where("property_packages", "package_id", c.get("package_id")).isEmpty())
                return obj("status", "No such user or package.");
            Map<String, String> purchase = new HashMap<>(c.params);
            purchase.put("pkp_date", LocalDate.now().toString());
            b.insert("package_purchases", purchase);
            return obj("status", "Update successfully");
        });
    }

    /** One layout of a property with everything the listing screens read. */
    static Map<String, String> listing(Backend b, Map<String, String> p, Map<String, String> l) {
        Map<String, String> user = first(b.where("users", "au_id", p.get("au_id")));
        Map<String, String> profile = first(b.where("builder_profiles", "au_id", p.get("au_id")));
        Map<String, String> row = new HashMap<>(profile);
        row.putAll(user);
        row.putAll(p);
        row.putAll(l);
        row.put("au_type", or(user.get("builder_type"), ""));
        row.put("posted_by", row.get("au_type"));
        row.put("w4_rera_certi", or(p.get("w4_rera_certi"), profile.get("w4_rera_certi")));
        row.put("fk_property_type_id", p.get("property_type"));
        row.put("w4_pt_name", or(first(b.where("property_types", "w4_pt_id", p.get("w4_pt_id"))).get("w4_pt_name"), ""));
        row.put("construction_status_id", p.get("w4_pp_construction_status"));
        row.put("construction_status", or(first(b.where("construction_statuses", "construction_status_id",
                p.get("w4_pp_construction_status"))).get("construction_status_name"), ""));
        row.put("layout_name", or(first(b.where("layout_types", "layout_id", or(l.get("fk_layout_id"), "-"))).get("layout_name"), ""));
        List<String> areas = new ArrayList<>();
        for (String id : ids(p.get("w4_pp_area_id")))
            for (Map<String, String> area : b.where("areas", "al_id", id))
                areas.add(area.get("area_name"));
        row.put("area_name", String.join(", ", areas));
        List<Map<String, String>> photos = photos(b, p.get("w4_pp_id"));
        row.put("w4_pp_master_plan", photos.isEmpty() ? "" : photos.get(0).get("w4_pp_master_plan"));
        row.put("w4_pp_layout_plan", or(l.get("layout_plan_photo"), ""));
        row.put("p_area_in_squre_feet", plain(num("Openland".equals(p.get("property_type")) ? p.get("w4_property_area")
                : or(l.get("w4_pp_super_builtup_area"), p.get("w4_pp_super_builtup_area")))));
        row.put("p_price_per_unit", p.get("price_square_feet"));
        List<String> parking = new ArrayList<>();
        if (num(p.get("w4_pp_reserve_parking_cover")) > 0)
            parking.add(p.get("w4_pp_reserve_parking_cover") + " covered");
        if (num(p.get("w4_pp_reserve_parking_open")) > 0)
            parking.add(p.get("w4_pp_reserve_parking_open") + " open");
        row.put("reserved_parking", parking.isEmpty() ? "None" : String.join(", ", parking));
        // The details screens parse these as numbers; a property saved without a pin gets the city centre.
        if (num(p.get("w4_lat")) == 0 || num(p.get("w4_lang")) == 0) {
            row.put("w4_lat", "18.5204");
            row.put("w4_lang", "73.8567");
        }
        return row;
    }

    /** The available listings that match every filter given, in the order asked for. */
    static List<Map<String, String>> search(Backend b, Backend.Call c) {
        String name = c.get("w4_pp_property").toLowerCase(Locale.ROOT);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> p : b.table("properties"))
            for (Map<String, String> l : b.where("property_layouts", "fk_pp_id", p.get("w4_pp_id"))) {
                if ("1".equals(l.get("propert_sale_status")))
                    continue;
                Map<String, String> row = listing(b, p, l);
                boolean match = is(c.get("w4_pp_property_for"), row.get("w4_pp_property_for"))
                        && is(category(any(c.get("ptype"), c.get("property_type_Id"), c.get("fk_property_type_id"))), row.get("property_type"))
                        && is(c.get("fk_layout_id"), row.get("fk_layout_id"))
                        && is(c.get("w4_pp_construction_status"), row.get("w4_pp_construction_status"))
                        && is(c.get("bedrooms"), row.get("no_of_bedrooms"))
                        && is(c.get("bathrooms"), row.get("no_of_bathrooms"))
                        && is(any(c.get("postedBy"), c.get("posted_by")), row.get("posted_by"))
                        && ("ByLocation".equals(c.get("type")) || !given(c.get("locality"))
                            || !Collections.disjoint(ids(c.get("locality")), ids(row.get("w4_pp_area_id"))))
                        && (!given(name) || name.equals("pqr") || row.get("w4_pp_name").toLowerCase(Locale.ROOT).contains(name)
                            || row.get("w4_pp_title").toLowerCase(Locale.ROOT).contains(name))
                        && (!given(c.get("slat")) || !given(c.get("slang"))
                            || km(num(c.get("slat")), num(c.get("slang")), num(row.get("w4_lat")), num(row.get("w4_lang"))) <= 10)
                        && (!given(c.get("features")) || featureIds(b, p.get("w4_pp_id")).containsAll(ids(c.get("features"))))
                        && within(num(row.get("amount")), c.get("fromPrice"), any(c.get("toPrice"), c.get("prices")))
                        && within(num(row.get("p_area_in_squre_feet")), c.get("fromArea"), any(c.get("toArea"), c.get("areas")));
                if (match)
                    rows.add(row);
            }
        Comparator<Map<String, String>> byDate = Comparator.comparing(row -> row.get("w4_pp_upload_date"));
        Comparator<Map<String, String>> byAmount = Comparator.comparingDouble(row -> num(row.get("amount")));
        if ("1".equals(c.get("oldest_first")))
            rows.sort(byDate);
        else if ("1".equals(c.get("latest_first")))
            rows.sort(byDate.reversed());
        else if ("1".equals(c.get("hightolow")))
            rows.sort(byAmount.reversed());
        else if ("1".equals(c.get("lowtohigh")))
            rows.sort(byAmount);
        return rows;
    }

    /** Step 6 and the Edit_Photos tab: each of img1..img3 sent takes that photo's place. */
    static Map<String, Object> photos(Backend b, Backend.Call c, String done) {
        String id = c.get("property_id");
        if (b.where("properties", "w4_pp_id", id).isEmpty())
            return obj("success", "No such property.");
        for (int n = 1; n <= 3; n++)
            if (given(c.get("img" + n))) {
                b.table("property_photos").removeAll(b.where("property_photos", "w4_pp_id", id, "photo_no", "" + n));
                Map<String, String> photo = new HashMap<>();
                photo.put("w4_pp_id", id);
                photo.put("photo_no", "" + n);
                photo.put("w4_pp_master_plan", c.get("img" + n));
                b.insert("property_photos", photo);
            }
        return obj("success", done);
    }

    static List<Map<String, String>> photos(Backend b, String w4_pp_id) {
        List<Map<String, String>> photos = b.where("property_photos", "w4_pp_id", w4_pp_id);
        photos.sort(Comparator.comparingInt(photo -> Backend.parse(photo.get("photo_no"))));
        return photos;
    }

    static List<Map<String, String>> features(Backend b, String w4_pp_id) {
        List<Map<String, String>> features = new ArrayList<>();
        for (String id : featureIds(b, w4_pp_id))
            features.addAll(b.where("features", "w4_fe_id", id));
        return features;
    }

    static List<String> featureIds(Backend b, String w4_pp_id) {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> link : b.where("property_features", "w4_pp_id", w4_pp_id))
            ids.add(link.get("w4_fe_id"));
        return ids;
    }

    static void addFeature(Backend b, String w4_pp_id, String w4_fe_id) {
        Map<String, String> link = new HashMap<>();
        link.put("w4_pp_id", w4_pp_id);
        link.put("w4_fe_id", w4_fe_id);
        b.insert("property_features", link);
    }

    /** A property category's name from its name or the screens' number for it (1, 2, 3). */
    static String category(String nameOrNumber) {
        int n = Backend.parse(nameOrNumber);
        return n >= 1 && n <= CATEGORIES.size() ? CATEGORIES.get(n - 1) : nameOrNumber;
    }

    /** "3,7," as a set of ids. */
    static Set<String> ids(String list) {
        Set<String> ids = new HashSet<>();
        for (String id : list.split(","))
            if (!id.trim().isEmpty())
                ids.add(id.trim());
        return ids;
    }

    /** Whether a filter value is set: "0", "" and "null" mean any. */
    static boolean given(String value) {
        return !(value.isEmpty() || value.equals("0") || value.equals("null"));
    }

    static boolean is(String wanted, String value) {
        return !given(wanted) || wanted.equals(value);
    }

    static boolean within(double value, String from, String to) {
        return (!given(from) || value >= num(from)) && (!given(to) || value <= num(to));
    }

    static String any(String... values) {
        for (String value : values)
            if (given(value))
                return value;
        return "";
    }

    static String or(String value, String otherwise) {
        return value == null || value.isEmpty() ? (otherwise == null ? "" : otherwise) : value;
    }

    /** The number in "1100" or "1100/Sq.ft", 0 if none. */
    static double num(String value) {
        try {
            return Double.parseDouble(value.split("/")[0].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String plain(double number) {
        return number == Math.rint(number) ? "" + (long) number : "" + number;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static Map<String, String> first(List<Map<String, String>> rows) {
        return rows.isEmpty() ? new HashMap<String, String>() : rows.get(0);
    }
}

/*
 * Answers the awards and classifieds PHP calls from Backend's tables. register() binds each PHP
 * name to a lambda that reads the request's fields through Call.get, joins rows, and returns a map
 * that Backend turns into JSON. Joins go through one(), which gives an empty map rather than null
 * when no row matches, so lookups can be chained. Each row built here is a copy made by with() or
 * nomineeRow(), so table rows are not changed, and Backend.pick then cuts each copy down to the
 * listed keys in order. votedOn() allows one vote per user per award across all of that award's
 * nominees; get_award_time.php counts the minutes left until the start of the day after
 * voting_close_date, never below zero, so 150 minutes gives hours "2" and minutes "30". Deleting a
 * classified also removes its callback requests, but only when the classified existed.
 */
package backend;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.obj;

/**
 * Categories, awards (registrations, nominees, votes, winners, events) and classified ads (their
 * callback requests), for the awards and classifieds screens.
 */
class AwardsClassifieds {

    private static final String INSERTED = "One Record sucessfully insereted.";

    static void register(Backend b) {

        b.on("award_list_v3.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> award : b.table("awards"))
                rows.add(with(award, "sub_name", sub(b, award).get("sub_name")));
            return obj("product_category", Backend.pick(rows, "award_id", "award_name", "award_logo", "award_year",
                    "sub_name", "award_status", "regi_close_date", "voting_close_date", "desc_box"));
        });
        b.on("requested_award_add.php", c -> {
            Map<String, String> values = new HashMap<>(c.params);
            values.put("aru_id", "");
            values.put("aru_register_date", LocalDate.now().toString());
            b.insert("award_registrations", values);
            return obj("Sucess", INSERTED);
        });
        b.on("my_award_requested.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> registration : b.where("award_registrations", "fk_au_id", c.get("fk_au_id"))) {
                Map<String, String> award = one(b, "awards", "award_id", registration.get("fk_award_id"));
                Map<String, String> category = category(b, award);
                Map<String, String> row = with(registration, "au_id", registration.get("fk_au_id"));
                row.put("award_name", award.get("award_name"));
                row.put("c_id", category.get("c_id"));
                row.put("c_name", category.get("c_name"));
                rows.add(row);
            }
            return obj("product", Backend.pick(rows, "au_id", "aru_id", "aru_portfolio", "aru_photo", "aru_achievements",
                    "aru_register_date", "c_id", "c_name", "fk_award_id", "award_name", "aru_date_of_birth",
                    "aru_extra_activity", "aru_id_proof", "aru_attachment"));
        });
        b.on("award_nominee_list_v3.php", c -> {
            Map<String, String> award = one(b, "awards", "award_id", c.get("fk_award_id"));
            String voted = votedOn(b, c.get("fk_award_id"), c.get("login_id")) ? "1" : "0";
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> nominee : b.where("award_registrations", "fk_award_id", c.get("fk_award_id"))) {
                Map<String, String> row = with(nominee, "an_id", nominee.get("aru_id"));
                row.put("au_name", user(b, nominee.get("fk_au_id")).get("au_name"));
                row.put("votes", "" + b.where("award_votes", "an_id", nominee.get("aru_id")).size());
                row.put("sub_name", sub(b, award).get("sub_name"));
                row.put("votes_status", voted);
                rows.add(row);
            }
            return obj("product_category", Backend.pick(rows, "an_id", "au_name", "aru_photo", "aru_attachment", "votes",
                    "sub_name", "votes_status"));
        });
        b.on("get_award_time.php", c -> {
            Map<String, String> award = one(b, "awards", "award_id", c.get("award_id"));
            long minutes = 0;
            if (!award.isEmpty()) {
                LocalDateTime close = LocalDate.parse(award.get("voting_close_date")).plusDays(1).atStartOfDay();
                minutes = Math.max(0, Duration.between(LocalDateTime.now(), close).toMinutes());
            }
            return obj("product_category", list(obj("pendin_hour", "" + minutes / 60, "pendin_min", "" + minutes % 60)));
        });
        b.on("add_vote_for_award.php", c -> {
            Map<String, String> nominee = one(b, "award_registrations", "aru_id", c.get("an_id"));
            if (nominee.isEmpty())
                return obj("Sucess", "No such nominee.");
            if (votedOn(b, nominee.get("fk_award_id"), c.get("au_id")))
                return obj("Sucess", "Already voted for this award.");
            b.insert("award_votes", obj2("uv_id", "", "an_id", c.get("an_id"), "au_id", c.get("au_id"),
                    "uv_date", LocalDate.now().toString()));
            return obj("Sucess", INSERTED);
        });
        b.on("my_voting_list_w3.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> vote : b.where("award_votes", "au_id", c.get("myId"))) {
                Map<String, String> nominee = one(b, "award_registrations", "aru_id", vote.get("an_id"));
                Map<String, String> award = one(b, "awards", "award_id", nominee.get("fk_award_id"));
                Map<String, String> row = nomineeRow(b, vote, nominee, award);
                row.put("award_year", award.get("award_year"));
                row.put("sub_name", sub(b, award).get("sub_name"));
                rows.add(row);
            }
            return obj("product_category", Backend.pick(rows, "uv_id", "au_name", "nomini_photo", "award_year", "sub_name",
                    "award_name"));
        });
        b.on("award_winner_list.php", c -> {
            Map<String, String> award = one(b, "awards", "award_id", c.get("award_id"));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> winner : b.where("award_winners", "fk_award_id", c.get("award_id"))) {
                Map<String, String> row = nomineeRow(b, winner, one(b, "award_registrations", "aru_id", winner.get("an_id")), award);
                row.put("c_name", category(b, award).get("c_name"));
                rows.add(row);
            }
            return obj("product_category", Backend.pick(rows, "aw_id", "au_name", "nomini_photo", "aw_date", "c_name",
                    "award_name", "aw_rank"));
        });
        b.on("award_event_list.php", c -> obj("product_category", b.table("award_events")));

        b.on("all_view_classified_list_v3.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> ad : b.table("classifieds"))
                rows.add(with(ad, "c_name", one(b, "categories", "c_id",
                        one(b, "subcategories", "sub_id", ad.get("fk_sub_id")).get("c_id")).get("c_name")));
            return obj("product_category", Backend.pick(rows, "cl_id", "cl_title", "cl_image", "cl_desc", "cl_area_name",
                    "cl_budget", "cl_postal_add", "c_name", "fk_sub_id", "classified_status", "cl_sq_feet"));
        });
        b.on("insert_classified_v3.php", c -> {
            Map<String, String> values = new HashMap<>(c.params);
            values.put("cl_id", "");
            b.insert("classifieds", values);
            return obj("Sucess", INSERTED);
        });
        b.on("request_for_classified_v3.php", c -> {
            if (b.where("classifieds", "cl_id", c.get("cl_id")).isEmpty())
                return obj("Sucess", "No such classified.");
            b.insert("classified_requests", obj2("cur_id", "", "cl_id", c.get("cl_id"), "au_id", c.get("au_id"),
                    "cur_date", LocalDate.now().toString()));
            return obj("Sucess", INSERTED);
        });
        b.on("my_request_to_classified_v3.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> request : b.where("classified_requests", "au_id", c.get("au_id"))) {
                Map<String, String> row = with(one(b, "classifieds", "cl_id", request.get("cl_id")), "cur_id", request.get("cur_id"));
                row.put("au_name", user(b, request.get("au_id")).get("au_name"));
                rows.add(row);
            }
            return obj("product_category", Backend.pick(rows, "cur_id", "cl_title", "cl_image", "cl_desc", "cl_area_name",
                    "cl_budget", "au_name", "cl_postal_add", "cl_sq_feet"));
        });
        b.on("view_classified_list_v3.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> ad : b.where("classifieds", "au_id", c.get("au_id")))
                rows.add(with(ad, "requested_user", "" + b.where("classified_requests", "cl_id", ad.get("cl_id")).size()));
            return obj("product_category", Backend.pick(rows, "cl_id", "cl_title", "cl_image", "cl_desc", "cl_area_name",
                    "cl_budget", "requested_user", "cl_postal_add", "cl_sq_feet"));
        });
        b.on("delete_from_classified_v3.php", c -> {
            if (b.delete("classifieds", "cl_id", c.get("cl_id")) == 0)
                return obj("status", "No record found");
            b.delete("classified_requests", "cl_id", c.get("cl_id"));
            return obj("status", "Delete successfully");
        });
        b.on("view_classified_requested_list.php", c -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> request : b.where("classified_requests", "cl_id", c.get("cl_id"))) {
                Map<String, String> user = user(b, request.get("au_id"));
                Map<String, String> row = with(request, "au_name", user.get("au_name"));
                row.put("au_mobile_no", user.get("au_mobile_no"));
                rows.add(row);
            }
            return obj("product_category", Backend.pick(rows, "cur_id", "au_name", "cur_date", "au_mobile_no"));
        });
    }

    /** The first row whose column holds the value, or an empty row. */
    private static Map<String, String> one(Backend b, String table, String column, String value) {
        List<Map<String, String>> rows = b.where(table, column, value == null ? "" : value);
        return rows.isEmpty() ? new HashMap<>() : rows.get(0);
    }

    private static Map<String, String> user(Backend b, String au_id) {
        return one(b, "users", "au_id", au_id);
    }

    private static Map<String, String> sub(Backend b, Map<String, String> award) {
        return one(b, "subcategories", "sub_id", award.get("fk_sub_id"));
    }

    private static Map<String, String> category(Backend b, Map<String, String> award) {
        return one(b, "categories", "c_id", sub(b, award).get("c_id"));
    }

    /** Whether the user has voted for any nominee of the award: one vote per award. */
    private static boolean votedOn(Backend b, String award_id, String au_id) {
        for (Map<String, String> vote : b.where("award_votes", "au_id", au_id))
            if (award_id.equals(one(b, "award_registrations", "aru_id", vote.get("an_id")).get("fk_award_id")))
                return true;
        return false;
    }

    /** A vote's or a winner's row with its nominee's name and photo and the award's name. */
    private static Map<String, String> nomineeRow(Backend b, Map<String, String> of, Map<String, String> nominee,
                                                  Map<String, String> award) {
        Map<String, String> row = with(of, "au_name", user(b, nominee.get("fk_au_id")).get("au_name"));
        row.put("nomini_photo", nominee.get("aru_photo"));
        row.put("award_name", award.get("award_name"));
        return row;
    }

    private static Map<String, String> with(Map<String, String> row, String key, String value) {
        Map<String, String> copy = new LinkedHashMap<>(row);
        copy.put(key, value);
        return copy;
    }

    private static Map<String, String> obj2(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static List<Object> list(Object item) {
        List<Object> items = new ArrayList<>();
        items.add(item);
        return items;
    }
}

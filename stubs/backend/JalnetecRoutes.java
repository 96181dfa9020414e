/*
 * Stand-in for the app's server (tests and the start launcher): the time-limited group offer ("jalnetec") of
 * NetworkJalnetecService. A logged-in user near the seed's jalnetec shops gets one jalnetec for the seed's
 * duration: a reservation code per shop, "Reserved" until the user accepts one (then "Accepted"); declining it
 * at a shop drops that shop's reservation, declining it with no shop ends it. Bodies follow the app's models (JalnetecResponse/Jalnetec/JalnetecOffer, AcceptedResponse).
 */
package backend;

import static backend.Backend.arr;
import static backend.Backend.authError;
import static backend.Backend.error;
import static backend.Backend.list;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.route;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class JalnetecRoutes {
    private JalnetecRoutes() {
    }

    private static State s() {
        return Backend.state;
    }

    /** The user's jalnetec if it still runs; a new one (codes for the seed's shops near the point) if none ran out. */
    static JsonObject current(long uid, Double lat, Double lon) {
        JsonObject seed = s().seed.getAsJsonObject("jalnetec");
        long now = System.currentTimeMillis();
        JsonObject j = s().jalnetecs.get(uid);
        if (j != null && j.get("ends_ms").getAsLong() > now) {
            return j;
        }
        JsonArray offers = new JsonArray();
        int rank = 0;
        for (JsonElement e : s().shopsNear(lat, lon, null)) {
            JsonObject sh = e.getAsJsonObject();
            if (list(seed, "shops").contains(sh.get("id"))) {
                offers.add(obj("shop_id", sh.get("id"), "code", s().newId(), "rank", ++rank, "status_text", "Reserved"));
            }
        }
        j = obj("id", s().newId(), "ends_ms", now + seed.get("duration_seconds").getAsLong() * 1000, "rejected", false, "offers", offers);
        s().jalnetecs.put(uid, j);
        return j;
    }

    static JsonObject body(JsonObject j) {
        long left = Math.max(0, j.get("ends_ms").getAsLong() - System.currentTimeMillis());
        boolean open = !j.get("rejected").getAsBoolean() && left > 0;
        JsonArray offers = new JsonArray();
        for (JsonElement e : list(j, "offers")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject sh = s().shop(o.get("shop_id").getAsLong(), null);
            offers.add(obj("reservation", obj("status_text", str(o, "status_text"), "status",
                            "Accepted".equals(str(o, "status_text")) ? 1 : 0, "code", o.get("code"), "rank", o.get("rank")),
                    "restaurant", obj("id", sh.get("id"), "title", str(sh, "title"), "logo", ShopRoutes.img("logo", sh.get("id")),
                            "cover", ShopRoutes.img("cover", sh.get("id")), "cuisines", arr(str(sh, "category")),
                            "rating", sh.get("rating"), "rating_total", sh.get("rating_count"), "delivery_time", sh.get("delivery_time"),
                            "minimum_order", sh.get("minimum_order"), "tags", sh.get("tags"), "delivery_cost", sh.get("delivery_cost"),
                            "is_new", false)));
        }
        return obj("has_offers", open && offers.size() > 0, "offer_id", j.get("id"), "remaining_time", (double) left,
                "offers", open ? offers : new JsonArray(), "tiers", list(s().seed.getAsJsonObject("jalnetec"), "tiers"));
    }

    static JsonObject own(Backend.Req r) {
        Long uid = s().userId(r);
        JsonObject j = uid == null ? null : s().jalnetecs.get(uid);
        return j != null && j.get("id").getAsLong() == r.gl(1) && !j.get("rejected").getAsBoolean()
                && j.get("ends_ms").getAsLong() > System.currentTimeMillis() ? j : null;
    }

    static void register() {
        route("GET", "/jalnetec/offers", r -> {
            Long uid = s().userId(r);
            return uid == null ? authError() : ok(body(current(uid, r.qd("lat"), r.qd("lng"))));
        });
        // accept the shop's reservation (offer_id is its code); one shop a jalnetec
        route("POST", "/jalnetec/(\\d+)/accept", r -> {
            JsonObject j = own(r);
            if (j == null) {
                return s().userId(r) == null ? authError() : error("jalnetec_expired", "This offer has ended");
            }
            JsonObject hit = null;
            for (JsonElement e : list(j, "offers")) {
                JsonObject o = e.getAsJsonObject();
                if (r.ql("offer_id") != null && o.get("code").getAsLong() == r.ql("offer_id")) {
                    hit = o;
                }
            }
            if (hit == null) {
                return error("reservation_not_found", "No such reservation");
            }
            for (JsonElement e : list(j, "offers")) {
                e.getAsJsonObject().addProperty("status_text", e == hit ? "Accepted" : "Reserved");
            }
            return ok(obj("accepted", true, "message", "Offer kept for " + str(s().shop(hit.get("shop_id").getAsLong(), null), "title")));
        });
        route("POST", "/jalnetec/(\\d+)/reject", r -> {
            JsonObject j = own(r);
            if (j == null) {
                return s().userId(r) == null ? authError() : error("jalnetec_expired", "This offer has ended");
            }
            // declined at a shop: that shop's reservation goes; with no shop the whole jalnetec ends
            if (r.ql("shop_id") == null) {
                j.addProperty("rejected", true);
            } else {
                JsonArray offers = list(j, "offers");
                for (int i = offers.size() - 1; i >= 0; i--) {
                    if (offers.get(i).getAsJsonObject().get("shop_id").getAsLong() == r.ql("shop_id")) {
                        offers.remove(i);
                    }
                }
            }
            return ok(obj("accepted", false, "message", "Offer declined"));
        });
    }
}

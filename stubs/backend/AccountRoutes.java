/*
 * Stand-in for the app's server (tests and the start launcher): provisioning, countries, users and
 * sessions, OTP, profile, addresses and places, student pass, subscription, notifications, help centre.
 * Bodies follow the app's models (ApiResponse envelope; ApiUser, SessionData, ApiAddress, ApiArea, ...).
 */
package backend;

import static backend.Backend.arr;
import static backend.Backend.authError;
import static backend.Backend.error;
import static backend.Backend.list;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.route;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountRoutes {
    private AccountRoutes() {
    }

    private static State s() {
        return Backend.state;
    }

    static JsonObject provisioning() {
        return obj("id", "prov-1", "joker", false, "facebook", true, "google", true,
                "paypal", "enabled", "googlepay", "enabled", "credit_card", "enabled", "chat", false,
                "review_days", 7, "cancel_order_enabled", true, "cancel_order_timeout", 60,
                "order_comments_max_len", 200,
                "messages", obj("password_strength", "At least 8 characters",
                        "cancellation_terms_title", "Cancellation", "cancellation_terms", "Orders can be cancelled within a minute."),
                "features", obj("gamification", true, "show_cc_phone", false, "show_chat", false),
                "reminders", arr(), "csr", arr(), "order_attributes", list(s().seed, "order_attributes"));
    }

    static JsonObject apiUser(JsonObject u, String session) {
        return obj("session_id", session, "id", u.get("id"), "first_name", str(u, "first_name"),
                "last_name", str(u, "last_name"), "user_name", str(u, "email"), "email", str(u, "email"),
                "cellphone", str(u, "cellphone"), "verified", u.has("verified") && u.get("verified").getAsBoolean(),
                "date_of_birth", str(u, "date_of_birth"),
                "consents", u.has("consents") ? u.get("consents") : arr(), "security_level", "normal");
    }

    /** The user's privacy profile (UserPrivacyResponse.UserPrivacyData), kept on the user; all opt-ins off at first. */
    static JsonObject privacy(JsonObject u) {
        if (!u.has("privacy")) {
            u.add("privacy", obj("marketing_optin", false, "newsletter_optin", false, "alcohol_optin", false,
                    "tobacco_optin", false, "ban_deletion", obj("submitted", false)));
        }
        return u.getAsJsonObject("privacy");
    }

    static JsonObject session(JsonObject u) {
        String sid = s().newSession(u.get("id").getAsLong());
        return ok(obj("session_id", sid, "user", apiUser(u, sid)));
    }

    static JsonObject area(JsonObject a) {
        return a == null ? null : obj("city", str(a, "city"), "area", str(a, "area"), "area_slug", str(a, "area_slug"),
                "latitude", a.get("latitude"), "longitude", a.get("longitude"), "is_served", true, "aliases", arr(str(a, "area_slug")));
    }

    static JsonObject address(JsonObject a) {
        JsonObject ar = s().area(str(a, "area_slug"));
        if (ar == null) {
            ar = s().nearestArea(num(a, "latitude", 0), num(a, "longitude", 0));
        }
        return obj("id", a.get("id"), "street", str(a, "street"), "street_number", str(a, "street_number"),
                "zip", str(a, "zip"), "region", area(ar), "latitude", a.get("latitude"), "longitude", a.get("longitude"),
                "description", str(a, "street") + " " + str(a, "street_number"), "floor", str(a, "floor"),
                "doorbell_name", str(a, "doorbell_name"), "landphone", str(a, "landphone"), "details", str(a, "details"),
                "is_default", a.has("is_default") && a.get("is_default").getAsBoolean(), "is_served", true,
                "label", str(a, "label"), "hash", "addr-" + a.get("id").getAsString());
    }

    /** An address the server made up for a place or a point (no id: not saved yet). */
    static JsonObject place(JsonObject area, String street, String number) {
        // A made-up place always has zip 11361 and sits at its area's stored coordinates. Its hash
        // is built from the street text, so the same query gives the same hash.
        return obj("id", null, "street", street, "street_number", number, "zip", "11361", "region", area(area),
                "latitude", area.get("latitude"), "longitude", area.get("longitude"),
                "description", street + " " + number + ", " + str(area, "area"), "is_served", true, "is_default", false,
                "hash", "place-" + str(area, "area_slug") + "-" + Integer.toHexString((street + " " + number).hashCode()));
    }

    /**
     * The app link (DeepLinkParser's form, on the app host) of a web page: a page naming a shop's slug opens that
     * shop, a page naming an area's slug the shops of that area; any other page keeps its path and query.
     */
    static String appLink(String page) {
        String path = page == null ? "/" : page.split("\\?", 2)[0];
        // a shop's page names its area first (/area/shop): the shop wins
        for (String part : path.split("/")) {
            if (!part.isEmpty() && s().shop(null, part) != null) {
                // App links always point at the fixed example host, whatever host the page came
                // from.
                return "https://app.orderapp.example/restaurants/view?slug=" + part;
            }
        }
        for (String part : path.split("/")) {
            if (!part.isEmpty() && s().area(part) != null) {
                return "https://app.orderapp.example/restaurants?slug=" + part;
            }
        }
        return "https://app.orderapp.example" + (page == null ? "/" : page);
    }

    static void register() {
        route("GET", "/provisioning", r -> {
            JsonObject o = ok();
            o.add("provisioning", provisioning());
            return o;
        });
        route("GET", "/v2/countries", r -> ok(obj("countries", list(s().seed, "countries"))));
        route("GET", "/v3/themes", r -> ok(obj("light", obj(), "dark", obj())));
        route("GET", "/v2/udl", r -> ok(obj("deep_link", appLink(r.q("path")))));
        // the help-centre page for the request's view and params (ApiHelpCenterRequest), for the user (or a guest)
        route("POST", "/v3/helpcenter", r -> {
            Long uid = s().userId(r);
            // The help page is a loopback URL, not a real help centre. The params are appended in
            // sorted key order, so the same request always gives the same URL.
            StringBuilder url = new StringBuilder("http://127.0.0.1/help/" + str(r.obj(), "view") + "?user=" + (uid == null ? "guest" : uid));
            JsonObject params = r.obj().has("params") && r.obj().get("params").isJsonObject() ? r.obj().getAsJsonObject("params") : new JsonObject();
            for (String k : new java.util.TreeSet<>(params.keySet())) {
                url.append('&').append(k).append('=').append(params.get(k).getAsString());
            }
            return ok(obj("url", url.toString()));
        });
        route("POST", "/v3/helpcenter/events", r -> {
            s().helpEvents.add(r.obj());
            return ok();
        });
        route("GET", "/v3/helpcenter/entries", r -> ok(list(s().seed, "help")));

        // sessions
        route("POST", "/user/login", r -> {
            JsonObject u = s().userByEmail(r.q("email"));
            if (u == null || !str(u, "password").equals(r.q("password"))) {
                return error("invalid_credentials", "Wrong e-mail or password");
            }
            return session(u);
        });
        // Any non-empty access token is accepted and the session goes to the first stored user.
        // The token itself is never used, so the provider login is not checked and the user is not
        // picked by the token.
        route("POST", "/user/login/(facebook|google|huawei)", r -> {
            if (r.q("access_token") == null || r.q("access_token").isEmpty()) {
                return error("invalid_token", "Missing token");
            }
            return session(s().users.values().iterator().next());
        });
        // A magic link opens a session for the first stored user when the body has a token or any
        // other field. No issued link is looked up.
        route("POST", "/v2/magiclink", r -> str(r.obj(), "token") == null && r.obj().size() == 0
                ? error("invalid_token", "Missing token") : session(s().users.values().iterator().next()));
        route("POST", "/user/register", r -> {
            JsonObject b = r.obj();
            String email = str(b, "email");
            if (email == null || !email.contains("@")) {
                return error("invalid_email", "Invalid e-mail");
            }
            if (s().userByEmail(email) != null) {
                return error("user_exists", "This e-mail is already registered");
            }
            JsonObject u = obj("id", s().newId(), "email", email, "password", str(b, "password"),
                    "first_name", str(b, "first_name"), "last_name", str(b, "last_name"),
                    "cellphone", str(b, "cellphone"), "verified", false);
            s().users.put(u.get("id").getAsLong(), u);
            return session(u);
        });
        route("POST", "/user/login/foody", r -> {
            JsonObject u = s().user(r);
            return u == null ? authError() : ok(obj("session_id", r.sessionId, "user", apiUser(u, r.sessionId)));
        });
        route("GET", "/user/logout", r -> {
            if (r.sessionId != null) {
                s().sessions.remove(r.sessionId);
            }
            return ok();
        });
        route("POST", "/user/reset_password", r -> s().userByEmail(r.q("email")) == null
                ? error("invalid_email", "No account with this e-mail") : ok());
        route("POST", "/user/password/token", r -> {
            // The reset token is looked up among the session ids, so a current session id works as
            // a reset link here.
            JsonObject u = s().users.get(s().sessions.getOrDefault(r.q("token"), -1L));
            if (u == null) {
                return error("invalid_token", "The reset link has expired");
            }
            u.addProperty("password", r.q("new_password"));
            return ok();
        });
        route("POST", "/user/account/change_password", r -> {
            JsonObject u = s().user(r);
            if (u == null) {
                return authError();
            }
            if (!str(u, "password").equals(r.q("old_password"))) {
                return error("wrong_password", "The current password is wrong");
            }
            if (r.q("password") == null || !r.q("password").equals(r.q("password_repeat"))) {
                return error("password_mismatch", "The passwords differ");
            }
            u.addProperty("password", r.q("password"));
            return ok();
        });
        // OTP: user/confirm sends a code (always 1234 here), user/authenticate checks it
        route("POST", "/user/confirm", r -> {
            if (s().user(r) == null) {
                return authError();
            }
            // No code is sent anywhere. The code is fixed at 1234 and stored under the caller's
            // session.
            s().otps.put(r.sessionId, "1234");
            return ok();
        });
        route("POST", "/user/authenticate", r -> {
            JsonObject u = s().user(r);
            if (u == null) {
                return authError();
            }
            // 1234 is accepted even when user/confirm was never called, so tests can verify a
            // phone in one step.
            if (!"1234".equals(r.q("key")) && !r.q("key").equals(s().otps.get(r.sessionId))) {
                return error("invalid_code", "Wrong code");
            }
            u.addProperty("verified", true);
            return ok();
        });

        // profile
        route("GET", "/user/account", r -> {
            JsonObject u = s().user(r);
            return u == null ? authError() : ok(apiUser(u, r.sessionId));
        });
        route("POST", "/user/account", r -> {
            JsonObject u = s().user(r);
            if (u == null) {
                return authError();
            }
            if (r.q("cellphone") != null && !r.q("cellphone").equals(str(u, "cellphone"))) {
                u.addProperty("verified", false);
            }
            for (String k : new String[] {"first_name", "last_name", "cellphone", "date_of_birth"}) {
                if (r.q(k) != null) {
                    u.addProperty(k, r.q(k));
                }
            }
            return ok(apiUser(u, r.sessionId));
        });
        // privacy profile (NetworkPrivacyService): the opt-ins the user set, and a deletion request once made
        route("GET", "/user/privacy", r -> {
            JsonObject u = s().user(r);
            return u == null ? authError() : ok(privacy(u));
        });
        route("POST", "/user/privacy", r -> {
            JsonObject u = s().user(r);
            if (u == null) {
                return authError();
            }
            JsonObject p = privacy(u);
            for (String k : new String[] {"marketing_optin", "newsletter_optin", "alcohol_optin", "tobacco_optin"}) {
                if (r.obj().has(k) && !r.obj().get(k).isJsonNull()) {
                    p.add(k, r.obj().get(k));
                }
            }
            if (r.obj().has("ban_deletion") && !r.obj().get("ban_deletion").isJsonNull() && r.obj().get("ban_deletion").getAsBoolean()) {
                p.add("ban_deletion", obj("submitted", true, "ticket_reference", "DEL-" + u.get("id").getAsString()));
            }
            return ok(p);
        });
        route("POST", "/v4/user/context", r -> {
            JsonObject u = s().user(r);
            if (u != null) {
                u.add("push_settings", r.body);
            }
            return ok();
        });
        route("GET", "/user/statistics", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            JsonArray last = new JsonArray();
            int n = 0;
            for (JsonObject o : s().orders.values()) {
                if (uid == o.get("user_id").getAsLong()) {
                    n++;
                    last.add(o.get("id"));
                }
            }
            // Each of the user's orders counts as both a mobile and an Android order. The iOS and
            // web totals are always 0.
            return ok(obj("total_orders", n, "total_mobile_orders", n, "ios_orders", 0, "android_orders", n,
                    "web_orders", 0, "last_five_orders", last));
        });

        // addresses and places
        route("GET", "/regions/clients", r -> {
            JsonArray cities = new JsonArray();
            JsonArray regions = new JsonArray();
            for (JsonElement e : list(s().seed, "areas")) {
                regions.add(area(e.getAsJsonObject()));
            }
            // Every seeded area is listed under the single city Athens, and area() marks each one
            // as served.
            cities.add(obj("city", "Athens", "regions", regions));
            return ok(cities);
        });
        route("GET", "/user/clients/address", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : s().addressesOf(uid)) {
                out.add(address(a));
            }
            return ok(out);
        });
        route("GET", "/user/clients/address/(\\d+)", r -> {
            JsonObject a = s().addresses.get(r.gl(1));
            if (a == null || !Long.valueOf(a.get("user_id").getAsLong()).equals(s().userId(r))) {
                return s().userId(r) == null ? authError() : error("not_found", "No such address");
            }
            return ok(address(a));
        });
        route("GET", "/user/clients/address/(\\d+)/delete", r -> {
            Long uid = s().userId(r);
            JsonObject a = s().addresses.get(r.gl(1));
            if (uid == null) {
                return authError();
            }
            if (a == null || a.get("user_id").getAsLong() != uid) {
                return error("not_found", "No such address");
            }
            s().addresses.remove(r.gl(1));
            return ok();
        });
        route("POST", "/user/clients/address/cleanup", r -> {
            JsonObject b = r.obj();
            JsonObject near = s().nearestArea(b.has("latitude") ? num(b, "latitude", 0) : null,
                    b.has("longitude") ? num(b, "longitude", 0) : null);
            JsonObject a = b.deepCopy();
            a.add("region", area(near));
            a.addProperty("is_served", true);
            if (!a.has("latitude") || a.get("latitude").isJsonNull()) {
                a.add("latitude", near.get("latitude"));
                a.add("longitude", near.get("longitude"));
            }
            return ok(a);
        });
        route("POST", "/user/clients/address", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            JsonObject b = r.obj();
            long id = b.has("id") && !b.get("id").isJsonNull() && s().addresses.containsKey(b.get("id").getAsLong())
                    ? b.get("id").getAsLong() : s().newId();
            JsonObject region = b.has("region") && b.get("region").isJsonObject() ? b.getAsJsonObject("region") : null;
            JsonObject near = region != null && str(region, "area_slug") != null && s().area(str(region, "area_slug")) != null
                    ? s().area(str(region, "area_slug"))
                    : s().nearestArea(b.has("latitude") ? num(b, "latitude", 0) : null, b.has("longitude") ? num(b, "longitude", 0) : null);
            JsonObject a = obj("id", id, "user_id", uid, "street", str(b, "street"), "street_number", str(b, "street_number"),
                    "zip", str(b, "zip"), "area_slug", str(near, "area_slug"),
                    "latitude", b.has("latitude") ? b.get("latitude") : near.get("latitude"),
                    "longitude", b.has("longitude") ? b.get("longitude") : near.get("longitude"),
                    "floor", str(b, "floor"), "doorbell_name", str(b, "doorbell_name"), "landphone", str(b, "landphone"),
                    "details", str(b, "details"), "label", str(b, "label"),
                    "is_default", b.has("is_default") && !b.get("is_default").isJsonNull() && b.get("is_default").getAsBoolean());
            if (a.get("is_default").getAsBoolean()) {
                for (JsonObject other : s().addressesOf(uid)) {
                    other.addProperty("is_default", false);
                }
            }
            s().addresses.put(id, a);
            return ok(address(a));
        });
        route("GET", "/v2/location/reverseg", r -> {
            JsonObject near = s().nearestArea(r.qd("latitude"), r.qd("longitude"));
            JsonObject p = place(near, "Near " + str(near, "area"), "1");
            if (r.qd("latitude") != null) {
                p.addProperty("latitude", r.qd("latitude"));
                p.addProperty("longitude", r.qd("longitude"));
            }
            return ok(obj("addresses", arr(p)));
        });
        route("GET", "/v2/location/places", r -> {
            String q = r.q("address") == null ? "" : r.q("address").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : list(s().seed, "areas")) {
                JsonObject a = e.getAsJsonObject();
                if (!q.isEmpty()) {
                    String[] parts = q.split("\\s+(?=\\d+$)");
                    out.add(place(a, parts[0], parts.length > 1 ? parts[1] : ""));
                }
            }
            return ok(obj("addresses", out));
        });

        // student pass
        route("GET", "/v4/user/segment/student", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            JsonArray unis = new JsonArray();
            for (JsonElement e : list(s().seed, "universities")) {
                JsonObject u = e.getAsJsonObject();
                unis.add(obj("id", u.get("id").getAsString(), "university_name", str(u, "name"), "form_title", str(u, "name"),
                        "form_subtitle", "Enter your academic id", "support_camera", false,
                        "identifiers", arr(obj("id", "academic_id", "title", "Academic id", "placeholder", "12 digits", "type", "number"))));
            }
            boolean verified = s().studentIds.containsKey(uid);
            return ok(obj("title", verified ? "Student pass active" : "Student pass", "subtitle",
                    verified ? "Academic id " + s().studentIds.get(uid) : "Add your academic id", "verified", verified,
                    "mode", verified ? "verified" : "input", "sections", arr(), "universities", unis));
        });
        route("POST", "/v4/user/academic_id", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            // the app's ApiStudentPassRequest: university_id and identifiers [{id, value}]; the academic id is required
            String university = str(r.obj(), "university_id");
            boolean known = false;
            for (JsonElement e : list(s().seed, "universities")) {
                known |= e.getAsJsonObject().get("id").getAsString().equals(university);
            }
            if (!known) {
                return error("invalid_university", "Choose your university");
            }
            String id = null;
            for (JsonElement e : list(r.obj(), "identifiers")) {
                if ("academic_id".equals(str(e.getAsJsonObject(), "id"))) {
                    id = str(e.getAsJsonObject(), "value");
                }
            }
            if (id == null || !id.matches("\\d{12}")) {
                return error("invalid_academic_id", "The academic id has 12 digits");
            }
            s().studentIds.put(uid, id);
            return ok();
        });
        route("GET", "/v2/user/academic_id/delete", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            s().studentIds.remove(uid);
            return ok();
        });

        // subscription
        route("POST", "/v3/subscription/code/validation", r -> {
            String code = str(r.obj(), "code");
            for (JsonElement e : list(s().seed.getAsJsonObject("subscription"), "codes")) {
                if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                    return ok(obj("benefit", str(e.getAsJsonObject(), "benefit"), "duration", str(e.getAsJsonObject(), "duration")));
                }
            }
            return error("invalid_code", "This code is not valid");
        });
        Backend.Handler create = r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            // the app's ApiSubscriptionCreateRequest names the plan plan_uuid; an update keeps the current plan without one
            String planId = str(r.obj(), "plan_uuid");
            if (planId == null && s().subscriptions.containsKey(uid)) {
                planId = str(s().subscriptions.get(uid), "plan_type");
            }
            JsonObject plan = null;
            for (JsonElement e : list(s().seed.getAsJsonObject("subscription"), "plans")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(planId)) {
                    plan = e.getAsJsonObject();
                }
            }
            if (plan == null) {
                return error("invalid_plan", "No such plan");
            }
            // The subscription starts on the server's current date and ends a year or a month
            // later. No payment step is taken, and redirect is always null.
            java.time.LocalDate today = java.time.LocalDate.now();
            // states as the app's SubscriptionComponent.SubscriptionStatus: SUBSCRIBER, then CHURNING once cancelled
            JsonObject sub = obj("start_date", today.toString(), "end_date",
                    ("year".equals(str(plan, "period")) ? today.plusYears(1) : today.plusMonths(1)).toString(),
                    "plan_type", planId, "state", "SUBSCRIBER");
            s().subscriptions.put(uid, sub);
            return ok(obj("redirect", null, "subscription", sub));
        };
        route("POST", "/v3/subscription/create", create);
        route("POST", "/v3/subscription/update", create);
        route("POST", "/v3/subscription/cancel", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            JsonObject sub = s().subscriptions.get(uid);
            if (sub == null || !"SUBSCRIBER".equals(str(sub, "state"))) {
                return error("no_subscription", "No active plan");
            }
            sub.addProperty("state", "CHURNING");
            sub.add("cancel_reasons", r.obj().get("cancel_reasons"));
            return ok();
        });

        // notifications (server-side inbox)
        // a notice shows on the screens it names (the request's view: home, shop_profile, checkout, ...), home if it names none
        route("POST", "/v2/notifications", r -> {
            JsonArray out = new JsonArray();
            String view = str(r.obj(), "view");
            for (JsonElement e : list(s().seed, "notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (!(n.has("screens") ? list(n, "screens").contains(new com.google.gson.JsonPrimitive(String.valueOf(view))) : "home".equals(view))) {
                    continue;
                }
                out.add(obj("type", "banner:2.0:notification", "uuid", "notification-" + n.get("id").getAsString(),
                        "id", n.get("id").getAsString(), "title", str(n, "title"), "subtitle", str(n, "message"),
                        "dismissible", true));
            }
            return ok(obj("notifications", out));
        });
    }
}

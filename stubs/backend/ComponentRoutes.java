/*
 * Stand-in for the app's server (tests and the start launcher): the server-driven component JSON of
 * POST /v3/data/components (and /multi), chosen by the request's "view". Types and attributes are the
 * ones the app's component models register (app/component3/ComponentTypes.kt): "view:1.0:component"
 * roots, "label:1.0:text" labels, "banner:1.0:dynamic" banners, "shop_list:1.0:component" lists of
 * "card:1.0:shop" cards whose click is a {"$navigate": {"type": "shop_profile", ...}} command. The
 * launcher's root holds its greeting banner and the shop cards themselves, as the app's list shows a
 * root's children (ComponentsManager) and lays shops out one after another (ComponentStylingHelper).
 */
package backend;

import static backend.Backend.arr;
import static backend.Backend.json;
import static backend.Backend.list;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.route;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ComponentRoutes {
    private ComponentRoutes() {
    }

    private static State s() {
        return Backend.state;
    }

    static JsonObject view(String uuid, JsonArray children) {
        return obj("type", "view:1.0:component", "uuid", uuid, "components", children);
    }

    static JsonObject label(String uuid, String text, String mode) {
        return obj("type", "label:1.0:text", "uuid", uuid, "attributes", obj("text", text, "mode", mode));
    }

    static JsonObject banner(String uuid, String title, String subtitle) {
        return obj("type", "banner:1.0:dynamic", "uuid", uuid, "attributes", obj("title", title, "subtitle", subtitle));
    }

    static JsonObject shopCard(JsonObject sh, Long uid) {
        return obj("type", "card:1.0:shop", "uuid", "shop-" + sh.get("id").getAsString(),
                "attributes", obj("title", str(sh, "title"), "subtitle", sh.get("delivery_time").getAsString() + "'",
                        "category", str(sh, "category"), "shop_id", sh.get("id"),
                        "logo", ShopRoutes.img("logo", sh.get("id")), "cover", ShopRoutes.img("cover", sh.get("id")),
                        "is_favorite", s().favouritesOf(uid).contains(sh.get("id").getAsLong()), "is_open", true,
                        "tags", sh.get("tags"), "ratings", obj("view", "stars", "average", sh.get("rating"), "total", sh.get("rating_count")),
                        "badges", arr(), "is_new", false),
                "events", obj("click", arr(obj("$navigate", obj("type", "shop_profile",
                        "params", obj("shop_id", sh.get("id"), "slug", str(sh, "slug")))))));
    }

    static JsonArray shopCards(Double lat, Double lon, String vertical, Long uid) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : s().shopsNear(lat, lon, vertical)) {
            cards.add(shopCard(e.getAsJsonObject(), uid));
        }
        return cards;
    }

    static JsonObject shopList(String uuid, Double lat, Double lon, String vertical, Long uid) {
        JsonArray cards = shopCards(lat, lon, vertical, uid);
        JsonArray verticals = arr(obj("value", "food", "name", "Food"), obj("value", "groceries", "name", "Groceries"));
        return obj("type", "shop_list:1.0:component", "uuid", uuid, "components", cards,
                "attributes", obj("filters", arr(obj("key", "vertical", "name", "Kind", "type", "single", "values", verticals))));
    }

    static Double d(JsonObject data, String... keys) {
        for (String k : keys) {
            if (data != null && data.has(k) && !data.get(k).isJsonNull()) {
                return num(data, k, 0);
            }
        }
        return null;
    }

    /** The vertical a shop list asks for: filters [{key: vertical, selected_values: [..]}] or data.vertical. */
    static String vertical(JsonObject data) {
        if (data == null) {
            return null;
        }
        if (str(data, "vertical") != null) {
            return str(data, "vertical");
        }
        for (JsonElement f : list(data, "filters")) {
            if (f.isJsonObject() && "vertical".equals(str(f.getAsJsonObject(), "key"))) {
                JsonArray v = list(f.getAsJsonObject(), "selected_values");
                return v.size() == 0 ? null : v.get(0).getAsString();
            }
        }
        return null;
    }

    static JsonObject component(String view, JsonObject data, Backend.Req r) {
        Long uid = s().userId(r);
        Double lat = d(data, "latitude", "gps_latitude");
        Double lon = d(data, "longitude", "gps_longitude");
        if (lat == null && data != null && str(data, "area_slug") != null && s().area(str(data, "area_slug")) != null) {
            JsonObject area = s().area(str(data, "area_slug"));
            lat = area.get("latitude").getAsDouble();
            lon = area.get("longitude").getAsDouble();
        }
        switch (view == null ? "" : view) {
            case "disco.launcher": {
                JsonObject area = s().nearestArea(lat, lon);
                JsonObject user = s().user(r);
                JsonArray children = arr(banner("launcher-greeting", user == null ? "Welcome" : "Hello " + str(user, "first_name"),
                        "Delivering to " + str(area, "area")));
                children.addAll(shopCards(lat, lon, str(data, "category"), uid));
                return view("launcher", children);
            }
            case "disco.food":
            case "disco.non_food":
            case "shop_list.shops":
            case "shop_list.cb_shops": {
                String vertical = "disco.food".equals(view) ? "food" : "disco.non_food".equals(view) ? "groceries" : vertical(data);
                return view("shop-list", arr(shopList("shop-list-shops", lat, lon, vertical, uid)));
            }
            case "disco.search": {
                // the search screen's results (SearchPresenter.getSearchComponents, ApiSearchRequest data.term):
                // the shops near the point whose title, category or tags, or one of whose products, name the term
                String term = str(data, "term") == null ? "" : str(data, "term").toLowerCase(java.util.Locale.ROOT);
                JsonArray cards = new JsonArray();
                String tab = str(data, "selected_tab");
                String vertical = tab == null || "all".equals(tab) ? null : "food".equals(tab) ? "food" : "groceries";
                for (JsonElement e : s().shopsNear(lat, lon, vertical)) {
                    JsonObject sh = e.getAsJsonObject();
                    StringBuilder text = new StringBuilder(str(sh, "title") + " " + str(sh, "category") + " " + sh.get("tags"));
                    for (JsonElement p : list(sh, "products")) {
                        text.append(' ').append(str(p.getAsJsonObject(), "name"));
                    }
                    if (!term.isEmpty() && text.toString().toLowerCase(java.util.Locale.ROOT).contains(term)) {
                        cards.add(shopCard(sh, uid));
                    }
                }
                return view("search-results", arr(label("search-title", cards.size() + " shops for " + str(data, "term"), "title"),
                        obj("type", "shop_list:1.0:component", "uuid", "search-shops", "components", cards)));
            }
            case "navigation.header": {
                JsonObject area = s().nearestArea(lat, lon);
                return view("navigation-header", arr(label("header-area", str(area, "area"), "title")));
            }
            case "shop_profile.header": {
                JsonObject cart = data == null || !data.has("cart") || !data.get("cart").isJsonObject() ? null : data.getAsJsonObject("cart");
                JsonObject sh = cart == null ? null : s().shop(cart.has("restaurant_id") ? cart.get("restaurant_id").getAsLong() : null, null);
                JsonArray children = new JsonArray();
                if (sh != null) {
                    children.add(label("shop-header-title", str(sh, "title"), "title"));
                    children.add(label("shop-header-info", "Minimum order " + sh.get("minimum_order").getAsString()
                            + ", delivery " + sh.get("delivery_cost").getAsString(), "subtitle"));
                }
                return view("shop-profile-header", children);
            }
            case "shop_profile.delivery_cost_tiers": {
                return view("delivery-cost-tiers", arr(label("delivery-cost-tiers-none", "One delivery cost for every order", "body")));
            }
            case "order_confirmation.header": {
                return view("order-confirmation-header", arr(label("order-confirmation-title", "Thank you for your order", "title")));
            }
            case "subscription.status":
            case "subscription.quick_status": {
                JsonObject sub = uid == null ? null : s().subscriptions.get(uid);
                String text = sub == null ? "No plan yet" : "Plan " + str(sub, "plan_type") + ": " + str(sub, "state") + " until " + str(sub, "end_date");
                return view("subscription-status", arr(label("subscription-status-text", text, "body")));
            }
            case "subscription.success":
            case "subscription.quick_completed": {
                return view("subscription-success", arr(label("subscription-success-text", "Your plan is active", "title")));
            }
            case "user_menu.side_banners": {
                // the account screen's side banner: the student pass, its click the student-pass command
                if (uid == null) {
                    return view("user-menu-side-banners", new JsonArray());
                }
                JsonObject student = banner("side-banner-student-pass", "Student pass",
                        s().studentIds.containsKey(uid) ? "Your student pass is active" : "Students get a discount on every order");
                student.add("events", obj("click", arr(obj("$navigate", obj("type", "student_pass")))));
                return view("user-menu-side-banners", arr(student));
            }
            default:
                // any other section (checkout.middle, shop_profile.bottom, misc.consents, payments.credit_cards,
                // product_recommendations.bottom, ...) is an empty view: the screen shows nothing extra
                return view(view == null || view.isEmpty() ? "empty" : view.replace('.', '-'), new JsonArray());
        }
    }

    static JsonObject components(Backend.Req r) {
        JsonObject b = r.obj();
        JsonObject data = b.has("data") && b.get("data").isJsonObject() ? b.getAsJsonObject("data") : b;
        return ok(component(str(b, "view"), data, r));
    }

    static void register() {
        route("POST", "/v3/data/components", ComponentRoutes::components);
        route("POST", "/v3/data/components/multi", r -> {
            JsonObject out = new JsonObject();
            for (JsonElement item : list(r.obj(), "multi")) {
                JsonObject it = item.getAsJsonObject();
                JsonObject data = it.has("data") && it.get("data").isJsonObject() ? it.getAsJsonObject("data") : null;
                for (JsonElement v : list(it, "view")) {
                    out.add(v.getAsString(), component(v.getAsString(), data, r));
                }
            }
            return ok(out);
        });
        // relative component URLs handed out by commands resolve under /api/v1/
        route("POST", "/data/components", ComponentRoutes::components);
        // ComponentService.urlFetch(@Url) and payment helpers: plain answers
        // PayPal accounts (the app's ApiPayPalAccount: id, hashcode, email): one a vaulted nonce, the user's e-mail
        route("GET", "/ext/paypal/methods", r -> {
            Long uid = s().userId(r);
            return uid == null ? Backend.authError() : ok(json(s().paypalOf(uid)));
        });
        route("POST", "/ext/paypal/methods/add", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return Backend.authError();
            }
            if (r.q("nonce") == null || r.q("nonce").isEmpty()) {
                return Backend.error("invalid_nonce", "No PayPal nonce");
            }
            String id = "pp-" + s().newId();
            s().paypalOf(uid).add(obj("id", id, "hashcode", Integer.toHexString((id + r.q("nonce")).hashCode()),
                    "email", str(s().user(r), "email")));
            return ok();
        });
        route("POST", "/ext/paypal/methods/delete", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return Backend.authError();
            }
            boolean removed = s().paypalOf(uid).removeIf(a -> a.get("id").getAsString().equals(r.q("token")));
            return removed ? ok() : Backend.error("not_found", "No such PayPal account");
        });
        route("GET", "/ext/piraeus/methods", r -> ok(arr()));
        route("GET", "/ext/(paypal|piraeus)/methods/add", r -> ok(obj("url", "http://127.0.0.1/payments/add", "ticket", "ticket-" + s().newId())));
        route("POST", "/ext/(paypal|piraeus)/methods/(add|delete)", r -> ok());
        route("GET", "/ext/braintree/token", r -> ok(obj("token", "sandbox-token")));
        route("GET", "/ext/googlepay/methods/add", r -> ok(obj("token", "googlepay-token")));
    }
}

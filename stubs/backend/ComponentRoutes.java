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

    /** A web page (Backend.serve answers it as HTML), or with a location a redirect there. */
    static JsonObject page(String location, String html) {
        return obj("page", obj("location", location, "html", html));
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
        return shopList(uuid, s().shopsNear(lat, lon, vertical), null, uid);
    }

    /** The values a request selected for a filter key (data.filters [{key, selected_values}]). */
    static java.util.List<String> selected(JsonObject data, String key) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonElement f : list(data, "filters")) {
            if (f.isJsonObject() && key.equals(str(f.getAsJsonObject(), "key"))) {
                list(f.getAsJsonObject(), "selected_values").forEach(v -> out.add(v.getAsString()));
            }
        }
        return out;
    }

    /**
     * A shop_list root (FilterListComponent) with the shops' cards and the filters the app's filter sheet
     * shows: "sort" (radio) and "basic_cuisine" (checkbox, the seed's cuisines with their images), each
     * with the values the request selected; the chosen cuisines keep the shops of those categories and
     * the chosen sort orders them.
     */
    static JsonObject shopList(String uuid, JsonArray shops, JsonObject data, Long uid) {
        java.util.List<String> cuisines = selected(data, "basic_cuisine");
        java.util.List<String> sort = selected(data, "sort");
        String by = sort.isEmpty() ? "ranking" : sort.get(0);
        java.util.List<JsonObject> kept = new java.util.ArrayList<>();
        for (JsonElement e : shops) {
            String category = str(e.getAsJsonObject(), "category").toLowerCase(java.util.Locale.ROOT);
            if (cuisines.isEmpty() || cuisines.contains(category)) {
                kept.add(e.getAsJsonObject());
            }
        }
        if (!"ranking".equals(by)) {
            kept.sort(java.util.Comparator.comparingDouble(sh -> "rating".equals(by) ? -num(sh, "rating", 0) : num(sh, by, 0)));
        }
        JsonArray cards = new JsonArray();
        kept.forEach(sh -> cards.add(shopCard(sh, uid)));
        JsonArray sortValues = arr(obj("value", "ranking", "name", "Recommended"), obj("value", "rating", "name", "Rating"),
                obj("value", "delivery_time", "name", "Delivery time"), obj("value", "minimum_order", "name", "Minimum order"));
        JsonArray cuisineValues = new JsonArray();
        for (JsonElement c : list(s().seed, "cuisines")) {
            String v = str(c.getAsJsonObject(), "value");
            cuisineValues.add(obj("value", v, "name", str(c.getAsJsonObject(), "name"),
                    "image", ShopRoutes.img("cuisine", v), "image_large", ShopRoutes.img("cuisine-large", v)));
        }
        return obj("type", "shop_list:1.0:component", "uuid", uuid, "components", cards,
                "attributes", obj("filters", arr(
                        obj("key", "sort", "name", "Sort by", "type", "radio", "selected_values", arr(by), "values", sortValues),
                        obj("key", "basic_cuisine", "name", "Cuisines", "type", "checkbox", "selected_values", json(cuisines),
                                "values", cuisineValues))));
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
                JsonObject root = view("launcher", children);
                // a logged-in user's running group offer (jalnetec): its data component, and its shop list shown once
                JsonObject j = uid == null ? null : JalnetecRoutes.current(uid, lat, lon);
                if (j != null && JalnetecRoutes.body(j).get("has_offers").getAsBoolean()) {
                    children.add(obj("type", "data:1.0:jalnetec", "uuid", "jalnetec-" + j.get("id"), "attributes", JalnetecRoutes.body(j)));
                    if (!j.has("shown")) {
                        j.addProperty("shown", true);
                        root.add("events", obj("init", arr(obj("$trigger", obj("action", "jalnetec_offers_list", "data", obj("trigger_once", true))))));
                    }
                }
                return root;
            }
            case "disco.food":
            case "disco.non_food":
            case "shop_list.shops":
            case "shop_list.cb_shops": {
                String vertical = "disco.food".equals(view) ? "food" : "disco.non_food".equals(view) ? "groceries" : vertical(data);
                // the list screens read the shop_list component as the root (FiltersDelegate, ComponentsManager)
                return shopList("shop-list-shops", s().shopsNear(lat, lon, vertical), data, uid);
            }
            case "disco.search": {
                // the search screen's results (SearchPresenter.getSearchComponents, ApiSearchRequest data.term):
                // the shops near the point whose title, category or tags, or one of whose products, name the term
                String term = str(data, "term") == null ? "" : str(data, "term").toLowerCase(java.util.Locale.ROOT);
                JsonArray found = new JsonArray();
                String tab = str(data, "selected_tab");
                String vertical = tab == null || "all".equals(tab) ? null : "food".equals(tab) ? "food" : "groceries";
                for (JsonElement e : s().shopsNear(lat, lon, vertical)) {
                    JsonObject sh = e.getAsJsonObject();
                    StringBuilder text = new StringBuilder(str(sh, "title") + " " + str(sh, "category") + " " + sh.get("tags"));
                    for (JsonElement p : list(sh, "products")) {
                        text.append(' ').append(str(p.getAsJsonObject(), "name"));
                    }
                    if (!term.isEmpty() && text.toString().toLowerCase(java.util.Locale.ROOT).contains(term)) {
                        found.add(sh);
                    }
                }
                // no match is a failure: the search screen shows its own empty state (SearchPresenter2.onComponentsFetchError)
                return found.size() == 0 ? null : shopList("search-shops", found, data, uid);
            }
            case "disco.search_autocomplete": {
                // the search screen's suggestions while typing (SearchPresenter.getAutocompleteComponents): list_item rows
                // (ApiListItemComponent) of the shops near the point whose title, and of the products whose name, holds
                // the term; a shop's click opens it, a product's searches its name (and keeps it among the recent terms)
                String term = str(data, "term") == null ? "" : str(data, "term").toLowerCase(java.util.Locale.ROOT);
                JsonArray rows = new JsonArray();
                for (JsonElement e : term.isEmpty() ? new JsonArray() : s().shopsNear(lat, lon, null)) {
                    JsonObject sh = e.getAsJsonObject();
                    if (str(sh, "title").toLowerCase(java.util.Locale.ROOT).contains(term)) {
                        rows.add(obj("type", "list_item:1.0:component", "uuid", "suggestion-shop-" + sh.get("id").getAsString(),
                                "attributes", obj("title", str(sh, "title"), "description", str(sh, "category"), "type", "shop",
                                        "shop_id", sh.get("id"), "image", ShopRoutes.img("logo", sh.get("id"))),
                                "events", obj("click", arr(obj("$navigate", obj("type", "shop_profile",
                                        "params", obj("shop_id", sh.get("id"), "slug", str(sh, "slug"))))))));
                    }
                    for (JsonElement p : list(sh, "products")) {
                        String name = str(p.getAsJsonObject(), "name");
                        if (name.toLowerCase(java.util.Locale.ROOT).contains(term)) {
                            JsonObject search = obj("term", name, "selected_tab", str(data, "selected_tab"));
                            rows.add(obj("type", "list_item:1.0:component", "uuid", "suggestion-term-" + sh.get("id").getAsString() + "-" + name,
                                    "attributes", obj("title", name, "description", str(sh, "title"), "type", "standard"),
                                    "events", obj("click", arr(obj("$trigger", obj("action", "save_recent_term", "data", search)),
                                            obj("$trigger", obj("action", "search", "data", search))))));
                        }
                    }
                }
                return view("search-autocomplete", rows);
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
                    // a grocery shop's aisles: a tap opens the aisle's products (the catalog command with its category slug)
                    for (JsonElement c : "groceries".equals(str(sh, "vertical")) ? list(sh, "categories") : new JsonArray()) {
                        JsonObject cat = c.getAsJsonObject();
                        JsonObject aisle = banner("shop-aisle-" + str(cat, "slug"), str(cat, "name"), list(cat, "items").size() + " products");
                        aisle.add("events", obj("click", arr(obj("$navigate", obj("type", "shop_profile:catalog_view", "params", obj("shop_id", sh.get("id"),
                                "title", str(cat, "name"), "body", obj("shop_id", sh.get("id"), "category_slug", str(cat, "slug"))))))));
                        children.add(aisle);
                    }
                }
                // every shop's search bar (the cart names no shop on a first visit): a tap opens the search inside the shop
                children.add(obj("type", "search_bar:1.0:component", "uuid", "shop-header-search",
                        "attributes", obj("placeholder", "Search the menu"),
                        "events", obj("click", arr(obj("$navigate", obj("type", "catalog_search"))))));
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
                JsonArray children = arr(banner("subscription-status-text", text, "Plus: free delivery on every order"));
                if (sub != null && "SUBSCRIBER".equals(str(sub, "state"))) {
                    // a subscriber's page links the cancellation (LabelTextView runs a subscription_cancel link as the cancel action)
                    children.add(label("subscription-cancel", "<a href=\"subscription_cancel\">Cancel plan</a>", "html"));
                }
                return subscription(sub, data == null ? null : str(data, "code"), children);
            }
            case "payments.credit_cards": {
                // the user's cards (ApiCreditCard under payment:1.0:credit_card) in a list
                JsonArray cards = new JsonArray();
                for (JsonObject c : uid == null ? new java.util.ArrayList<JsonObject>() : s().cardsOf(uid)) {
                    // a tap chooses the card (a "credit_card" set command: PaymentActivity hands it back when selecting)
                    cards.add(obj("type", "payment:1.0:credit_card", "uuid", "credit-card-" + str(c, "id"), "attributes", c,
                            "events", obj("click", arr(obj("$set", obj("name", "credit_card", "value", c, "success", arr(), "failure", arr()))))));
                }
                return obj("type", "list:1.0:component", "uuid", "credit-cards", "attributes", obj("title", "Your cards"), "components", cards);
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
                // a shop list opened by a link names its own view (view=groceries): the app's list request
                // (ApiShopListRequest, the only one that marks each load with its impression) lists its vertical's shops
                if (data != null && data.has("impression")) {
                    return shopList("shop-list-" + view, s().shopsNear(lat, lon, vertical(data)), data, uid);
                }
                // any other section (checkout.middle, shop_profile.bottom, misc.consents, payments.credit_cards,
                // product_recommendations.bottom, ...) is an empty view: the screen shows nothing extra
                return view(view == null || view.isEmpty() ? "empty" : view.replace('.', '-'), new JsonArray());
        }
    }

    /**
     * The plan page (the app's subscription:1.0:component): the user's status, the seed's plans (a valid
     * code of the seed's subscription codes shows its benefit on each plan), the cancellation reasons.
     */
    static JsonObject subscription(JsonObject sub, String code, JsonArray children) {
        JsonObject seed = s().seed.getAsJsonObject("subscription");
        JsonObject benefit = null;
        for (JsonElement e : list(seed, "codes")) {
            if (code != null && str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                benefit = e.getAsJsonObject();
            }
        }
        JsonArray plans = new JsonArray();
        for (JsonElement e : list(seed, "plans")) {
            JsonObject p = e.getAsJsonObject();
            String id = str(p, "id");
            plans.add(obj("plan_uuid", id, "label", str(p, "title"), "description", "Free delivery on every order",
                    "billing", obj("title", "Billed every " + str(p, "period"), "description", p.get("price").getAsString() + " a " + str(p, "period"), "amount", p.get("price")),
                    "pricing", obj("final", benefit == null ? p.get("price") : json(0.0), "initial", p.get("price"), "granularity", str(p, "period")),
                    "cta", obj("title", "Subscribe"), "is_selected", sub == null ? plans.size() == 0 : id.equals(str(sub, "plan_type")),
                    "footer_label", benefit == null ? null : str(benefit, "benefit"),
                    "tracking", obj("subscriptionType", id, "couponBenefit", benefit == null ? null : str(benefit, "benefit"),
                            "couponDuration", benefit == null ? null : str(benefit, "duration"))));
        }
        String status = sub == null ? "NON_SUBSCRIBER" : str(sub, "state");
        return obj("type", "subscription:1.0:component", "uuid", "subscription-status", "components", children,
                "attributes", obj("status", status, "payment_methods", arr("credit_card"), "plans", plans,
                        "navigation", obj("title", "Plus", "subtitle", sub == null ? "Free delivery for a monthly fee" : "Your plan", "action", null),
                        "translations", obj("status_page_main_cta", sub == null ? "Choose a plan" : "Change plan",
                                "successful_enrolment_title", "Welcome to Plus", "plan_management_title", "Choose your plan",
                                "plan_management_subtitle", "Cancel at any time",
                                "successful_plan_update_drawer", obj("title", "Your plan has changed", "subtitle", "", "cta", "OK")),
                        "cancellation_reasons", list(seed, "cancellation_reasons"),
                        "tracking", obj("subscriptionType", sub == null ? null : str(sub, "plan_type"), "subscriptionState", status,
                                "subscribedUser", sub != null && "SUBSCRIBER".equals(status),
                                "subscriptionStartDate", sub == null ? null : str(sub, "start_date"),
                                "subscriptionEndDate", sub == null ? null : str(sub, "end_date"))));
    }

    static JsonObject components(Backend.Req r) {
        JsonObject b = r.obj();
        JsonObject data = b.has("data") && b.get("data").isJsonObject() ? b.getAsJsonObject("data") : b;
        JsonObject answer = component(str(b, "view"), data, r);
        return answer == null ? Backend.error("no_results", "Nothing found for " + str(data, "term")) : ok(answer);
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
        // PayPal accounts (the app's ApiPayPalAccount: id, hashcode, email): one a vaulted nonce, the payer's e-mail that the
        // gateway stand-in (BraintreeRoutes) tokenized, else the user's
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
            String payer = BraintreeRoutes.payerOfNonce(uid, r.q("nonce"));
            s().paypalOf(uid).add(obj("id", id, "hashcode", Integer.toHexString((id + r.q("nonce")).hashCode()),
                    "email", payer != null ? payer : str(s().user(r), "email")));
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
        // cards (the app's ApiCreditCard) by user: added on the bank's card page, which the ticket URL opens in the app's web view
        route("GET", "/ext/piraeus/methods", r -> {
            Long uid = s().userId(r);
            return uid == null ? Backend.authError() : ok(json(s().cardsOf(uid)));
        });
        route("GET", "/ext/piraeus/methods/add", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return Backend.authError();
            }
            String ticket = "ticket-" + s().newId();
            s().cardTickets.put(ticket, uid);
            return ok(obj("ticketUrl", Backend.start() + "ext/piraeus/bank?ticket=" + ticket));
        });
        route("GET", "/ext/piraeus/bank", r -> page(null, s().cardTickets.containsKey(r.q("ticket"))
                ? "<html><body><form method=\"post\" action=\"bank\"><input type=\"hidden\" name=\"ticket\" value=\"" + r.q("ticket") + "\">"
                        + "<input name=\"card_number\"><input name=\"expiration_date\" placeholder=\"MM/YY\"><button>Add card</button></form></body></html>"
                : "<html><body>This page has expired</body></html>"));
        route("POST", "/ext/piraeus/bank", r -> {
            Long uid = s().cardTickets.remove(r.q("ticket"));
            String number = r.q("card_number") == null ? "" : r.q("card_number").replaceAll("\\s", "");
            JsonObject event;
            if (uid == null) {
                event = obj("action", "EXPIRE");
            } else if (!number.matches("\\d{12,19}") || r.q("expiration_date") == null || !r.q("expiration_date").matches("\\d{2}/\\d{2}")) {
                event = obj("action", "FAIL");
            } else {
                String id = "card-" + s().newId();
                JsonObject card = obj("id", id, "card_number", "**** " + number.substring(number.length() - 4),
                        "expiration_date", r.q("expiration_date"), "card_type", number.startsWith("4") ? "visa" : number.startsWith("5") ? "mastercard" : "card",
                        "is_default", s().cardsOf(uid).isEmpty(), "hashcode", Integer.toHexString((id + number).hashCode()));
                s().cardsOf(uid).add(card);
                event = obj("action", "SUCCESS", "data", card);
            }
            // the bank page ends on the shop's return page, whose script hands the result to the app's page bridge (Android.onEvent)
            return page("https://www.shop.example/payments/cards/return?event="
                    + java.net.URLEncoder.encode(event.toString(), java.nio.charset.StandardCharsets.UTF_8), "");
        });
        route("POST", "/ext/piraeus/methods/delete", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return Backend.authError();
            }
            boolean removed = s().cardsOf(uid).removeIf(c -> c.get("id").getAsString().equals(r.q("token")));
            return removed ? ok() : Backend.error("not_found", "No such card");
        });
        // Braintree client tokens (BraintreeRoutes): for the PayPal vault flow and device data (ticketUrl), and a one-time payment
        route("GET", "/ext/paypal/methods/add", r -> s().userId(r) == null ? Backend.authError() : ok(obj("ticketUrl", BraintreeRoutes.clientToken(s().userId(r)))));
        route("GET", "/ext/braintree/token", r -> s().userId(r) == null ? Backend.authError() : ok(obj("token", BraintreeRoutes.clientToken(s().userId(r)))));
        route("GET", "/ext/googlepay/methods/add", r -> ok(obj("token", "googlepay-token")));
    }
}

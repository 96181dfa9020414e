/*
 * Stand-in for the app's server (tests and the start launcher): stored carts, cart validation and
 * totals, coupons, delivery methods, order submission, order status that moves on with time and
 * calls, tracking, history, recents, reorder, replacements and receipts. Bodies follow the app's
 * models (ValidatedCart, CheckoutResponse, CouponResponse, ApiUserOrder, CartResponse, ...).
 */
package backend;

import static backend.Backend.arr;
import static backend.Backend.authError;
import static backend.Backend.error;
import static backend.Backend.list;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.round2;
import static backend.Backend.route;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OrderRoutes {
    /** Order states in turn; an order moves one step per STEP_MILLIS or per status poll, whichever is sooner. */
    static final String[] STATES = {"submitted", "accepted", "in_progress", "delivered"};
    static long stepMillis = 20_000;

    private OrderRoutes() {
    }

    private static State s() {
        return Backend.state;
    }

    /** Totals of a cart (the app's Cart body): lines, coupon, delivery cost, minimum charge. */
    static JsonObject validate(JsonObject cart) {
        JsonObject sh = s().shop(cart.has("restaurant_id") ? cart.get("restaurant_id").getAsLong() : null, null);
        double products = 0;
        JsonArray items = new JsonArray();
        for (JsonElement e : list(cart, "products")) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject line = e.getAsJsonObject();
            double p = ShopRoutes.linePrice(sh, line);
            products += p;
            items.add(obj("price", round2(p), "description", str(line, "product_id"), "discount", 0.0,
                    "quantity", (int) num(line, "quantity", 1), "uuid", str(line, "uuid"), "product_id", str(line, "product_id")));
        }
        products = round2(products);
        double couponDiscount = 0;
        for (JsonElement c : list(cart, "coupons")) {
            JsonObject coupon = c.isJsonNull() ? null : s().coupon(c.getAsString());
            if (coupon != null && products >= num(coupon, "minimum_order_value", 0)) {
                couponDiscount += num(coupon, "amount", 0);
            }
        }
        couponDiscount = Math.min(couponDiscount, products);
        boolean takeaway = cart.has("transport_method") && cart.get("transport_method").toString().contains("takeaway");
        double delivery = sh == null || takeaway ? 0 : num(sh, "delivery_cost", 0);
        double minimum = sh == null ? 0 : num(sh, "minimum_order", 0);
        // the order attributes chosen (the cart's value keys of the seed's order_attributes): a tip adds its value
        double tip = 0;
        for (JsonElement key : list(cart, "attributes")) {
            for (JsonElement attribute : list(s().seed, "order_attributes")) {
                for (JsonElement value : list(attribute.getAsJsonObject(), "values")) {
                    if (!key.isJsonNull() && key.getAsString().equals(str(value.getAsJsonObject(), "key"))) {
                        tip += num(value.getAsJsonObject(), "value", 0);
                    }
                }
            }
        }
        double full = round2(products + delivery + tip);
        double price = round2(full - couponDiscount);
        return obj("price", price, "price_without_discount", full, "bags", obj("count", 0, "amount", 0.0), "tip", round2(tip),
                "discount", couponDiscount > 0 ? obj("price", round2(couponDiscount), "description", "Coupon") : null,
                "items", items, "products_cost", products, "coupon_discount", round2(couponDiscount),
                "delivery_cost", delivery, "minimum_charge", minimum);
    }

    /**
     * The validation answer in the app's ApiValidatedCart form: each line priced (items, in cart-item
     * form; an offer's lines as one offer item), the totals of validate() under metadata.attributes,
     * and under items.removed the lines whose product the shop does not sell, which the totals leave out.
     */
    static JsonObject validatedCart(JsonObject cart) {
        JsonObject sh = s().shop(cart.has("restaurant_id") ? cart.get("restaurant_id").getAsLong() : null, null);
        JsonObject sold = cart.deepCopy();
        sold.add("products", new JsonArray());
        JsonArray removed = new JsonArray();
        JsonArray lines = new JsonArray();
        Map<String, JsonObject> offers = new HashMap<>();
        int count = 0;
        for (JsonElement e : list(cart, "products")) {
            if (e.isJsonObject() && line(e).has("offer_id") && !line(e).get("offer_id").isJsonNull()) {
                offerItem(sh, line(e), offers, lines);
            } else if (e.isJsonObject()) {
                lines.add(cartItem(sh, line(e)));
            }
            if (e.isJsonObject() && (line(e).has("offer_id") && !line(e).get("offer_id").isJsonNull()
                    || sh != null && s().product(sh, str(line(e), "product_id")) != null)) {
                count += (int) num(line(e), "quantity", 1);
                sold.getAsJsonArray("products").add(e);
            } else if (e.isJsonObject()) {
                removed.add(str(line(e), "uuid"));
            }
        }
        JsonObject v = validate(sold);
        double products = v.get("products_cost").getAsDouble();
        double minimum = v.get("minimum_charge").getAsDouble();
        return obj("items", lines, "metadata", obj("messages", arr(), "attributes", obj(
                "cart_price", v.get("price"), "cart_price_without_discount", v.get("price_without_discount"),
                "minimum_order_value", obj("small_order_fee", null,
                        "remainder_for_hard_mov", round2(Math.max(0, minimum - products)), "remainder_for_soft_mov", 0.0),
                "cart_progress_price", products, "products", obj("count", count, "total_cost", products),
                "items", obj("removed", removed),
                "is_coupon_valid", list(cart, "coupons").size() == 0 ? null : v.get("coupon_discount").getAsDouble() > 0),
                "tracking", obj("tip", v.get("tip"), "service_fee", 0.0)));
    }

    /**
     * An offer's line added to its offer's item in the app's ApiCartOffer form (type "offer"): the app sends an
     * offer's products flattened, each under the offer's uuid; one item a uuid, a unit for each first offer line,
     * priced as its lines.
     */
    static void offerItem(JsonObject sh, JsonObject line, Map<String, JsonObject> offers, JsonArray lines) {
        JsonObject item = offers.get(str(line, "uuid"));
        if (item == null) {
            JsonObject o = sh == null ? null : s().offer(sh, line.get("offer_id").getAsLong());
            item = obj("type", "offer", "attributes", obj("total_price", 0.0, "quantity", obj("current", 0), "uuid", str(line, "uuid")),
                    "data", obj("offer_id", line.get("offer_id"), "name", o == null ? null : str(o, "title")));
            offers.put(str(line, "uuid"), item);
            lines.add(item);
        }
        JsonObject a = item.getAsJsonObject("attributes");
        double total = round2(a.get("total_price").getAsDouble() + ShopRoutes.linePrice(sh, line));
        int units = a.getAsJsonObject("quantity").get("current").getAsInt() + (num(line, "offer", -1) <= 1 ? 1 : 0);
        a.getAsJsonObject("quantity").addProperty("current", units);
        a.addProperty("total_price", total);
        a.addProperty("full_total_price", total);
        a.addProperty("unit_price", round2(total / Math.max(1, units)));
        a.addProperty("full_unit_price", round2(total / Math.max(1, units)));
    }

    private static JsonObject line(JsonElement e) {
        return e.getAsJsonObject();
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The order's state now: moves one step per stepMillis since submission, or per poll (polls counted). */
    static String stateOf(JsonObject o, boolean poll) {
        if ("cancelled".equals(str(o, "status"))) {
            return "cancelled";
        }
        int polls = o.get("polls").getAsInt() + (poll ? 1 : 0);
        o.addProperty("polls", polls);
        long byTime = (System.currentTimeMillis() - o.get("created_ms").getAsLong()) / stepMillis;
        int step = (int) Math.min(STATES.length - 1, Math.max(byTime, polls / 2));
        o.addProperty("status", STATES[step]);
        return STATES[step];
    }

    /** An order in the app's ApiUserOrder form. */
    static JsonObject userOrder(JsonObject o) {
        String st = stateOf(o, false);
        JsonObject sh = s().shop(o.get("shop_id").getAsLong(), null);
        JsonArray products = new JsonArray();
        for (JsonElement e : list(o.getAsJsonObject("cart"), "products")) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject line = e.getAsJsonObject();
            JsonObject p = s().product(sh, str(line, "product_id"));
            int q = (int) num(line, "quantity", 1);
            double total = ShopRoutes.linePrice(sh, line);
            products.add(obj("item_code", str(line, "product_id"), "name", p == null ? str(line, "product_id") : str(p, "name"),
                    "quantity", q, "comment", str(line, "comment"), "customisation", String.join(", ", materials(line, p)),
                    "in_shortage", false, "is_offer", line.has("offer_id") && !line.get("offer_id").isJsonNull(),
                    "unit_price", round2(total / Math.max(1, q)), "full_price", round2(total / Math.max(1, q)),
                    "images", obj("menu", ShopRoutes.img("product", str(line, "product_id")))));
        }
        JsonObject a = s().addresses.get(o.get("address_id").getAsLong());
        JsonObject v = o.getAsJsonObject("validated");
        boolean done = "delivered".equals(st);
        return obj("id", o.get("id"), "price", v.get("price"), "platform", "android", "can_be_rated",
                done && !s().ratings.containsKey(o.get("id").getAsLong()),
                "tracking_state", done ? "DELIVERED" : "cancelled".equals(st) ? "CANCELLED" : "IN_PROGRESS",
                "is_pickup", v.get("delivery_cost").getAsDouble() == 0 && str(o, "transport").contains("takeaway"),
                "is_favorite", s().favouritesOf(o.get("user_id").getAsLong()).contains(o.get("shop_id").getAsLong()),
                "is_rated", s().ratings.containsKey(o.get("id").getAsLong()), "is_open", true,
                "submission_date", fmt(o.get("created_ms").getAsLong()), "delivery_time", sh == null ? 30 : sh.get("delivery_time").getAsInt(),
                "payment_type", str(o, "payment_method"), "payment_description", str(o, "payment_method"),
                "restaurant", sh == null ? null : obj("id", sh.get("id"), "name", str(sh, "title"), "address", str(sh, "street"),
                        "logo", ShopRoutes.img("logo", sh.get("id")), "phone", str(sh, "phone"), "customer_care_phone", str(sh, "phone"),
                        "tags", sh.get("tags"), "latitude", sh.get("latitude"), "longitude", sh.get("longitude"),
                        "vertical", ShopRoutes.vertical(sh)),
                "products", products,
                "delivery_address", a == null ? null : obj("id", a.get("id").getAsString(), "street", str(a, "street") + " " + str(a, "street_number"),
                        "floor", str(a, "floor"), "zip", str(a, "zip"), "city", "Athens", "area", str(a, "area_slug"),
                        "latitude", a.get("latitude"), "longtitude", a.get("longitude")),
                "rating", s().ratings.get(o.get("id").getAsLong()),
                "coupon", v.get("coupon_discount").getAsDouble() > 0 ? obj("name", "Coupon", "description", "Coupon discount") : null,
                "delivery_cost", v.get("delivery_cost"), "small_order_fee", 0.0, "service_fee", 0.0, "tip", v.has("tip") ? v.get("tip") : new com.google.gson.JsonPrimitive(0.0),
                "comments", str(o.getAsJsonObject("cart"), "comments"), "status", st,
                "tracking_type", "marketplace", "resend_receipt", true, "addons", arr(),
                "replacement", o.has("replacements") && !o.get("replacements_done").getAsBoolean()
                        ? obj("title", "Some items are out of stock", "expiration_time", o.get("created_ms").getAsLong() + 600_000) : null);
    }

    /** The names of the line's options (the product's tier options that its materials name by code). */
    static List<String> materials(JsonObject line, JsonObject p) {
        List<String> out = new ArrayList<>();
        for (JsonElement m : list(line, "materials")) {
            for (JsonElement t : m.isJsonNull() ? new JsonArray() : list(p, "tiers")) {
                for (JsonElement o : list(t.getAsJsonObject(), "options")) {
                    if (m.getAsString().equals(str(o.getAsJsonObject(), "code"))) {
                        out.add(str(o.getAsJsonObject(), "name"));
                    }
                }
            }
        }
        return out;
    }

    /** A product line (the app's cart line) in the app's ApiCartProduct form (type "product": attributes and data), priced with its options. */
    static JsonObject cartItem(JsonObject sh, JsonObject line) {
        String code = str(line, "product_id");
        String uuid = str(line, "uuid");
        int quantity = (int) num(line, "quantity", 1);
        JsonObject p = s().product(sh, code);
        double total = ShopRoutes.linePrice(sh, line);
        double price = round2(total / Math.max(1, quantity));
        // its options as the app reads them back (materials_names: each option's code and name)
        JsonArray options = new JsonArray();
        for (JsonElement m : list(line, "materials")) {
            options.add(obj("code", m, "name", String.join("", materials(obj("materials", arr(m)), p))));
        }
        return obj("type", "product", "attributes", obj("unit_price", price, "full_unit_price", price,
                        "total_price", total, "full_total_price", total,
                        "quantity", obj("current", quantity), "uuid", uuid == null ? code : uuid, "comment", str(line, "comment")),
                "data", obj("product_id", code, "name", p == null ? code : str(p, "name"), "materials_names", options,
                        "description", p == null ? null : str(p, "description"), "images", obj("menu", ShopRoutes.img("product", code))));
    }

    static JsonObject ownOrder(Backend.Req r, long id) {
        Long uid = s().userId(r);
        JsonObject o = s().orders.get(id);
        return o != null && uid != null && o.get("user_id").getAsLong() == uid ? o : null;
    }

    static JsonObject history(Backend.Req r, Long shopId, String slug) {
        Long uid = s().userId(r);
        if (uid == null) {
            return authError();
        }
        JsonObject sh = shopId != null || slug != null ? s().shop(shopId, slug) : null;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : s().orders.values()) {
            if (o.get("user_id").getAsLong() == uid && (sh == null || o.get("shop_id").getAsLong() == sh.get("id").getAsLong())) {
                mine.add(0, o);
            }
        }
        int offset = r.ql("offset") == null ? 0 : r.ql("offset").intValue();
        int limit = r.ql("limit") == null ? 50 : r.ql("limit").intValue();
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(mine.size(), offset + limit); i++) {
            out.add(userOrder(mine.get(i)));
        }
        return ok(out);
    }

    /**
     * The delivery methods in the app's form: each method's selected option is one of its slots' options (the method's
     * key, the slot as its value), the one the cart chose or else as soon as possible; the slots are today's: as soon as
     * possible and the next three half hours after the shop's delivery time, and the slot the cart chose.
     */
    static JsonObject deliveryMethods(JsonObject cart) {
        JsonObject chosen = cart.has("transport_method") && cart.get("transport_method").isJsonObject() ? cart.getAsJsonObject("transport_method") : null;
        boolean takeaway = chosen != null && "takeaway".equals(str(chosen, "key"));
        JsonObject sh = s().shop(cart.has("restaurant_id") ? cart.get("restaurant_id").getAsLong() : null, null);
        long half = 1_800_000;
        long first = (System.currentTimeMillis() + (sh == null ? 30 : sh.get("delivery_time").getAsLong()) * 60_000 + half - 1) / half * half;
        JsonArray methods = new JsonArray();
        for (String[] m : new String[][] {{"delivery", "Delivery"}, {"takeaway", "Takeaway"}}) {
            JsonArray options = arr(obj("key", m[0], "title", "As soon as possible", "value", "asap", "enabled", true));
            for (int i = 0; i < 3; i++) {
                String from = new SimpleDateFormat("HH:mm").format(new Date(first + i * half));
                options.add(obj("key", m[0], "title", from + " - " + new SimpleDateFormat("HH:mm").format(new Date(first + (i + 1) * half)),
                        "value", new SimpleDateFormat("yyyy-MM-dd ").format(new Date(first + i * half)) + from, "enabled", true));
            }
            JsonObject selected = options.get(0).getAsJsonObject();
            for (JsonElement o : options) {
                if (chosen != null && m[0].equals(str(chosen, "key")) && str(o.getAsJsonObject(), "value").equals(str(chosen, "value"))) {
                    selected = o.getAsJsonObject();
                }
            }
            if (selected == options.get(0) && chosen != null && m[0].equals(str(chosen, "key")) && !"asap".equals(str(chosen, "value"))) {
                options.add(chosen); // a slot chosen before the half hour turned stays on offer
                selected = chosen;
            }
            methods.add(obj("selected", obj("option", selected, "name", m[1], "short_name", m[1], "enabled", true),
                    "slots", arr(obj("title", "Today", "options", options)), "header_title", "How do you want it?", "slots_title", "When"));
        }
        return ok(obj("delivery_methods", methods, "selected", takeaway ? "takeaway" : "delivery"));
    }

    static JsonObject submit(Backend.Req r) {
        Long uid = s().userId(r);
        if (uid == null) {
            return authError();
        }
        JsonObject cart = r.obj();
        JsonObject sh = s().shop(cart.has("restaurant_id") ? cart.get("restaurant_id").getAsLong() : null, null);
        if (sh == null) {
            return error("shop_not_found", "No such shop");
        }
        if (list(cart, "products").size() == 0) {
            return error("empty_cart", "The cart is empty");
        }
        JsonObject v = validate(cart);
        if (v.get("products_cost").getAsDouble() < v.get("minimum_charge").getAsDouble()) {
            return error("minimum_order", "The minimum order is " + v.get("minimum_charge").getAsString());
        }
        long addressId = cart.has("address_id") ? cart.get("address_id").getAsLong() : 0;
        boolean takeaway = cart.has("transport_method") && cart.get("transport_method").toString().contains("takeaway");
        if (!takeaway && (s().addresses.get(addressId) == null || s().addresses.get(addressId).get("user_id").getAsLong() != uid)) {
            return error("invalid_address", "Choose a delivery address");
        }
        // a card payment names one of the user's stored cards (its id or hashcode) as the payment token
        String method = str(cart, "payment_method");
        if (method != null && method.replace("_", "").toLowerCase().contains("creditcard") && s().cardsOf(uid).stream().noneMatch(c ->
                str(c, "id").equals(str(cart, "payment_token")) || str(c, "hashcode").equals(str(cart, "payment_token")))) {
            return error("invalid_card", "Choose one of your cards");
        }
        // a vaulted PayPal payment names one of the user's linked PayPal accounts
        if ("paypal.vault".equals(method) && s().paypalOf(uid).stream().noneMatch(a -> str(a, "id").equals(str(cart, "payment_token")))) {
            return error("invalid_paypal", "Choose one of your PayPal accounts");
        }
        long id = s().newId();
        JsonObject o = obj("id", id, "user_id", uid, "shop_id", sh.get("id"), "shop_title", str(sh, "title"),
                "address_id", addressId, "cart", cart.deepCopy(), "validated", v, "status", "submitted", "polls", 0,
                "created_ms", System.currentTimeMillis(), "payment_method", str(cart, "payment_method"),
                "transport", takeaway ? "takeaway" : "delivery", "replacements_done", false);
        s().orders.put(id, o);
        Map<Long, JsonObject> stored = s().carts.get(uid);
        if (stored != null) {
            stored.remove(sh.get("id").getAsLong());
        }
        int per = s().seed.getAsJsonObject("loyalty").get("rubies_per_order").getAsInt();
        s().rubies.merge(uid, per, Integer::sum);
        return ok(obj("order_id", id, "redirect", null, "information", v));
    }

    static JsonObject coupon(JsonObject cart) {
        String code = null;
        for (JsonElement c : list(cart, "coupons")) {
            if (!c.isJsonNull()) {
                code = c.getAsString();
            }
        }
        JsonObject c = code == null ? null : s().coupon(code);
        if (c == null) {
            return error("invalid_coupon", "This coupon is not valid");
        }
        JsonObject v = validate(cart);
        if (v.get("products_cost").getAsDouble() < num(c, "minimum_order_value", 0)) {
            return error("coupon_minimum", "The coupon needs an order of " + c.get("minimum_order_value").getAsString());
        }
        return ok(obj("coupon", obj("amount", c.get("amount"), "code", str(c, "code"), "title", str(c, "title"))));
    }

    static JsonObject reorder(Backend.Req r, long id) {
        JsonObject o = ownOrder(r, id);
        if (o == null) {
            return s().userId(r) == null ? authError() : error("order_not_found", "No such order");
        }
        JsonObject cart = o.getAsJsonObject("cart");
        JsonArray products = new JsonArray();
        JsonObject sh = s().shop(o.get("shop_id").getAsLong(), null);
        for (JsonElement e : list(cart, "products")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = s().product(sh, str(line, "product_id"));
            int q = (int) num(line, "quantity", 1);
            double total = ShopRoutes.linePrice(sh, line);
            products.add(obj("product_id", str(line, "product_id"), "name", p == null ? null : str(p, "name"),
                    "materials", line.get("materials"), "comment", str(line, "comment"), "quantity", q,
                    "price", round2(total / Math.max(1, q)), "total", round2(total), "is_valid", p != null,
                    // the cart's "offer" is the offer line, -1 on a plain line; the reorder names it only on an offer's line
                    "offer", line.has("offer_id") && !line.get("offer_id").isJsonNull() ? line.get("offer") : null,
                    "offer_id", line.get("offer_id")));
        }
        return ok(obj("address_id", o.get("address_id"), "amount", o.getAsJsonObject("validated").get("price"),
                "coupons", arr(), "delivery_type", str(o, "transport"), "discount", arr(),
                "created", o.get("created_ms").getAsLong() / 1000, "payment_method", str(o, "payment_method"),
                "restaurant_id", o.get("shop_id"), "user_id", o.get("user_id"), "products", products));
    }

    /** The user's cart of a shop as the server keeps it (the app's stored carts); a cart without lines is not kept. */
    static JsonObject storeCart(Backend.Req r) {
        Long uid = s().userId(r);
        JsonObject cart = r.obj();
        if (uid == null || list(cart, "products").size() == 0) {
            return uid == null ? authError() : ok();
        }
        long shopId = cart.has("restaurant_id") ? cart.get("restaurant_id").getAsLong() : 0;
        JsonObject sh = s().shop(shopId, null);
        JsonArray items = new JsonArray();
        for (JsonElement line : list(cart, "products")) {
            items.add(cartItem(sh, line(line)));
        }
        s().carts.computeIfAbsent(uid, k -> new HashMap<>()).put(shopId,
                obj("updated_at", System.currentTimeMillis() / 1000, "items", items));
        return ok();
    }

    static void register() {
        // stored carts and reminders
        route("POST", "/v3/carts", r -> {
            Long uid = s().userId(r);
            JsonArray carts = new JsonArray();
            if (uid != null) {
                Long shopId = r.obj().has("shop_id") ? r.obj().get("shop_id").getAsLong() : null;
                for (Map.Entry<Long, JsonObject> e : s().carts.getOrDefault(uid, new HashMap<>()).entrySet()) {
                    if (shopId != null && !shopId.equals(e.getKey())) {
                        continue;
                    }
                    carts.add(obj("updated_at", e.getValue().get("updated_at"), "items", e.getValue().get("items"),
                            "metadata", obj("display_confirmation_drawer", false)));
                }
            }
            return ok(obj("carts", carts));
        });
        route("POST", "/v3/carts/store", OrderRoutes::storeCart);
        route("POST", "/v3/carts/delete", r -> {
            Long uid = s().userId(r);
            if (uid != null) {
                JsonElement shop = r.obj().has("shop_id") ? r.obj().get("shop_id") : r.obj().get("restaurant_id");
                if (shop == null || shop.isJsonNull()) {
                    s().carts.remove(uid);
                } else if (s().carts.containsKey(uid)) {
                    s().carts.get(uid).remove(shop.getAsLong());
                }
            }
            return ok();
        });
        route("POST", "/v3/reminders", r -> {
            JsonObject cart = r.obj();
            JsonObject sh = s().shop(cart.has("restaurant_id") ? cart.get("restaurant_id").getAsLong() : null, null);
            JsonArray items = new JsonArray();
            if (sh != null) {
                String inCart = list(cart, "products").toString();
                for (JsonElement p : list(sh, "products")) {
                    String code = str(p.getAsJsonObject(), "code");
                    if (!inCart.contains("\"" + code + "\"") && items.size() < 2) {
                        items.add(ShopRoutes.product(sh, p.getAsJsonObject(), null));
                    }
                }
            }
            // the app reads data.reminders (ApiRemindersResponse): one "don't forget" reminder of the shop's other products
            return ok(obj("reminders", items.size() == 0 ? arr() : arr(obj("id", "dont_forget", "title", "Don't forget",
                    "subtitle", "Add to your order", "items_title", "Don't forget", "items", items))));
        });

        // NetworkOrderService (its interface is written by the data helper; these are the paths served)
        route("POST", "/v2/order/validate", r -> {
            storeCart(r);
            return ok(validatedCart(r.obj()));
        });
        route("POST", "/v2/order/coupon", r -> coupon(r.obj()));
        route("POST", "/v2/order/delivery_methods", r -> deliveryMethods(r.obj()));
        route("POST", "/v2/order/submit", OrderRoutes::submit);
        route("GET", "/v2/order/reorder/(\\d+)", r -> reorder(r, r.gl(1)));

        // OrderService
        route("GET", "/user/orders/history", r -> history(r, null, null));
        route("GET", "/user/orders/history/(\\d+)", r -> {
            JsonObject o = ownOrder(r, r.gl(1));
            return o == null ? (s().userId(r) == null ? authError() : error("order_not_found", "No such order")) : ok(userOrder(o));
        });
        route("GET", "/v2/order/restaurant/unique", r -> history(r, r.ql("restaurant_id"), r.q("slug")));
        route("GET", "/v2/order/reorder/bylocation", r -> history(r, null, null));
        route("GET", "/user/orders/recents", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : s().orders.values()) {
                if (o.get("user_id").getAsLong() == uid) {
                    JsonObject sh = s().shop(o.get("shop_id").getAsLong(), null);
                    out.add(obj("order_id", o.get("id"), "status", stateOf(o, false), "created", fmt(o.get("created_ms").getAsLong()),
                            "shop", obj("id", sh.get("id"), "name", str(sh, "title"), "chain", obj("name", str(sh, "title"), "slug", str(sh, "slug")))));
                }
            }
            return ok(out);
        });
        route("GET", "/v3/orders/reorder/shortcuts", r -> {
            Long uid = s().userId(r);
            JsonArray out = new JsonArray();
            if (uid != null) {
                for (JsonObject o : s().orders.values()) {
                    if (o.get("user_id").getAsLong() == uid) {
                        out.add(obj("order_id", o.get("id"), "shop_id", o.get("shop_id"), "title", str(o, "shop_title"),
                                "image", ShopRoutes.img("logo", o.get("shop_id"))));
                    }
                }
            }
            return ok(obj("shortcuts", out));
        });
        route("GET", "/order/status/(\\d+)", r -> {
            JsonObject o = ownOrder(r, r.gl(1));
            if (o == null) {
                return s().userId(r) == null ? authError() : error("order_not_found", "No such order");
            }
            // the order-state answer knows submitted, accepted and cancelled: an order on its way or delivered stays accepted
            String st = stateOf(o, true);
            return ok(obj("status", "submitted".equals(st) || "cancelled".equals(st) ? st : "accepted", "message", "Your order is " + st.replace('_', ' '),
                    "description", "Order " + o.get("id").getAsString(), "delivery_time", 30,
                    "time", fmt(o.get("created_ms").getAsLong()), "can_be_rated", "delivered".equals(st)
                            && !s().ratings.containsKey(o.get("id").getAsLong())));
        });
        route("GET", "/v3/user/orders/(\\d+)/tracking", r -> {
            JsonObject o = ownOrder(r, r.gl(1));
            if (o == null) {
                return s().userId(r) == null ? authError() : error("order_not_found", "No such order");
            }
            String st = stateOf(o, true);
            JsonObject sh = s().shop(o.get("shop_id").getAsLong(), null);
            JsonObject a = s().addresses.get(o.get("address_id").getAsLong());
            int step = java.util.Arrays.asList(STATES).indexOf(st);
            double f = Math.max(0, step) / (double) (STATES.length - 1);
            double lat = a == null ? sh.get("latitude").getAsDouble()
                    : sh.get("latitude").getAsDouble() + f * (a.get("latitude").getAsDouble() - sh.get("latitude").getAsDouble());
            double lon = a == null ? sh.get("longitude").getAsDouble()
                    : sh.get("longitude").getAsDouble() + f * (a.get("longitude").getAsDouble() - sh.get("longitude").getAsDouble());
            // the app's ApiOrderTracking: title, subtitle, status, progress (1-based step), markers, the order-help pill (its
            // title_floating is the rider chat's unread messages, drawn as a badge: left out, as the stand-in has no rider chat)
            return ok(obj("status", "delivered".equals(st) ? "delivered" : "cancelled".equals(st) ? "cancelled" : "in_progress",
                    "title", "Your order is " + st.replace('_', ' '), "subtitle", str(sh, "title"),
                    "progress", obj("step", Math.max(0, step) + 1, "total", STATES.length, "title", "Your order is " + st.replace('_', ' '),
                            "subtitle", "cancelled".equals(st) ? "The shop cancelled the order" : "About " + Math.max(0, STATES.length - 1 - step) * 10 + " minutes",
                            "state", st),
                    "markers", obj("rider", obj("latitude", lat, "longitude", lon, "icon", null),
                            "user", a == null ? null : obj("latitude", a.get("latitude"), "longitude", a.get("longitude"), "icon", null),
                            "shop", obj("latitude", sh.get("latitude"), "longitude", sh.get("longitude"), "icon", ShopRoutes.img("logo", sh.get("id")))),
                    "order_help_pill", obj("state", "default", "order_help_drawer", obj(
                            "order_id", o.get("id"), "asset", obj("type", "image", "data", obj("url", ShopRoutes.img("logo", sh.get("id")))),
                            "helpcenter", obj("title", "Help centre", "description", "Questions about this order", "icon", "help", "is_enabled", true))),
                    "can_be_rated", "delivered".equals(st) && !s().ratings.containsKey(o.get("id").getAsLong())));
        });
        route("POST", "/v4/order/resend_receipt/(\\d+)", r -> {
            JsonObject o = ownOrder(r, r.gl(1));
            if (o == null) {
                return s().userId(r) == null ? authError() : error("order_not_found", "No such order");
            }
            o.addProperty("receipts_sent", o.has("receipts_sent") ? o.get("receipts_sent").getAsInt() + 1 : 1);
            return ok(obj("message", "Receipt sent to " + str(s().user(r), "email")));
        });
        // replacements (the app's ApiItemsReplacementResponse): the first line of each order is short; the shop's other
        // products are its suggestions; the user answers once (ApiItemReplacementRequest), before expiration_time
        route("GET", "/v4/orders/(\\d+)/replacements", r -> {
            JsonObject o = ownOrder(r, r.gl(1));
            if (o == null) {
                return s().userId(r) == null ? authError() : error("order_not_found", "No such order");
            }
            JsonObject sh = s().shop(o.get("shop_id").getAsLong(), null);
            JsonObject first = list(o.getAsJsonObject("cart"), "products").get(0).getAsJsonObject();
            JsonArray suggestions = new JsonArray();
            for (JsonElement p : list(sh, "products")) {
                if (!str(p.getAsJsonObject(), "code").equals(str(first, "product_id")) && suggestions.size() < 3) {
                    suggestions.add(cartItem(sh, obj("product_id", str(p.getAsJsonObject(), "code"), "quantity", (int) num(first, "quantity", 1))));
                }
            }
            o.addProperty("replacements", true);
            long expires = o.get("created_ms").getAsLong() + 600_000;
            String status = o.get("replacements_done").getAsBoolean() ? "COMPLETED" : System.currentTimeMillis() > expires ? "EXPIRED" : "PENDING";
            return ok(obj("shop", obj("id", sh.get("id"), "name", str(sh, "title"), "address", str(sh, "street"),
                            "logo", ShopRoutes.img("logo", sh.get("id"))),
                    "items", arr(obj("cart_product", cartItem(sh, first),
                            "suggestions", suggestions)),
                    "expiration_time", expires, "status", status));
        });
        route("POST", "/v4/orders/(\\d+)/replacements/submit", r -> {
            JsonObject o = ownOrder(r, r.gl(1));
            if (o == null) {
                return s().userId(r) == null ? authError() : error("order_not_found", "No such order");
            }
            if (o.get("replacements_done").getAsBoolean()) {
                return error("already_submitted", "Replacements were already chosen");
            }
            // every short line needs an answer: a product of the shop in its place, or a refund
            JsonObject sh = s().shop(o.get("shop_id").getAsLong(), null);
            String shortCode = str(list(o.getAsJsonObject("cart"), "products").get(0).getAsJsonObject(), "product_id");
            boolean answered = false;
            for (JsonElement e : list(r.obj(), "replacements")) {
                JsonObject rep = e.getAsJsonObject();
                if (shortCode.equals(str(rep, "product_id")) && s().product(sh, str(rep, "replacement_id")) != null) {
                    answered = true;
                }
            }
            for (JsonElement e : list(r.obj(), "refunds")) {
                answered |= shortCode.equals(str(e.getAsJsonObject(), "product_id"));
            }
            if (!answered) {
                return error("replacement_missing", "Choose a replacement or a refund for every item");
            }
            o.addProperty("replacements_done", true);
            o.add("replacement_choice", r.body);
            return ok();
        });
    }
}

/*
 * Stand-in for the app's server (tests and the start launcher): shop profiles and catalogs, product
 * details and prices, offers, popular items, favourites, search and autocomplete, ratings, loyalty
 * and coupons. Bodies follow the app's models (ApiShopInfoModel, ApiCatalogModel, ApiProduct, ApiOffer, ApiShop, ...).
 */
package backend;

import static backend.Backend.arr;
import static backend.Backend.authError;
import static backend.Backend.error;
import static backend.Backend.json;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class ShopRoutes {
    private ShopRoutes() {
    }

    private static State s() {
        return Backend.state;
    }

    static String img(String kind, Object id) {
        return Backend.baseUrl.replace("/api/v1/", "/img/") + kind + "/" + id + ".png";
    }

    /** The image img() names: a square in a colour of its own name, as a PNG (Base64). */
    static String png(String name) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x808080 | name.hashCode() & 0x7f7f7f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static JsonObject shopInfo(JsonObject sh, Long uid) {
        return obj("id", sh.get("id"), "title", str(sh, "title"), "slug", str(sh, "slug"),
                "ratings", obj("view", "stars", "average", sh.get("rating"), "total", sh.get("rating_count")),
                "minimum_order", sh.get("minimum_order"), "workphone", str(sh, "phone"),
                "customer_care_phone", str(sh, "phone"),
                "delivery_cost", obj("amount", sh.get("delivery_cost"), "has_tiers", false, "covered_by", null),
                "payment_methods", obj("credit_card", true, "cash", true, "paypal", true, "google_pay", true,
                        "ticket_restaurant", false, "pos_on_delivery", true),
                "accepts_coupons", true,
                "address", obj("street", str(sh, "street"), "zip", str(sh, "zip"), "latitude", sh.get("latitude"),
                        "longitude", sh.get("longitude"), "description", str(sh, "street")),
                "timetable", list(sh, "timetable"), "tags", sh.get("tags"),
                "images", obj("logo", img("logo", sh.get("id")), "cover", img("cover", sh.get("id"))),
                "badges", arr(), "transport_methods", arr("delivery", "takeaway"),
                "basic_category", obj("name", str(sh, "category")), "categories", arr(obj("name", str(sh, "category"))),
                "is_new", false, "vertical", vertical(sh));
    }

    /** The shop's vertical: its view is a URI whose catalog parameter names the layout (DomainShopView.TYPE_PARAM_NAME): grocery shops are grids. */
    static JsonObject vertical(JsonObject sh) {
        return obj("name", str(sh, "vertical"), "view", str(sh, "vertical") + "://shop?catalog=" + ("groceries".equals(str(sh, "vertical")) ? "grid" : "listing"));
    }

    static JsonObject shopMeta(JsonObject sh, Long uid) {
        return obj("minimum_order_value", sh.get("minimum_order"), "is_open", true, "is_serving", true,
                "has_minimum_order_tiers", false, "joker_includes_delivery_fee", false,
                "is_favorite", s().favouritesOf(uid).contains(sh.get("id").getAsLong()),
                "delivery_cost", obj("amount", sh.get("delivery_cost"), "has_tiers", false));
    }

    /** A shop in the list form (ApiShop) used by favourites and searches. */
    static JsonObject apiShop(JsonObject sh, Long uid) {
        return obj("id", sh.get("id"), "title", str(sh, "title"), "slug", str(sh, "slug"),
                "logo", img("logo", sh.get("id")), "cover", img("cover", sh.get("id")),
                "average_rating", sh.get("rating"), "num_ratings", sh.get("rating_count"),
                "basic_cuisine", str(sh, "category"), "cuisines", sh.get("tags"), "delivery_eta", sh.get("delivery_time"),
                "minimum_order", sh.get("minimum_order"), "delivery_cost", sh.get("delivery_cost"),
                "has_offers", list(sh, "offers").size() > 0, "has_pickup", true, "has_credit", true,
                "has_cash_on_delivery", true, "has_delivery", true, "has_coupons", true, "is_open", true,
                "is_favorite", s().favouritesOf(uid).contains(sh.get("id").getAsLong()), "tags", sh.get("tags"),
                "badges", arr(), "offers", arr());
    }

    static JsonObject tier(JsonObject t, int order) {
        JsonArray opts = new JsonArray();
        for (JsonElement e : list(t, "options")) {
            JsonObject o = e.getAsJsonObject();
            opts.add(obj("code", str(o, "code"), "name", str(o, "name"), "price", o.get("price"),
                    "selected", o.has("selected") && o.get("selected").getAsBoolean(), "shortage", false));
        }
        return obj("code", str(t, "code"), "name", str(t, "name"), "order", order, "type", str(t, "type"),
                "maximum_selections", t.get("maximum_selections"), "shortage", false, "dependent_options", arr(),
                "free_options", 0, "options", opts);
    }

    /** A product in the app's ApiProduct form. */
    static JsonObject product(JsonObject sh, JsonObject p, String categorySlug) {
        JsonArray tiers = new JsonArray();
        int i = 0;
        for (JsonElement t : list(p, "tiers")) {
            tiers.add(tier(t.getAsJsonObject(), i++));
        }
        double price = num(p, "price", 0);
        return obj("code", str(p, "code"), "name", str(p, "name"), "slug", str(p, "code"), "description", str(p, "description"),
                "price", price, "full_price", price, "base_price_for_calculations", price,
                "calculated_price", String.format(Locale.ROOT, "%.2f", price), "calculated_price_numeric", price,
                "tags", arr(), "tiers", tiers, "need_server_calculation", false, "allow_comments", true,
                "max_item_count", 99, "shortage", false, "is_available", true, "quick_add", tiers.size() == 0,
                "metric_unit_description", str(p, "metric_unit_description"), "category_slug", categorySlug,
                "images", obj("original", img("product", str(p, "code")), "menu", img("product", str(p, "code"))),
                "badges", arr(), "tracking_product_id", sh.get("id").getAsString() + "-" + str(p, "code"));
    }

    static JsonObject offer(JsonObject sh, JsonObject o) {
        JsonArray tiers = new JsonArray();
        for (JsonElement e : list(o, "tiers")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement code : list(t, "items")) {
                JsonObject p = s().product(sh, code.getAsString());
                if (p != null) {
                    items.add(product(sh, p, null));
                }
            }
            tiers.add(obj("offer_line", t.get("offer_line"), "title", str(t, "title"), "quantity", t.get("quantity"), "items", items));
        }
        return obj("id", o.get("id"), "title", str(o, "title"), "description", str(o, "description"), "price", o.get("price"),
                "full_price", o.get("price"), "calculated_price", String.format(Locale.ROOT, "%.2f", num(o, "price", 0)),
                "transport_methods", arr("delivery", "takeaway"), "badges", arr(), "tiers", tiers, "is_available", true,
                "add_to_cart", true, "images", obj("original", img("offer", o.get("id")), "menu", img("offer", o.get("id"))));
    }

    /** The catalog (ApiCatalogModel): categories with their products, plus an offers category. */
    static JsonObject menu(JsonObject sh, String onlyCategory) {
        // a grid shop asks for "categories-only" (ShopUseCaseImpl.getFilterForView): its categories without their items
        boolean categoriesOnly = "categories-only".equals(onlyCategory);
        onlyCategory = categoriesOnly ? null : onlyCategory;
        JsonArray cats = new JsonArray();
        int order = 0;
        if (list(sh, "offers").size() > 0 && onlyCategory == null) {
            JsonArray items = new JsonArray();
            for (JsonElement o : list(sh, "offers")) {
                items.add(offer(sh, o.getAsJsonObject()));
            }
            cats.add(obj("category_slug", "offers", "name", "Offers", "order", order++, "items", items, "item_count", items.size()));
        }
        for (JsonElement e : list(sh, "categories")) {
            JsonObject c = e.getAsJsonObject();
            if (onlyCategory != null && !onlyCategory.equals(str(c, "slug"))) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement code : list(c, "items")) {
                JsonObject p = s().product(sh, code.getAsString());
                if (p != null) {
                    items.add(product(sh, p, str(c, "slug")));
                }
            }
            cats.add(obj("category_slug", str(c, "slug"), "name", str(c, "name"), "order", order++, "items", categoriesOnly ? new JsonArray() : items,
                    "item_count", items.size(), "tags", arr(), "badges", arr()));
        }
        return obj("categories", cats, "discounts", arr(), "filters", arr());
    }

    /** Price of one cart line: product price plus chosen options (materials), times quantity; offer lines at offer price. */
    static double linePrice(JsonObject sh, JsonObject line) {
        int qty = (int) Math.max(1, num(line, "quantity", 1));
        if (line.has("offer_id") && !line.get("offer_id").isJsonNull() && sh != null) {
            JsonObject o = s().offer(sh, line.get("offer_id").getAsLong());
            if (o != null && num(line, "offer", -1) <= 1) {
                return num(o, "price", 0) * qty;
            }
            if (o != null) {
                return 0;
            }
        }
        JsonObject p = sh == null ? s().anyProduct(str(line, "product_id")) : s().product(sh, str(line, "product_id"));
        if (p == null) {
            return num(line, "price", 0) * qty;
        }
        double unit = num(p, "price", 0);
        for (JsonElement m : list(line, "materials")) {
            if (m.isJsonNull()) {
                continue;
            }
            for (JsonElement t : list(p, "tiers")) {
                for (JsonElement o : list(t.getAsJsonObject(), "options")) {
                    if (m.getAsString().equals(str(o.getAsJsonObject(), "code"))) {
                        unit += num(o.getAsJsonObject(), "price", 0);
                    }
                }
            }
        }
        return round2(unit * qty);
    }

    /**
     * An order's rating in the app's ApiOrderRating form: rating_overall, can_be_rated, is_own_delivery, comment,
     * date and the seed's rating_form sections, each attribute with the stored value (0 / null before rating).
     */
    static JsonObject orderRating(JsonObject stored) {
        JsonArray sections = new JsonArray();
        for (JsonElement se : list(s().seed, "rating_form")) {
            JsonObject section = se.getAsJsonObject();
            JsonArray attributes = new JsonArray();
            for (JsonElement ae : list(section, "attributes")) {
                JsonObject a = ae.getAsJsonObject().deepCopy();
                JsonElement value = "like".equals(str(section, "type")) ? json("up") : json(0);
                for (JsonElement v : stored == null ? new JsonArray() : list(stored, "values")) {
                    if (v.isJsonObject() && str(a, "id").equals(str(v.getAsJsonObject(), "id"))) {
                        value = v.getAsJsonObject().get("value");
                    }
                }
                a.add("value", value);
                attributes.add(a);
            }
            sections.add(obj("type", str(section, "type"), "title", str(section, "title"), "attributes", attributes));
        }
        return obj("rating_overall", stored == null ? 0.0 : stored.get("overall_numeric"), "can_be_rated", stored == null,
                "is_own_delivery", false, "comment", stored == null ? null : str(stored, "comment"),
                "date", stored == null ? null : str(stored, "created"), "sections", sections);
    }

    /** A rating's score for one attribute of the rating form (its values' {id, value}); 0 when not given. */
    static int score(JsonObject rating, String id) {
        for (JsonElement v : list(rating, "values")) {
            if (v.isJsonObject() && id.equals(str(v.getAsJsonObject(), "id")) && v.getAsJsonObject().has("value")
                    && v.getAsJsonObject().get("value").getAsJsonPrimitive().isNumber()) {
                return v.getAsJsonObject().get("value").getAsInt();
            }
        }
        return 0;
    }

    static JsonObject shopOf(Backend.Req r) {
        return s().shop(r.ql("shop_id") != null ? r.ql("shop_id") : r.ql("restaurant_id"), r.q("slug") != null ? r.q("slug") : r.q("shop_slug"));
    }

    static JsonObject menuResponse(Backend.Req r) {
        JsonObject sh = shopOf(r);
        if (sh == null) {
            return error("shop_not_found", "No such shop");
        }
        return ok(obj("menu", menu(sh, r.q("category_slug")), "meta", obj("joker", false, "business_discounts", false)));
    }

    static JsonObject shopInfoResponse(Backend.Req r) {
        JsonObject sh = shopOf(r);
        Long uid = s().userId(r);
        return sh == null ? error("shop_not_found", "No such shop") : ok(obj("shop", shopInfo(sh, uid), "meta", shopMeta(sh, uid)));
    }

    static void register() {
        // shop profile and catalog (the paths NetworkRestaurantService / ShopApi.getCatalog(url) use)
        route("GET", "/img/(\\w+)/(.+)\\.png", r -> obj("png", png(r.g(1) + "/" + r.g(2))));
        route("GET", "/v2/shops/info", ShopRoutes::shopInfoResponse);
        route("GET", "/v3/shops/info", ShopRoutes::shopInfoResponse);
        route("GET", "/v2/shops/catalog", ShopRoutes::menuResponse);
        route("GET", "/v3/shops/catalog", ShopRoutes::menuResponse);
        route("POST", "/v2/shops/catalog", r -> {
            // NetworkRestaurantService.getShopCatalog: the request (CatalogApiRequestData.generateRequest) is the body
            for (String k : new String[] {"shop_id", "shop_slug", "category_slug"}) {
                JsonElement v = r.obj().get(k);
                if (v != null && v.isJsonPrimitive()) {
                    r.query.putIfAbsent(k, v.getAsString());
                }
            }
            return menuResponse(r);
        });
        route("GET", "/v2/shops/chain", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sh : s().shops.values()) {
                out.add(apiShop(sh, s().userId(r)));
            }
            return ok(obj("shops", out));
        });
        route("GET", "/v2/shops/sponsored", r -> ok(obj()));
        route("GET", "/v4/shops/catalog/product", r -> {
            JsonObject sh = shopOf(r);
            JsonObject p = sh == null ? null : s().product(sh, r.q("item_code"));
            return p == null ? error("product_not_found", "No such product") : ok(product(sh, p, null));
        });
        route("GET", "/v3/shops/catalog/offer", r -> {
            JsonObject sh = shopOf(r);
            JsonObject o = sh == null || r.ql("offer_id") == null ? null : s().offer(sh, r.ql("offer_id"));
            return o == null ? error("offer_not_found", "No such offer") : ok(offer(sh, o));
        });
        route("GET", "/v3/shops/catalog/popular", r -> {
            JsonObject sh = shopOf(r);
            JsonArray items = new JsonArray();
            if (sh != null) {
                for (JsonElement p : list(sh, "products")) {
                    if (items.size() < 3) {
                        items.add(product(sh, p.getAsJsonObject(), null));
                    }
                }
            }
            return ok(obj("items", items, "shop_id", r.ql("shop_id")));
        });
        route("POST", "/cart/product/price/(\\d+)", r -> {
            JsonObject sh = s().shop(r.gl(1), null);
            double total = 0;
            if (r.body.isJsonArray()) {
                for (JsonElement e : r.body.getAsJsonArray()) {
                    total += linePrice(sh, e.getAsJsonObject());
                }
            }
            return ok(obj("price_without_discount", round2(total)));
        });

        // favourites
        Backend.Handler favourite = r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            // the app's ApiFavoriteRequest: {"favorite_action": "add" | "remove"}
            boolean on = !"remove".equals(str(r.obj(), "favorite_action"));
            if (on) {
                s().favouritesOf(uid).add(r.gl(1));
            } else {
                s().favouritesOf(uid).remove(r.gl(1));
            }
            return ok();
        };
        route("POST", "/user/restaurants/(\\d+)/favorite", favourite);
        route("GET", "/user/restaurants/favorites", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            JsonArray out = new JsonArray();
            for (Long id : s().favouritesOf(uid)) {
                JsonObject sh = s().shop(id, null);
                if (sh != null) {
                    out.add(apiShop(sh, uid));
                }
            }
            return ok(out);
        });

        // search inside a shop and across shops
        route("GET", "/v4/searchx/shop", r -> {
            JsonObject sh = shopOf(r);
            String q = r.q("terms") == null ? "" : r.q("terms").toLowerCase(Locale.ROOT);
            JsonArray results = new JsonArray();
            if (sh != null) {
                for (JsonElement e : list(sh, "products")) {
                    JsonObject p = e.getAsJsonObject();
                    if ((str(p, "name") + " " + str(p, "description")).toLowerCase(Locale.ROOT).contains(q)) {
                        results.add(product(sh, p, null));
                    }
                }
            }
            return ok(obj("categories", arr(), "results", results, "consents", arr(),
                    "metadata", obj("request_id", "search-" + s().newId(), "search_results_view_type", "list")));
        });
        route("GET", "/v4/searchx/shop/autocomplete", r -> {
            JsonObject sh = shopOf(r);
            String q = r.q("terms") == null ? "" : r.q("terms").toLowerCase(Locale.ROOT);
            JsonArray terms = new JsonArray();
            if (sh != null) {
                for (JsonElement e : list(sh, "products")) {
                    String name = str(e.getAsJsonObject(), "name");
                    if (name.toLowerCase(Locale.ROOT).contains(q)) {
                        terms.add(name);
                    }
                }
            }
            return ok(obj("terms", terms, "suggestions", terms));
        });
        Backend.Handler disco = r -> {
            String q = r.q("terms") == null ? "" : r.q("terms").toLowerCase(Locale.ROOT);
            JsonArray shops = new JsonArray();
            JsonArray terms = new JsonArray();
            for (JsonElement e : s().shopsNear(r.qd("lat"), r.qd("lon"), r.q("vertical"))) {
                JsonObject sh = e.getAsJsonObject();
                if ((str(sh, "title") + " " + sh.get("tags")).toLowerCase(Locale.ROOT).contains(q)) {
                    shops.add(obj("id", sh.get("id"), "title", str(sh, "title"), "slug", str(sh, "slug"),
                            "logo", img("logo", sh.get("id")), "is_open", true, "vertical", str(sh, "vertical")));
                    terms.add(str(sh, "title"));
                }
            }
            return ok(obj("restaurants", shops, "terms", terms, "sections", arr(), "popular", arr(),
                    "classified_suggestions", arr()));
        };
        route("GET", "/v2/disco/autocomplete", disco);
        route("GET", "/v2/disco/autocomplete/homescreen", disco);
        // the discovery search (RestaurantDiscoveryApi.getSearchResult, app.api.model2.ApiSearchResults): shops whose
        // title/tags/category match the term, or that have a matching product or offer; the matching products
        // (ItemSearchResult) and offers (OfferSearchResult) name their shop by restaurant_id; one cuisines section
        // of the matching categories; meta.request_id
        route("GET", "/v2/disco/search", r -> {
            String q = r.q("terms") == null ? "" : r.q("terms").toLowerCase(Locale.ROOT);
            JsonArray shops = new JsonArray();
            JsonArray items = new JsonArray();
            JsonArray offers = new JsonArray();
            JsonArray cuisines = new JsonArray();
            Set<String> seenCuisines = new HashSet<>();
            for (JsonElement e : s().shopsNear(r.qd("lat"), r.qd("lon"), r.q("vertical"))) {
                JsonObject sh = e.getAsJsonObject();
                boolean hit = (str(sh, "title") + " " + sh.get("tags") + " " + str(sh, "category")).toLowerCase(Locale.ROOT).contains(q);
                String category = str(sh, "category");
                if (category != null && category.toLowerCase(Locale.ROOT).contains(q) && seenCuisines.add(category)) {
                    cuisines.add(obj("title", category, "terms", category.toLowerCase(Locale.ROOT),
                            "image", img("cuisine", category.toLowerCase(Locale.ROOT))));
                }
                JsonArray products = list(sh, "products");
                for (int i = 0; i < products.size(); i++) {
                    JsonObject p = products.get(i).getAsJsonObject();
                    if ((str(p, "name") + " " + str(p, "description")).toLowerCase(Locale.ROOT).contains(q)) {
                        JsonObject full = product(sh, p, null);
                        // the seed's products have codes only; the numeric id is the shop id and the product's place
                        items.add(obj("id", sh.get("id").getAsLong() * 1000 + i + 1, "title", str(p, "name"), "terms", q,
                                "description", str(p, "description"), "item_code", str(p, "code"), "price", full.get("price"),
                                "restaurant_id", sh.get("id"), "images", full.get("images"),
                                "calculated_price", full.get("calculated_price"),
                                "tracking_product_id", full.get("tracking_product_id"), "show_discount", false));
                        hit = true;
                    }
                }
                for (JsonElement oe : list(sh, "offers")) {
                    JsonObject o = oe.getAsJsonObject();
                    if ((str(o, "title") + " " + str(o, "description")).toLowerCase(Locale.ROOT).contains(q)) {
                        JsonObject full = offer(sh, o);
                        offers.add(obj("id", o.get("id"), "title", str(o, "title"), "description", str(o, "description"),
                                "price", o.get("price"), "logo", img("logo", sh.get("id")),
                                "restaurant_id", sh.get("id"), "images", full.get("images"),
                                "calculated_price", full.get("calculated_price"), "show_discount", false));
                        hit = true;
                    }
                }
                if (hit) {
                    shops.add(apiShop(sh, s().userId(r)));
                }
            }
            return ok(obj("restaurants", shops, "items", items, "offers", offers,
                    "sections", cuisines.size() == 0 ? arr() : arr(obj("title", "Cuisines", "cuisines", cuisines)),
                    "meta", obj("request_id", "search-" + s().newId())));
        });

        // ratings
        route("GET", "/v3/orders/(\\d+)/rating", r -> {
            JsonObject o = s().orders.get(r.gl(1));
            if (o == null) {
                return error("order_not_found", "No such order");
            }
            return ok(orderRating(s().ratings.get(r.gl(1))));
        });
        route("POST", "/v3/orders/(\\d+)/rating", r -> {
            JsonObject o = s().orders.get(r.gl(1));
            if (o == null) {
                return error("order_not_found", "No such order");
            }
            if (s().ratings.containsKey(r.gl(1))) {
                return error("already_rated", "This order is already rated");
            }
            // the app's ApiUserRating: comment, values [{id, value}]; likert values are scores, like values up/down
            JsonObject rating = obj("order_id", r.gl(1), "comment", str(r.obj(), "comment"), "values", list(r.obj(), "values"),
                    "can_be_rated", false, "can_be_edited", false, "first_name", "Demo",
                    "created", OrderRoutes.fmt(System.currentTimeMillis()));
            double sum = 0;
            int n = 0;
            for (JsonElement v : list(r.obj(), "values")) {
                if (v.isJsonObject() && v.getAsJsonObject().has("value") && v.getAsJsonObject().get("value").getAsJsonPrimitive().isNumber()) {
                    sum += v.getAsJsonObject().get("value").getAsDouble();
                    n++;
                }
            }
            rating.addProperty("overall_numeric", n == 0 ? 5.0 : round2(sum / n));
            s().ratings.put(r.gl(1), rating);
            o.addProperty("is_rated", true);
            o.addProperty("can_be_rated", false);
            return ok(orderRating(rating));
        });
        route("GET", "/user/orders/ratings", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            JsonArray out = new JsonArray();
            for (JsonObject rt : s().ratings.values()) {
                JsonObject o = s().orders.get(rt.get("order_id").getAsLong());
                if (o != null && o.get("user_id").getAsLong() == uid) {
                    out.add(obj("order_id", rt.get("order_id"), "comment", rt.get("comment"), "overall_numeric",
                            rt.get("overall_numeric"), "can_be_edited", false, "first_name", "Demo",
                            "restaurant", obj("id", o.get("shop_id"), "name", o.get("shop_title"))));
                }
            }
            return ok(out);
        });
        route("GET", "/v3/shops/ratings", r -> {
            JsonObject sh = shopOf(r);
            if (sh == null) {
                return error("shop_not_found", "No such shop");
            }
            // the shop's orders rated here (newest first), then the seed's reviews of it; the page the app asks for (offset, limit)
            List<JsonObject> rated = new ArrayList<>(s().ratings.values());
            Collections.reverse(rated);
            JsonArray all = new JsonArray();
            for (JsonObject rt : rated) {
                JsonObject o = s().orders.get(rt.get("order_id").getAsLong());
                if (o != null && o.get("shop_id").getAsLong() == sh.get("id").getAsLong()) {
                    all.add(obj("order_id", rt.get("order_id"), "comment", rt.get("comment"), "created", rt.get("created"),
                            "quality", score(rt, "food"), "service", score(rt, "delivery"),
                            "overall_numeric", rt.get("overall_numeric"), "first_name", "Demo"));
                }
            }
            int own = all.size();
            all.addAll(list(sh, "reviews"));
            long offset = r.ql("offset") == null ? 0 : r.ql("offset");
            long end = Math.min(all.size(), offset + (r.ql("limit") == null ? all.size() : r.ql("limit")));
            JsonArray list = new JsonArray();
            for (long i = offset; i < end; i++) {
                list.add(all.get((int) i));
            }
            return ok(obj("average_rating", sh.get("rating"), "total_ratings", sh.get("rating_count").getAsInt() + own,
                    "sections", arr(), "ratings", list));
        });

        // loyalty: rubies per shop from the user's delivered orders, coupons from the seed
        route("GET", "/v2/gamify/context", r -> {
            Long uid = s().userId(r);
            if (uid == null) {
                return authError();
            }
            JsonArray shops = new JsonArray();
            int per = s().seed.getAsJsonObject("loyalty").get("rubies_per_order").getAsInt();
            for (JsonObject sh : s().shops.values()) {
                int n = 0;
                for (JsonObject o : s().orders.values()) {
                    if (o.get("user_id").getAsLong() == uid && o.get("shop_id").getAsLong() == sh.get("id").getAsLong()) {
                        n += per;
                    }
                }
                if (n > 0) {
                    // the app's ApiRubiesShop: every full cycle of rubies is a coupon; ruby_count is the rest
                    JsonObject loyalty = s().seed.getAsJsonObject("loyalty");
                    int cycle = loyalty.get("rubies_for_coupon").getAsInt();
                    int value = (int) num(loyalty, "coupon_amount", 0);
                    JsonArray coupons = new JsonArray();
                    for (int c = 0; c < n / cycle; c++) {
                        coupons.add(obj("coupon_expiry", OrderRoutes.fmt(System.currentTimeMillis() + 30L * 24 * 3600 * 1000),
                                "coupon_name", value + " euro at " + str(sh, "title"), "coupon_value", value, "shop_id", sh.get("id")));
                    }
                    shops.add(obj("shop_id", sh.get("id"), "title", str(sh, "title"), "slug", str(sh, "slug"),
                            "logo", img("logo", sh.get("id")), "subtitle", (n % cycle) + " of " + cycle + " rubies",
                            "ruby_count", n % cycle, "ruby_cycle", cycle, "coupon_value", value, "coupons", coupons,
                            "badges", arr(), "note", "A coupon every " + cycle + " orders"));
                }
            }
            return ok(obj("ef_rubies", obj("shops", shops)));
        });
        route("POST", "/v3/data/coupons", r -> {
            JsonObject cart = r.obj();
            double amount = num(cart, "amount", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : list(s().seed, "coupons")) {
                JsonObject c = e.getAsJsonObject();
                boolean enabled = amount >= num(c, "minimum_order_value", 0);
                out.add(obj("name", str(c, "title"), "description", str(c, "description"), "code", str(c, "code"),
                        "expiration_date", "2099-12-31", "enabled", enabled,
                        "validation_message", enabled ? null : "Minimum order " + c.get("minimum_order_value").getAsString()));
            }
            return ok(obj("badge_counter", out.size(), "coupons", out));
        });
    }
}

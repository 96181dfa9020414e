/*
 * Stand-in for the app's server (tests and the start launcher): its in-memory state, started from
 * seed.json. What one call changes (users, sessions, addresses, favourites, carts, orders, ratings,
 * student pass, subscription, loyalty) the next call sees.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class State {
    public final JsonObject seed;
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, Long> sessions = new HashMap<>();
    public final Map<Long, JsonObject> addresses = new LinkedHashMap<>();
    public final Map<Long, JsonObject> shops = new LinkedHashMap<>();
    public final Map<Long, Set<Long>> favourites = new HashMap<>();
    /** Stored carts by user, then shop. */
    public final Map<Long, Map<Long, JsonObject>> carts = new HashMap<>();
    public final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    public final Map<Long, JsonObject> ratings = new LinkedHashMap<>();
    public final Map<Long, String> studentIds = new HashMap<>();
    public final Map<Long, JsonObject> subscriptions = new HashMap<>();
    public final Map<Long, Integer> rubies = new HashMap<>();
    /** The current jalnetec (time-limited group offer) by user. */
    public final Map<Long, JsonObject> jalnetecs = new HashMap<>();
    /** Vaulted PayPal accounts by user. */
    public final Map<Long, List<JsonObject>> paypal = new HashMap<>();
    /** The Braintree gateway stand-in's fingerprints, PayPal agreements and nonces (BraintreeRoutes). */
    public final Map<String, JsonObject> braintree = new HashMap<>();
    /** The Braze stand-in's content cards by id (BrazeRoutes), from the seed's: the SDK's impressions and clicks mark them. */
    public final Map<String, JsonObject> contentCards = new LinkedHashMap<>();
    /** Stored cards by user (the app's ApiCreditCard), and the open card-page tickets (ticket to user). */
    public final Map<Long, List<JsonObject>> cards = new HashMap<>();
    public final Map<String, Long> cardTickets = new HashMap<>();
    public final Map<String, String> otps = new HashMap<>();
    public final List<JsonObject> helpEvents = new ArrayList<>();
    private long nextId = 1000;

    State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : Backend.list(seed, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(u.get("id").getAsLong(), u);
        }
        for (JsonElement e : Backend.list(seed, "addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            addresses.put(a.get("id").getAsLong(), a);
        }
        for (JsonElement e : Backend.list(seed, "content_cards")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            contentCards.put(c.get("id").getAsString(), c);
        }
        for (JsonElement e : Backend.list(seed, "shops")) {
            JsonObject s = e.getAsJsonObject();
            shops.put(s.get("id").getAsLong(), s);
        }
    }

    public synchronized long newId() {
        return ++nextId;
    }

    public String newSession(long userId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, userId);
        return sid;
    }

    /** The user of the request's X-core-session-id, or null. */
    public JsonObject user(Backend.Req r) {
        Long id = r.sessionId == null ? null : sessions.get(r.sessionId);
        return id == null ? null : users.get(id);
    }

    public Long userId(Backend.Req r) {
        JsonObject u = user(r);
        return u == null ? null : u.get("id").getAsLong();
    }

    public JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (email != null && email.equalsIgnoreCase(Backend.str(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    public JsonObject area(String slug) {
        for (JsonElement e : Backend.list(seed, "areas")) {
            if (e.getAsJsonObject().get("area_slug").getAsString().equals(slug)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seed area nearest a point. */
    public JsonObject nearestArea(Double lat, Double lon) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : Backend.list(seed, "areas")) {
            JsonObject a = e.getAsJsonObject();
            double d = lat == null || lon == null ? 0
                    : Math.pow(a.get("latitude").getAsDouble() - lat, 2) + Math.pow(a.get("longitude").getAsDouble() - lon, 2);
            if (d < bestD) {
                bestD = d;
                best = a;
            }
        }
        return best;
    }

    public JsonObject shop(Long id, String slug) {
        if (id != null && shops.containsKey(id)) {
            return shops.get(id);
        }
        for (JsonObject s : shops.values()) {
            if (slug != null && slug.equals(Backend.str(s, "slug"))) {
                return s;
            }
        }
        return null;
    }

    public JsonObject product(JsonObject shop, String code) {
        for (JsonElement e : Backend.list(shop, "products")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product by code in any shop. */
    public JsonObject anyProduct(String code) {
        for (JsonObject s : shops.values()) {
            JsonObject p = product(s, code);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    public JsonObject offer(JsonObject shop, long id) {
        for (JsonElement e : Backend.list(shop, "offers")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject coupon(String code) {
        for (JsonElement e : Backend.list(seed, "coupons")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public Set<Long> favouritesOf(Long userId) {
        return favourites.computeIfAbsent(userId == null ? 0L : userId, k -> new LinkedHashSet<>());
    }

    public List<JsonObject> paypalOf(long userId) {
        return paypal.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public List<JsonObject> cardsOf(long userId) {
        return cards.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public List<JsonObject> addressesOf(Long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : addresses.values()) {
            if (userId != null && userId == a.get("user_id").getAsLong()) {
                out.add(a);
            }
        }
        return out;
    }

    public JsonArray shopsNear(Double lat, Double lon, String vertical) {
        JsonObject area = nearestArea(lat, lon);
        String slug = area == null ? null : Backend.str(area, "area_slug");
        JsonArray out = new JsonArray();
        for (JsonObject s : shops.values()) {
            boolean served = slug == null || Backend.list(s, "areas").toString().contains("\"" + slug + "\"");
            if (served && (vertical == null || vertical.isEmpty() || vertical.equals(Backend.str(s, "vertical")))) {
                out.add(s);
            }
        }
        return out;
    }
}

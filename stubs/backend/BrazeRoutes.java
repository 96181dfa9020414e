/*
 * Stand-in for Braze's SDK endpoint (an outside messaging service that can't be had), served by the backend stand-in
 * for the real Braze SDK the app runs; the host points the SDK's endpoint at this server. It answers what the SDK asks
 * for the inbox: its data flush (the events it reports, and the server configuration it asks for, which turns content
 * cards on) and its content-card sync, with the signed-in user's cards from the seed's content_cards.
 * The cards' impressions and clicks that the SDK reports mark them viewed and clicked (Backend.state.contentCards).
 */
package backend;

import static backend.Backend.obj;
import static backend.Backend.route;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

final class BrazeRoutes {
    private BrazeRoutes() {
    }

    /** A card as the SDK reads it: id, type, viewed, clicked, created (seconds), title, description, url and its link text. */
    private static JsonObject card(JsonObject c) {
        long created = LocalDateTime.parse(str(c, "created").replace(' ', 'T')).toEpochSecond(ZoneOffset.UTC);
        return obj("id", str(c, "id"), "tp", str(c, "type"), "v", c.has("viewed") && c.get("viewed").getAsBoolean(),
                "cl", c.has("clicked") && c.get("clicked").getAsBoolean(), "ca", created,
                "tt", str(c, "title"), "ds", str(c, "description"), "u", str(c, "url"), "dm", str(c, "domain"));
    }

    static void register() {
        // the SDK's data flush: a card's impression (cci) or click (ccc) marks the user's card; the configuration when asked
        route("POST", "/api/v3/data", r -> {
            for (JsonElement e : Backend.list(r.obj(), "events")) {
                JsonObject ev = e.getAsJsonObject();
                String mark = "cci".equals(str(ev, "name")) ? "viewed" : "ccc".equals(str(ev, "name")) ? "clicked" : null;
                JsonObject data = ev.has("data") && ev.get("data").isJsonObject() ? ev.getAsJsonObject("data") : null;
                for (JsonElement id : mark == null ? new JsonArray() : Backend.list(data, "ids")) {
                    JsonObject c = Backend.state.contentCards.get(id.getAsString());
                    if (c != null && c.get("user_id").getAsString().equals(str(ev, "user_id"))) {
                        c.addProperty(mark, true);
                    }
                }
            }
            JsonObject respondWith = r.obj().has("respond_with") ? r.obj().getAsJsonObject("respond_with") : new JsonObject();
            return respondWith.has("config")
                    ? obj("config", obj("time", System.currentTimeMillis() / 1000, "content_cards", obj("enabled", true)))
                    : new JsonObject();
        });
        // the content-card sync: all the cards of the user the SDK names (a full sync)
        route("POST", "/api/v3/content_cards/sync", r -> {
            JsonArray cards = new JsonArray();
            for (JsonObject c : Backend.state.contentCards.values()) {
                if (c.get("user_id").getAsString().equals(str(r.obj(), "user_id"))) {
                    cards.add(card(c));
                }
            }
            long now = System.currentTimeMillis() / 1000;
            return obj("cards", cards, "full_sync", true, "last_full_sync_at", now, "last_card_updated_at", now);
        });
    }
}

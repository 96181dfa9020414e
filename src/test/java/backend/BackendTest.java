/*
 * Drives the backend stand-in (stubs/backend, a stand-in for the app's server) through plain HTTP:
 * log in, addresses, launcher components, price, cart validation, order submit, status, rating.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.BeforeClass;
import org.junit.Test;

public class BackendTest {
    private static String base;
    private static String root;
    private final HttpClient http = HttpClient.newHttpClient();

    @BeforeClass
    public static void start() {
        base = Backend.start();
        root = base.substring(0, base.indexOf("/api/v1/"));
    }

    private JsonObject call(String method, String url, String session, String type, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url.startsWith("/") ? root + url : base + url));
        if (session != null) {
            b.header("X-core-session-id", session);
        }
        if (type != null) {
            b.header("Content-Type", type);
        }
        b.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        HttpResponse<String> res = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(res.body()).getAsJsonObject();
    }

    private JsonObject json(String method, String url, String session, String body) throws Exception {
        return call(method, url, session, "application/json; charset=UTF-8", body);
    }

    @Test
    public void loginAddressesLauncherOrder() throws Exception {
        assertTrue(base.startsWith("http://127.0.0.1:") && base.endsWith("/api/v1/"));
        JsonObject prov = call("GET", "provisioning", null, null, null);
        assertEquals("ok", prov.get("status").getAsString());
        assertNotNull(prov.getAsJsonObject("provisioning").get("id"));

        assertEquals("authentication_error", call("GET", "user/account", null, null, null).get("error_code").getAsString());
        assertEquals("error", call("POST", "user/login/", null, "application/x-www-form-urlencoded",
                "email=demo%40example.com&password=wrong").get("status").getAsString());
        JsonObject login = call("POST", "user/login/", null, "application/x-www-form-urlencoded",
                "email=demo%40example.com&password=demo1234");
        String sid = login.getAsJsonObject("data").get("session_id").getAsString();
        assertEquals("Demo", call("GET", "user/account", sid, null, null).getAsJsonObject("data").get("first_name").getAsString());

        // addresses: two seeded, one added, then seen by the next list call
        assertEquals(2, call("GET", "user/clients/address/", sid, null, null).getAsJsonArray("data").size());
        JsonObject saved = json("POST", "user/clients/address", sid,
                "{\"street\":\"Patision\",\"street_number\":\"100\",\"latitude\":38.0,\"longitude\":23.73}");
        assertEquals("kypseli", saved.getAsJsonObject("data").getAsJsonObject("region").get("area_slug").getAsString());
        assertEquals(3, call("GET", "user/clients/address/", sid, null, null).getAsJsonArray("data").size());

        // launcher components: a view holding a shop list of shop cards
        JsonObject launcher = json("POST", "/v3/data/components", sid,
                "{\"view\":\"disco.launcher\",\"data\":{\"latitude\":38.0025,\"longitude\":23.7385}}");
        JsonObject root = launcher.getAsJsonObject("data");
        assertEquals("view:1.0:component", root.get("type").getAsString());
        JsonObject list = root.getAsJsonArray("components").get(2).getAsJsonObject();
        assertEquals("shop_list:1.0:component", list.get("type").getAsString());
        assertEquals(3, list.getAsJsonArray("components").size());

        // product and price: large size (+3) and olives (+0.5), two of them
        JsonObject product = call("GET", "/v4/shops/catalog/product?shop_id=101&item_code=p-margherita", sid, null, null);
        assertEquals(2, product.getAsJsonObject("data").getAsJsonArray("tiers").size());
        String line = "{\"product_id\":\"p-margherita\",\"materials\":[\"o-large\",\"o-olives\"],\"quantity\":2,\"uuid\":\"u1\"}";
        JsonObject price = json("POST", "cart/product/price/101?version=5", sid, "[" + line + "]");
        assertEquals(24.0, price.getAsJsonObject("data").get("price_without_discount").getAsDouble(), 0.001);

        // cart with coupon, then submit; status moves on with polls
        String cart = "{\"restaurant_id\":101,\"address_id\":11,\"products\":[" + line + "],\"coupons\":[\"WELCOME5\"],"
                + "\"payment_method\":\"cash\"}";
        JsonObject validated = json("POST", "/v2/order/validate", sid, cart).getAsJsonObject("data");
        assertEquals(20.0, validated.get("price").getAsDouble(), 0.001);
        long orderId = json("POST", "/v2/order/submit", sid, cart).getAsJsonObject("data").get("order_id").getAsLong();
        String first = call("GET", "order/status/" + orderId, sid, null, null).getAsJsonObject("data").get("status").getAsString();
        String later = first;
        for (int i = 0; i < 8; i++) {
            later = call("GET", "order/status/" + orderId, sid, null, null).getAsJsonObject("data").get("status").getAsString();
        }
        assertEquals("submitted", first);
        assertEquals("delivered", later);
        assertEquals(1, call("GET", "user/orders/history?limit=10&offset=0", sid, null, null).getAsJsonArray("data").size());

        // rating and favourites
        json("POST", "/v3/orders/" + orderId + "/rating", sid, "{\"comment\":\"Good\",\"values\":[{\"value\":4}]}");
        assertTrue(call("GET", "user/orders/history/" + orderId, sid, null, null).getAsJsonObject("data").get("is_rated").getAsBoolean());
        json("POST", "user/restaurants/102/favorite", sid, "{\"favorite\":true}");
        assertEquals(102, call("GET", "user/restaurants/favorites?version=5", sid, null, null)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt());
    }
}

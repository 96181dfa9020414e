/*
 * Stand-in for Braintree's client gateway and PayPal's approval page (an outside payment service that can't be
 * had), served by the backend stand-in for the real Braintree SDK the app runs. The client token that the app's
 * server hands out (base64 JSON, as the SDK reads it) names this server as the gateway: the SDK loads its
 * configuration here, sets up a PayPal billing agreement (or a one-time payment), opens the approval page in the
 * browser, whose agreement returns to the app's return URL, and tokenizes the approved account into a nonce,
 * which the app then hands to its server (/ext/paypal/methods/add) to link the account.
 * State (Backend.state.braintree): fingerprints (fp-), agreements (BA-, EC-) and nonces (nonce-), each with its user.
 */
package backend;

import static backend.Backend.obj;
import static backend.Backend.route;
import static backend.Backend.str;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class BraintreeRoutes {
    private BraintreeRoutes() {
    }

    private static State s() {
        return Backend.state;
    }

    /** A client token for the user: its fingerprint is the SDK's key to the gateway's calls. */
    static String clientToken(long userId) {
        String fp = "fp-" + s().newId();
        s().braintree.put(fp, obj("user", userId));
        String token = obj("configUrl", Backend.start() + "braintree/v1/configuration", "authorizationFingerprint", fp).toString();
        return Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
    }

    /** The user whose fingerprint the SDK sends (query on GET, body on POST), or null. */
    private static Long user(String fp) {
        JsonObject f = fp != null && fp.startsWith("fp-") ? s().braintree.get(fp) : null;
        return f == null ? null : f.get("user").getAsLong();
    }

    /** The payer's e-mail of a nonce that the gateway issued to this user and that was not used yet, or null. */
    static String payerOfNonce(long userId, String nonce) {
        JsonObject n = nonce != null && nonce.startsWith("nonce-") ? s().braintree.get(nonce) : null;
        if (n == null || n.get("user").getAsLong() != userId) {
            return null;
        }
        s().braintree.remove(nonce);
        return str(n, "email");
    }

    static void register() {
        route("GET", "/braintree/v1/configuration", r -> user(r.q("authorizationFingerprint")) == null
                ? Backend.error("authentication_error", "Unknown authorization fingerprint")
                : obj("clientApiUrl", Backend.start() + "braintree", "environment", "sandbox", "merchantId", "stand-in-merchant",
                        "paypalEnabled", true, "paypal", obj("displayName", "Stand-in merchant", "environment", "sandbox", "currencyIsoCode", "EUR")));
        // the SDK's PayPal request: a billing agreement (vault) or a one-time payment, approved on the approval page
        route("POST", "/braintree/v1/paypal_hermes/(setup_billing_agreement|create_payment_resource)", r -> {
            Long uid = user(str(r.obj(), "authorizationFingerprint"));
            if (uid == null) {
                return Backend.error("authentication_error", "Unknown authorization fingerprint");
            }
            boolean vault = r.g(1).startsWith("setup");
            String token = (vault ? "BA-" : "EC-") + s().newId();
            s().braintree.put(token, obj("user", uid, "return_url", str(r.obj(), "return_url"), "cancel_url", str(r.obj(), "cancel_url")));
            String approval = Backend.start() + "braintree/checkout?" + (vault ? "ba_token=" : "token=") + token;
            return vault ? obj("agreementSetup", obj("approvalUrl", approval)) : obj("paymentResource", obj("redirectUrl", approval));
        });
        // the approval page the browser opens: the payer's PayPal e-mail, agree, or cancel back to the app
        route("GET", "/braintree/checkout", r -> {
            String token = r.q("ba_token") != null ? r.q("ba_token") : r.q("token");
            JsonObject a = token == null ? null : s().braintree.get(token);
            return ComponentRoutes.page(null, a == null || !token.matches("(BA|EC)-\\d+") ? "<html><body>This page has expired</body></html>"
                    : "<html><body><form method=\"post\" action=\"checkout\"><input type=\"hidden\" name=\"token\" value=\"" + token + "\">"
                    + "<input name=\"email\" type=\"email\"><button>Agree and continue</button></form>"
                    + "<a href=\"" + str(a, "cancel_url") + "\">Cancel</a></body></html>");
        });
        route("POST", "/braintree/checkout", r -> {
            String token = r.q("token");
            JsonObject a = token == null || !token.matches("(BA|EC)-\\d+") ? null : s().braintree.get(token);
            if (a == null) {
                return ComponentRoutes.page(null, "<html><body>This page has expired</body></html>");
            }
            if (r.q("email") == null || !r.q("email").matches("[^@\\s]+@[^@\\s]+")) {
                return ComponentRoutes.page(null, "<html><body>Enter your PayPal e-mail</body></html>");
            }
            a.addProperty("email", r.q("email"));
            // back to the app's return URL, carrying the token as the SDK matches it against the approval URL
            return ComponentRoutes.page(str(a, "return_url") + "?" + (token.startsWith("BA-") ? "ba_token=" : "token=") + token, "");
        });
        // the SDK tokenizes the approved account: the browser's return URL names the agreement
        route("POST", "/braintree/v1/payment_methods/paypal_accounts", r -> {
            Long uid = user(str(r.obj(), "authorizationFingerprint"));
            JsonObject account = r.obj().has("paypalAccount") ? r.obj().getAsJsonObject("paypalAccount") : new JsonObject();
            String url = account.has("response") ? str(account.getAsJsonObject("response"), "webURL") : null;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[?&](?:ba_token|token)=((?:BA|EC)-\\d+)").matcher(url == null ? "" : url);
            JsonObject a = m.find() ? s().braintree.get(m.group(1)) : null;
            if (uid == null || a == null || a.get("user").getAsLong() != uid || str(a, "email") == null) {
                return Backend.error("unprocessable_entity", "PayPal account was not approved");
            }
            s().braintree.remove(m.group(1));
            String nonce = "nonce-" + s().newId();
            s().braintree.put(nonce, obj("user", uid, "email", str(a, "email")));
            return obj("paypalAccounts", Backend.arr(obj("type", "PayPalAccount", "nonce", nonce, "description", "PayPal", "default", false,
                    "details", obj("email", str(a, "email"), "payerInfo", obj("email", str(a, "email"))))));
        });
    }
}

// Stand-in for Google Pay (play-services-wallet) (not served by Maven Central); offline, only the members Adyen's googlepay 4.8.0 calls.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {

    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}

package com.bribenor.domain.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ways an order can be paid. apiKey is the method's name on the server (the same keys as
 * Cart.PaymentMethod); a Parcel carries the constant's name.
 */
public enum DomainPaymentMethod implements Parcelable {
    CASH("cash"),
    CREDIT_CARD("creditcard"),
    PIRAEUS_CREDIT_CARD("piraeus.creditcard"),
    PAYPAL("paypal"),
    PAYPAL_VAULT("paypal.vault"),
    GOOGLE_PAY("googlepay"),
    REVOLUT("revolut");

    private final String apiKey;

    DomainPaymentMethod(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<DomainPaymentMethod> CREATOR = new Creator<DomainPaymentMethod>() {
        @Override
        public DomainPaymentMethod createFromParcel(Parcel source) {
            return DomainPaymentMethod.valueOf(source.readString());
        }

        @Override
        public DomainPaymentMethod[] newArray(int size) {
            return new DomainPaymentMethod[size];
        }
    };
}

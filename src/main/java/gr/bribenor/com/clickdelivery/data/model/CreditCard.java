package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped saved payment card. The fields are package-private, so the parcel wrapper in the
 * same package sets and reads them directly.
 */
public class CreditCard {

    @SerializedName("card_logo")
    String mCardLogo;

    @SerializedName("card_number")
    String mCardNumber;

    @SerializedName("card_type")
    String mCardType;

    @SerializedName("expiration_date")
    String mExpirationDate;

    @SerializedName("hashcode")
    String mHashcode;

    @SerializedName("id")
    String mId;

    @SerializedName("is_default")
    boolean mIsDefault;

    public String getCardLogo() {
        return mCardLogo;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public String getCardType() {
        return mCardType;
    }

    public String getExpirationDate() {
        return mExpirationDate;
    }

    public String getHashcode() {
        return mHashcode;
    }

    public String getId() {
        return mId;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    /**
     * Compares without regard to case, so "VISA" and "Visa" both match. A null card type gives
     * false.
     */
    public boolean isVisa() {
        return "visa".equalsIgnoreCase(mCardType);
    }

    /**
     * Case-insensitive like isVisa, and likewise false for a null type.
     */
    public boolean isMasterCard() {
        return "mastercard".equalsIgnoreCase(mCardType);
    }
}

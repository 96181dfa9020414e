package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped country entry. The string getters return an empty string instead of null, so callers
 * can use the values without null checks.
 */
public class Country {

    @SerializedName("flag")
    String countryFlag;

    @SerializedName("phone_prefix")
    String countryCode;

    @SerializedName("name")
    String countryName;

    @SerializedName("is_default")
    boolean isDefault;

    public String getCountryCode() {
        return countryCode != null ? countryCode : "";
    }

    public String getCountryFlag() {
        return countryFlag != null ? countryFlag : "";
    }

    public String getCountryName() {
        return countryName != null ? countryName : "";
    }

    public boolean isDefault() {
        return isDefault;
    }
}

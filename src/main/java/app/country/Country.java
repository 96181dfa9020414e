/*
 * Lists the supported countries, each with a display name; the constructor sets every other field
 * the same way for every constant, with euro as the currency and no bank icons URL.
 */
package app.country;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Country {
    GREECE("Greece"),
    CYPRUS("Cyprus");

    private final String value;
    private final Currency currency;
    private final String localeValue;
    private final String bankIconsUrl;
    /**
     * Built once from values() when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries<Country> ENTRIES = EnumEntriesKt.enumEntries(values());

    Country(final String value) {
        this.value = value;
        this.currency = Currency.EURO;
        // Every country shares the Greek locale.
        this.localeValue = "GR";
        this.bankIconsUrl = null;
    }

    public static EnumEntries<Country> getEntries() {
        return ENTRIES;
    }

    public String getValue() {
        return this.value;
    }

    public Currency getCurrency() {
        return this.currency;
    }

    public String getLocaleValue() {
        return this.localeValue;
    }

    public String getBankIconsUrl() {
        return this.bankIconsUrl;
    }
}

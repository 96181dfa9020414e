/*
 * Lists the address fields that can be missing, each tied to a short string key that both getValue
 * and toString return.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add;

public enum AddressMissingField {
    MISSING_STREET_NAME("street"),
    MISSING_STREET_NUMBER("streetNumber"),
    MISSING_CITY("city"),
    MISSING_AREA("area"),
    MISSING_ZIP_CODE("zipCode"),
    ;

    /**
     * Built once from values(), so getEntries hands back the same list on every call.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String value;

    AddressMissingField(String value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * @return string representation of the value.
     */
    public final String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}

package gr.bribenor.com.clickdelivery.presentation.ui.address.add;

/**
 * Each constant carries a field key, and toString returns that key rather than the name;
 * MISSING_ZIP_CODE prints "zipCode".
 */
public enum AddressMissingField {
    MISSING_STREET_NAME("street"),
    MISSING_STREET_NUMBER("streetNumber"),
    MISSING_CITY("city"),
    MISSING_AREA("area"),
    MISSING_ZIP_CODE("zipCode"),
    ;

    private static final f00.a_2 $ENTRIES = f00.b_2.a(values());

    private final String value;

    AddressMissingField(String value) {
        this.value = value;
    }

    public static f00.a_2 getEntries() {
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

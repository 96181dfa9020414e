package app.availability;

import enumentries.a_2;
import enumentries.b_2;

/**
 * Values are the strings other code compares against; UNAVAILABLE_FRAUDSTER maps to "fraud", not
 * its own name.
 */
public enum AvailabilityStatus {
    ENABLED("enabled"),
    DISABLED("disabled"),
    UNAVAILABLE("unavailable"),
    TEMPORARILY_UNAVAILABLE("temporarily_unavailable"),
    UNAVAILABLE_FRAUDSTER("fraud");
    
    private static final a_2 $ENTRIES = b_2.a(values());
    private final String value;

    AvailabilityStatus(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}

/*
 * Lists the availability states, each tied to a fixed lowercase string held in value; getEntries
 * returns the entry list built once from values() when the enum class is first loaded.
 */
package app.availability;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AvailabilityStatus {
    ENABLED("enabled"),
    DISABLED("disabled"),
    UNAVAILABLE("unavailable"),
    TEMPORARILY_UNAVAILABLE("temporarily_unavailable"),
    UNAVAILABLE_FRAUDSTER("fraud");
    
    private static final EnumEntries<AvailabilityStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    AvailabilityStatus(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<AvailabilityStatus> getEntries() {
        return $ENTRIES;
    }
}

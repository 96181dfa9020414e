/*
 * Lists the delivery kinds together with the string each one carries. NONE carries null, so its
 * getValue returns null.
 */
package app.order.summary;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeliveryType {
    MARKETPLACE("marketplace"),
    OWN_DELIVERY("own_delivery"),
    NONE(null);

    /**
     * Built once from values(), and returned to Kotlin callers as the entries list.
     */
    private static final EnumEntries<DeliveryType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    private DeliveryType(String value) {
        this.value = value;
    }

    public static EnumEntries<DeliveryType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}

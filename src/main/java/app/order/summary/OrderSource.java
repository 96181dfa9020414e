/*
 * Lists where an order was started from, each with the lowercase string that getValue returns for
 * it.
 */
package app.order.summary;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderSource {
    SHOP_PROFILE("shop_profile"),
    CHECKOUT("checkout");

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<OrderSource> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    private OrderSource(String value) {
        this.value = value;
    }

    public static EnumEntries<OrderSource> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}

/*
 * Enumerates four event origins, each mapped to the string recorded for it, such as QUICK_ADD to
 * "quickAdd".
 */
package gr.bribenor.com.clickdelivery.tracker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventOrigin {
    CART("cart"),
    QUICK_ADD("quickAdd"),
    CATEGORY_SEARCH_NAV_MANUAL("categorySearchNav_manual"),
    ITEM_MODIFIER_MANUAL("itemModifier_manual");

    /**
     * Built once from values() when the enum loads; getEntries returns this same list on every
     * call.
     */
    private static final EnumEntries<EventOrigin> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String eventOrigin;

    EventOrigin(String eventOrigin) {
        this.eventOrigin = eventOrigin;
    }

    public static EnumEntries<EventOrigin> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the mapped string, not name(): CATEGORY_SEARCH_NAV_MANUAL yields
     * "categorySearchNav_manual".
     */
    public final String getEventOrigin() {
        return eventOrigin;
    }
}

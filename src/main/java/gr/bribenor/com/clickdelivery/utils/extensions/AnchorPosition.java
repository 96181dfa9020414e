/*
 * Three anchoring choices, TOP, BOTTOM and FLOATING. getEntries returns a list built once from
 * values().
 */
package gr.bribenor.com.clickdelivery.utils.extensions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnchorPosition {
    TOP,
    BOTTOM,
    FLOATING;

    private static final EnumEntries<AnchorPosition> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnchorPosition> getEntries() {
        return $ENTRIES;
    }
}

/*
 * Defines four spacing options, each carrying an int equal to its ordinal (0 to 3). ENTRIES is
 * built once from values(), and getEntries returns that same list on every call.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemSpacing {
    SPACING_WITH_BORDER(0),
    SPACING_WITHOUT_BORDER(1),
    NONE(2),
    NONE_WITH_DRAWABLE_START(3);

    private static final EnumEntries<ItemSpacing> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private ItemSpacing(int value) {
        this.value = value;
    }

    public static EnumEntries<ItemSpacing> getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}

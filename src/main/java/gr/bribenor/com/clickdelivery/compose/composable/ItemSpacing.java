package gr.bribenor.com.clickdelivery.compose.composable;

import enumentries.a_2;
import enumentries.b_2;

public enum ItemSpacing {
    SPACING_WITH_BORDER(0),
    SPACING_WITHOUT_BORDER(1),
    NONE(2),
    NONE_WITH_DRAWABLE_START(3);

    private static final a_2 ENTRIES = b_2.a(values());
    /**
     * Each value equals its constant's ordinal today. It is stored, so reordering the constants
     * does not change it.
     */
    private final int value;

    private ItemSpacing(int value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}

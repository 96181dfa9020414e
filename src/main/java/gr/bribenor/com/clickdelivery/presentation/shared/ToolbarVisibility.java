package gr.bribenor.com.clickdelivery.presentation.shared;

import enums.EnumEntryList;

import enums.EnumEntryLists;

public enum ToolbarVisibility {
    TOOLBAR_VISIBLE(50),
    TOOLBAR_HIDDEN(100);

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());
    private final int value;

    ToolbarVisibility(int value) {
        this.value = value;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}

/*
 * Lists the two toolbar visibility states, each carrying an int value (50 when visible, 100 when
 * hidden), with getEntries exposing the constants as a Kotlin EnumEntries list built once from
 * values().
 */
package gr.bribenor.com.clickdelivery.presentation.shared;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ToolbarVisibility {
    TOOLBAR_VISIBLE(50),
    TOOLBAR_HIDDEN(100);

    private static final EnumEntries<ToolbarVisibility> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ToolbarVisibility(int value) {
        this.value = value;
    }

    public static EnumEntries<ToolbarVisibility> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}

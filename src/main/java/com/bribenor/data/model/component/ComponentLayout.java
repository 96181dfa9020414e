/*
 * Lists the layout variants a component can use, each paired with the lowercase string that
 * identifies it, exposed through getValue.
 */
package com.bribenor.data.model.component;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ComponentLayout {
    STANDARD("standard"),
    PROMINENT("prominent"),
    PROMINENT_CATALOG("prominent_catalog"),
    SHOP("shop");

    private static final EnumEntries<ComponentLayout> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    ComponentLayout(String str) {
        this.value = str;
    }

    /**
     * Returns the entries list built once from values() when the enum class loads.
     */
    public static EnumEntries<ComponentLayout> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}

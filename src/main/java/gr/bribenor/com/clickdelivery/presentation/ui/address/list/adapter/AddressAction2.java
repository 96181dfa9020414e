/*
 * Enumerates two address actions, edit and delete, with a cached Kotlin entries list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddressAction2 {
    ACTION_EDIT,
    ACTION_DELETE;

    public static EnumEntries<AddressAction2> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so the entries keep declaration order.
     */
    private static final EnumEntries<AddressAction2> ENTRIES = EnumEntriesKt.enumEntries(values());
}

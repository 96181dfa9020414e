package gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter;

import enumentries.a_2;
import enumentries.b_2;

/**
 * The actions that can be applied to an address in the list.
 */
public enum AddressAction2 {
    ACTION_EDIT,
    ACTION_DELETE;

    public static a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values() when the class loads, so getEntries returns this same instance on
     * every call.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}

/*
 * Four states an attribute option can take, combining whether it is selected with whether it is
 * available.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AttributeSelectionState {
    SELECTED,
    UNSELECTED,
    UNAVAILABLE,
    UNAVAILABLE_SELECTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Lists the input kinds a field can take, each with one flag: TEXT, NUMBER, EMAIL and PASSWORD
 * report an actionable trailing icon, while DROP_DOWN and UNDEFINED do not.
 */
package gr.bribenor.com.clickdelivery.compose.composable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InputType
{
    TEXT(true),
    NUMBER(true),
    EMAIL(true),
    PASSWORD(true),
    DROP_DOWN(false),
    UNDEFINED(false);

    /**
     * Built once from values(), so it keeps declaration order.
     */
    private static final EnumEntries<InputType> entries = EnumEntriesKt.enumEntries(values());
    private final boolean hasActionableTrailingIcon;

    InputType(boolean hasActionableTrailingIcon) {
        this.hasActionableTrailingIcon = hasActionableTrailingIcon;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final boolean getHasActionableTrailingIcon() {
        return this.hasActionableTrailingIcon;
    }
}

/*
 * Two text styles, each with a fixed string returned by getStyleString. STRIKE_THOUGH carries
 * "STRIKETHROUGH", so that constant's name and its string differ. getEntries returns a list built
 * once from values().
 */
package gr.bribenor.com.clickdelivery.utils.extensions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextStyle {
    BOLD("BOLD"),
    STRIKE_THOUGH("STRIKETHROUGH");

    private static final EnumEntries<TextStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String styleString;

    TextStyle(String styleString) {
        this.styleString = styleString;
    }

    public static EnumEntries<TextStyle> getEntries() {
        return $ENTRIES;
    }

    public final String getStyleString() {
        return styleString;
    }
}

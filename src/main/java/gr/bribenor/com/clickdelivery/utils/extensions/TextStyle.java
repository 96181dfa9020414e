package gr.bribenor.com.clickdelivery.utils.extensions;

public enum TextStyle {
    BOLD("BOLD"),
    /**
     * Its style string is "STRIKETHROUGH", not the constant's name, so match on getStyleString.
     */
    STRIKE_THOUGH("STRIKETHROUGH");

    private static final f00.a_2 $ENTRIES = f00.b_2.a(values());

    private final String styleString;

    TextStyle(String styleString) {
        this.styleString = styleString;
    }

    public static f00.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getStyleString() {
        return styleString;
    }
}

package gr.bribenor.com.clickdelivery.utils.extensions;

public enum AnchorPosition {
    TOP,
    BOTTOM,
    FLOATING;

    /**
     * Built once from values() when the class loads. getEntries returns this same instance.
     */
    private static final f00.a_2 $ENTRIES = f00.b_2.a(values());

    public static f00.a_2 getEntries() {
        return $ENTRIES;
    }
}

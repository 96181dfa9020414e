package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

public final class LazyClassKeyHolderA {
    /**
     * The key is kept as a plain string; keepFieldType only keeps the ItemsReplacementViewModel type referenced.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.replacement.q1";
    static ItemsReplacementViewModel keepFieldType;
}

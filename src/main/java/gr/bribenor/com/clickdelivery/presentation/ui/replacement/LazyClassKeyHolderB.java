/*
 * Stores a class-name string in lazyClassKeyName beside a static ItemsReplacementViewModel-typed
 * field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

public final class LazyClassKeyHolderB {
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.replacement.q1";
    static ItemsReplacementViewModel keepFieldType;
}

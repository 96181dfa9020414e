/*
 * Static null guards for the provider classes: each passes a non-null argument through unchanged
 * and otherwise throws, and they differ only in exception type and message.
 */
package app.provider;

public abstract class ProviderChecks {
    /**
     * Throws a {@link IllegalStateException} if <code>value</code> is null.
     */
    public static void requireSet(Object value, Class type) {
        if (value == null) {
            // The message uses the canonical name, which is null for anonymous or local classes.
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static Object requireInstance(Object givenInstance) {
        if (givenInstance == null) {
            // Thrown without a message.
            throw new NullPointerException();
        }
        return givenInstance;
    }

    public static Object requireNonNullWithMessage(final Object instance, final String message) {
        if (instance == null) {
            throw new NullPointerException(message);
        }
        return instance;
    }

    public static Object requireProvidesNonNull(final Object result) {
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }
}

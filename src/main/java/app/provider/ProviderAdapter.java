package app.provider;

import injection.InstanceProvider;

public abstract class ProviderAdapter {
    /**
     * Returns the given provider if it already is a {@link ValueProvider}, otherwise wraps it in one.
     */
    public static ValueProvider asProvider(final InstanceProvider javaxProvider) {
        ProviderChecks.requireInstance(javaxProvider);
        if (javaxProvider instanceof ValueProvider) {
            return (ValueProvider) javaxProvider;
        }
        // The wrapper forwards every call to the given provider and caches nothing.
        return new ValueProvider() {
            @Override
            public Object get() {
                return javaxProvider.get();
            }
        };
    }

}

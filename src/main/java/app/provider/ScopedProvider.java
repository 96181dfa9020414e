package app.provider;

import injection.InstanceProvider;

/**
 * A {@link ValueProvider} that asks its delegate for a value the first time it is requested and
 * returns that same value on every later call.
 *
 * <p>It is thread safe and the value returned across all threads is the same.
 */
public final class ScopedProvider implements ValueProvider {
    /**
     * Sentinel distinct from null, so a delegate that returns null is still cached and never asked
     * again.
     */
    private static final Object UNSET = new Object();
    private volatile Object value = UNSET;
    private volatile ValueProvider delegate;

    private ScopedProvider(ValueProvider delegate) {
        this.delegate = delegate;
    }

    private synchronized Object resolveValue() {
        // double checked locking
        Object t = value;
        if (t == UNSET) {
            t = delegate.get();
            // A recursive get() from inside delegate.get() on the same thread re-enters this lock
            // and may already have set value. checkResult then throws unless both results are the
            // same instance.
            value = checkResult(value, t);
            // release reference, enabling GC.
            delegate = null;
        }
        return t;
    }

    /**
     * Returns a ValueProvider that scopes the given ValueProvider.
     *
     * @param delegate to scope
     * @return a ValueProvider that scopes the given provider
     */
    public static ValueProvider of(ValueProvider delegate) {
        ProviderChecks.requireInstance(delegate);
        // Already scoped. Wrapping it again would only add a second lock and cache.
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        return new ScopedProvider(delegate);
    }

    public static InstanceProvider asScoped(InstanceProvider delegate) {
        return of(ProviderAdapter.asProvider(delegate));
    }

    /**
     * Throws a {@link IllegalStateException} exception if current value of this ValueProvider is not
     * {@link #UNSET} and is not the same as the specified results. Returns the given result,
     * otherwise.
     */
    private static Object checkResult(Object current, Object result) {
        if (current != UNSET) {
            if (current != result) {
                throw new IllegalStateException(
                        "Scoped provider was invoked recursively returning different results: "
                                + current
                                + " & "
                                + result
                                + ". This is likely due to a circular dependency.");
            }
        }
        return result;
    }

    @Override
    public Object get() {
        // Fast path reads the volatile field once, without locking. Only callers that see UNSET
        // reach resolveValue.
        Object t = value;
        if (t == UNSET) {
            t = resolveValue();
        }
        return t;
    }
}

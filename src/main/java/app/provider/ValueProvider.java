package app.provider;

import injection.InstanceProvider;

/**
 * An {@link InstanceProvider} used by {@link ScopedProvider} and {@link ProviderAdapter}.
 */
public interface ValueProvider extends InstanceProvider {
}

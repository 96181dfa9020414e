/*
 * Supplies the DeliveryCache from AppProvidersModule, null-checked, through one stateless factory
 * shared by all callers.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.domain.cache.DeliveryCache;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MemoryCacheFactory implements Provider<DeliveryCache> {
  @Override
  public DeliveryCache get() {
    return provideMemoryCache();
  }

  public static MemoryCacheFactory create() {
    // Returns the holder's instance, created once when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryCache provideMemoryCache() {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideMemoryCache());
  }

  private static final class InstanceHolder {
    static final MemoryCacheFactory INSTANCE = new MemoryCacheFactory();
  }
}

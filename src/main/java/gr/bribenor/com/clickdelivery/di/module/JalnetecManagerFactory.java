/*
 * Supplies a JalnetecManager by asking AppProvidersModule on every get() and rejecting null; the
 * factory holds no state, so one instance serves all callers.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class JalnetecManagerFactory implements Provider<JalnetecManager> {
  @Override
  public JalnetecManager get() {
    return provideJalnetecManager();
  }

  public static JalnetecManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JalnetecManager provideJalnetecManager() {
    // checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideJalnetecManager());
  }

  private static final class InstanceHolder {
    static final JalnetecManagerFactory INSTANCE = new JalnetecManagerFactory();
  }
}

/*
 * Supplies the EventBus from AppProvidersModule, rejecting null, through a single stateless
 * factory shared by every create() caller.
 */
package gr.bribenor.com.clickdelivery.di.module;

import org.greenrobot.eventbus.EventBus;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventBusFactory implements Provider<EventBus> {
  @Override
  public EventBus get() {
    return provideEventBus();
  }

  public static EventBusFactory create() {
    // Returns the holder's instance, created once when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static EventBus provideEventBus() {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideEventBus());
  }

  private static final class InstanceHolder {
    static final EventBusFactory INSTANCE = new EventBusFactory();
  }
}

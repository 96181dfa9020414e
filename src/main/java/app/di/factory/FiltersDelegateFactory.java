/*
 * Produces a FiltersDelegate for dependency injection from an EventBus and an injectable context
 * that the fields name as a fragment. Unlike the factories that use DelegatesModule, it builds
 * through FragmentDelegatesModule. create stores the providers, and get resolves both on each call
 * before calling the static provide method. That method rejects a null module result.
 */
package app.di.factory;

import org.greenrobot.eventbus.EventBus;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;
import injection.InjectableContext;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FiltersDelegateFactory implements Provider<FiltersDelegate> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<InjectableContext> fragmentProvider;

  private FiltersDelegateFactory(
      Provider<EventBus> eventBusProvider,
      Provider<InjectableContext> fragmentProvider) {

    this.eventBusProvider = eventBusProvider;

    this.fragmentProvider = fragmentProvider;
  }

  public static FiltersDelegateFactory create(
      Provider<EventBus> eventBusProvider,
      Provider<InjectableContext> fragmentProvider) {

    return new FiltersDelegateFactory(eventBusProvider, fragmentProvider);
  }

  public static FiltersDelegate provideFiltersDelegate(EventBus eventBus,
      InjectableContext fragment) {

    return Preconditions.checkNotNullFromProvides(
        FragmentDelegatesModule.INSTANCE.provideFiltersDelegate(eventBus, fragment));
  }

  @Override
  public FiltersDelegate get() {
    return provideFiltersDelegate(eventBusProvider.get(), fragmentProvider.get());
  }
}

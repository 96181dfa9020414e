/*
 * Builds a LauncherRepository through ServiceRepositoryModule.provideLauncherRepository from a
 * LauncherService, a TraceHandler and a CoroutineDispatcher. The factory keeps one provider per
 * input. get resolves them in declaration order and passes the results to the static method.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.LauncherService;
import com.bribenor.domain.repository.LauncherRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.tracing.TraceHandler;

public final class LauncherRepositoryFactory implements Provider<LauncherRepository> {
  private final Provider<LauncherService> serviceProvider;

  private final Provider<TraceHandler> performanceTrackerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Private, so instances come from create, which passes its arguments through in the same order.
   */
  private LauncherRepositoryFactory(Provider<LauncherService> serviceProvider,
      Provider<TraceHandler> performanceTrackerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherRepositoryFactory create(
      Provider<LauncherService> service,
      Provider<TraceHandler> performanceTracker,
      Provider<CoroutineDispatcher> dispatcher) {
    return new LauncherRepositoryFactory(service, performanceTracker, dispatcher);
  }

  /**
   * The module's result passes through checkNotNullFromProvides before it is returned.
   */
  public static LauncherRepository provideLauncherRepository(
      LauncherService service, TraceHandler performanceTracker, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(ServiceRepositoryModule.INSTANCE
        .provideLauncherRepository(service, performanceTracker, dispatcher));
  }

  @Override
  public LauncherRepository get() {
    // Java evaluates the arguments left to right, so a provider that throws stops the call before
    // the module runs.
    return provideLauncherRepository(serviceProvider.get(), performanceTrackerProvider.get(), dispatcherProvider.get());
  }
}

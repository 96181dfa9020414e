/*
 * Builds a LauncherRepository via PrivacyRepositoryModule.provideLauncherRepository, using the
 * same service, TraceHandler and dispatcher inputs as the other launcher factories. create stores
 * three providers, and get resolves each one and hands the values to the static method. A caller
 * that already holds the values can skip the providers and call provideLauncherRepository
 * directly.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.LauncherService;
import com.bribenor.domain.repository.LauncherRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.tracing.TraceHandler;

public final class LauncherRepositoryPrivacyFactory implements Provider<LauncherRepository> {
  private final Provider<LauncherService> serviceProvider;

  private final Provider<TraceHandler> performanceTrackerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private LauncherRepositoryPrivacyFactory(Provider<LauncherService> serviceProvider,
      Provider<TraceHandler> performanceTrackerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherRepositoryPrivacyFactory create(
      Provider<LauncherService> service,
      Provider<TraceHandler> performanceTracker,
      Provider<CoroutineDispatcher> dispatcher) {
    return new LauncherRepositoryPrivacyFactory(service, performanceTracker, dispatcher);
  }

  /**
   * The module's result passes through checkNotNullFromProvides before it is returned.
   */
  public static LauncherRepository provideLauncherRepository(
      LauncherService service, TraceHandler performanceTracker, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(PrivacyRepositoryModule.INSTANCE
        .provideLauncherRepository(service, performanceTracker, dispatcher));
  }

  @Override
  public LauncherRepository get() {
    // Nothing is cached in this class: every get call resolves the providers again and asks the
    // module for a new result.
    return provideLauncherRepository(serviceProvider.get(), performanceTrackerProvider.get(), dispatcherProvider.get());
  }
}

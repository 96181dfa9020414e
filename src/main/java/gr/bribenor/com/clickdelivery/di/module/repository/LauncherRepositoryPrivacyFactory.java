package gr.bribenor.com.clickdelivery.di.module.repository;

import api.LauncherService;
import com.bribenor.domain.repository.LauncherRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import app.tracing.TraceHandler;

/**
 * Yields LauncherRepository through PrivacyRepositoryModule. LauncherRepositoryFactory and
 * LauncherRepositoryDispatcherFactory take the same three inputs but call ServiceRepositoryModule
 * and PaymentRepositoryModule.
 */
public final class LauncherRepositoryPrivacyFactory implements ValueProvider<LauncherRepository> {
  private final ValueProvider<LauncherService> serviceProvider;

  private final ValueProvider<TraceHandler> performanceTrackerProvider;

  private final ValueProvider<CoroutineDispatcher> dispatcherProvider;

  private LauncherRepositoryPrivacyFactory(ValueProvider<LauncherService> serviceProvider,
      ValueProvider<TraceHandler> performanceTrackerProvider,
      ValueProvider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherRepositoryPrivacyFactory create(
      ValueProvider<LauncherService> service,
      ValueProvider<TraceHandler> performanceTracker,
      ValueProvider<CoroutineDispatcher> dispatcher) {
    return new LauncherRepositoryPrivacyFactory(service, performanceTracker, dispatcher);
  }

  /**
   * The module's result passes through requireProvidesNonNull before it is returned.
   */
  public static LauncherRepository provideLauncherRepository(
      LauncherService service, TraceHandler performanceTracker, CoroutineDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(PrivacyRepositoryModule.INSTANCE
        .provideLauncherRepository(service, performanceTracker, dispatcher));
  }

  @Override
  public LauncherRepository get() {
    // Every call resolves all three providers again; nothing is cached in this factory.
    return provideLauncherRepository(serviceProvider.get(), performanceTrackerProvider.get(), dispatcherProvider.get());
  }
}

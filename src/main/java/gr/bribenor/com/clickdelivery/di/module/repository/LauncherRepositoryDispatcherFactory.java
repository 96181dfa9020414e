package gr.bribenor.com.clickdelivery.di.module.repository;

import api.LauncherService;
import com.bribenor.domain.repository.LauncherRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import app.tracing.TraceHandler;

/**
 * Yields LauncherRepository through PaymentRepositoryModule. Two sibling factories take the same
 * inputs and call ServiceRepositoryModule and PrivacyRepositoryModule, so the wiring picks the
 * module.
 */
public final class LauncherRepositoryDispatcherFactory implements ValueProvider<LauncherRepository> {
  private final ValueProvider<LauncherService> serviceProvider;

  private final ValueProvider<TraceHandler> performanceTrackerProvider;

  private final ValueProvider<CoroutineDispatcher> dispatcherProvider;

  private LauncherRepositoryDispatcherFactory(ValueProvider<LauncherService> serviceProvider,
      ValueProvider<TraceHandler> performanceTrackerProvider,
      ValueProvider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherRepositoryDispatcherFactory create(
      ValueProvider<LauncherService> service,
      ValueProvider<TraceHandler> performanceTracker,
      ValueProvider<CoroutineDispatcher> dispatcher) {
    return new LauncherRepositoryDispatcherFactory(service, performanceTracker, dispatcher);
  }

  /**
   * The module's result passes through requireProvidesNonNull before it is returned.
   */
  public static LauncherRepository provideLauncherRepository(
      LauncherService service, TraceHandler performanceTracker, CoroutineDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(PaymentRepositoryModule.INSTANCE
        .provideLauncherRepository(service, performanceTracker, dispatcher));
  }

  @Override
  public LauncherRepository get() {
    // Every call resolves all three providers again; no instance is kept here.
    return provideLauncherRepository(serviceProvider.get(), performanceTrackerProvider.get(), dispatcherProvider.get());
  }
}

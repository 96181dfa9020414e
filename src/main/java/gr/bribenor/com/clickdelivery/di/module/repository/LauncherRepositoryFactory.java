package gr.bribenor.com.clickdelivery.di.module.repository;

import api.LauncherService;
import com.bribenor.domain.repository.LauncherRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import app.tracing.TraceHandler;

/**
 * One of three factories yielding LauncherRepository from the same inputs. This one calls
 * ServiceRepositoryModule; the others call PrivacyRepositoryModule and PaymentRepositoryModule.
 * The factory that gets wired decides which module builds the repository.
 */
public final class LauncherRepositoryFactory implements ValueProvider<LauncherRepository> {
  private final ValueProvider<LauncherService> serviceProvider;

  private final ValueProvider<TraceHandler> performanceTrackerProvider;

  private final ValueProvider<CoroutineDispatcher> dispatcherProvider;

  private LauncherRepositoryFactory(ValueProvider<LauncherService> serviceProvider,
      ValueProvider<TraceHandler> performanceTrackerProvider,
      ValueProvider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherRepositoryFactory create(
      ValueProvider<LauncherService> service,
      ValueProvider<TraceHandler> performanceTracker,
      ValueProvider<CoroutineDispatcher> dispatcher) {
    return new LauncherRepositoryFactory(service, performanceTracker, dispatcher);
  }

  /**
   * The module's result passes through requireProvidesNonNull before it is returned.
   */
  public static LauncherRepository provideLauncherRepository(
      LauncherService service, TraceHandler performanceTracker, CoroutineDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(ServiceRepositoryModule.INSTANCE
        .provideLauncherRepository(service, performanceTracker, dispatcher));
  }

  @Override
  public LauncherRepository get() {
    return provideLauncherRepository(serviceProvider.get(), performanceTrackerProvider.get(), dispatcherProvider.get());
  }
}

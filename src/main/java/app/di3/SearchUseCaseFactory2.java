package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.SearchRepository;
import com.bribenor.domain.usecase.ShopSearchRepository;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;

/**
 * Supplies ShopSearchRepository via DeeplinkUseCaseModule. SearchUseCaseV2Factory takes the same
 * inputs but uses ExtendedUseCaseModule.
 */
public final class SearchUseCaseFactory2 implements ValueProvider<ShopSearchRepository> {
  private final ValueProvider<SearchRepository> searchRepositoryProvider;

  /**
   * Named as a manager but typed RemoteConfigFlags. The flags value is resolved at each get()
   * rather than captured once.
   */
  private final ValueProvider<RemoteConfigFlags> remoteConfigManagerProvider;

  private SearchUseCaseFactory2(ValueProvider<SearchRepository> searchRepositoryProvider,
      ValueProvider<RemoteConfigFlags> remoteConfigManagerProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static SearchUseCaseFactory2 create(
      ValueProvider<SearchRepository> searchRepositoryProvider,
      ValueProvider<RemoteConfigFlags> remoteConfigManagerProvider) {
    return new SearchUseCaseFactory2(searchRepositoryProvider, remoteConfigManagerProvider);
  }

  public static ShopSearchRepository provideSearchUseCase(SearchRepository searchRepository,
      RemoteConfigFlags remoteConfigFlags) {
    return ProviderChecks.requireProvidesNonNull(DeeplinkUseCaseModule.INSTANCE.provideSearchUseCase(searchRepository, remoteConfigFlags));
  }

  @Override
  public ShopSearchRepository get() {
    return provideSearchUseCase(searchRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }
}

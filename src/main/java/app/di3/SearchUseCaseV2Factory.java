package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.SearchRepository;
import com.bribenor.domain.usecase.ShopSearchRepository;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;

/**
 * Same inputs and output as SearchUseCaseFactory2, but delegated to ExtendedUseCaseModule instead
 * of DeeplinkUseCaseModule.
 */
public final class SearchUseCaseV2Factory implements ValueProvider<ShopSearchRepository> {
  private final ValueProvider<SearchRepository> searchRepositoryProvider;

  private final ValueProvider<RemoteConfigFlags> remoteConfigManagerProvider;

  private SearchUseCaseV2Factory(ValueProvider<SearchRepository> searchRepositoryProvider,
      ValueProvider<RemoteConfigFlags> remoteConfigManagerProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static SearchUseCaseV2Factory create(
      ValueProvider<SearchRepository> searchRepositoryProvider,
      ValueProvider<RemoteConfigFlags> remoteConfigManagerProvider) {
    return new SearchUseCaseV2Factory(searchRepositoryProvider, remoteConfigManagerProvider);
  }

  public static ShopSearchRepository provideSearchUseCase(SearchRepository searchRepository,
      RemoteConfigFlags remoteConfigFlags) {
    return ProviderChecks.requireProvidesNonNull(ExtendedUseCaseModule.INSTANCE.provideSearchUseCase(searchRepository, remoteConfigFlags));
  }

  @Override
  public ShopSearchRepository get() {
    // The search repository resolves before the flags. Each call reaches the module again, so any
    // reuse of the result is decided there.
    return provideSearchUseCase(searchRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }
}

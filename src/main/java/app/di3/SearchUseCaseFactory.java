package app.di3;

import com.bribenor.domain.repository.SearchRepository;
import com.bribenor.domain.usecase.ShopSearchRepository;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import app.provider.c_2;
import app.provider.d_2;

/**
 * Builds the value typed ShopSearchRepository through UseCaseModule2 from a search repository and
 * RemoteConfigFlags.
 */
public final class SearchUseCaseFactory implements d_2 {
  private final d_2 searchRepositoryProvider;

  private final d_2 remoteConfigManagerProvider;

  private SearchUseCaseFactory(d_2 searchRepositoryProvider,
      d_2 remoteConfigManagerProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static SearchUseCaseFactory create(d_2 searchRepositoryProvider,
      d_2 remoteConfigManagerProvider) {
    return new SearchUseCaseFactory(searchRepositoryProvider, remoteConfigManagerProvider);
  }

  public static ShopSearchRepository provideSearchUseCase(SearchRepository searchRepository,
      RemoteConfigFlags remoteConfigManager) {
    return c_2.d(UseCaseModule2.INSTANCE.provideSearchUseCase(searchRepository, remoteConfigManager));
  }

  @Override
  public ShopSearchRepository get() {
    // Both sources are resolved again on each call. remoteConfigManagerProvider must yield
    // RemoteConfigFlags, or the cast throws.
    return provideSearchUseCase((SearchRepository) searchRepositoryProvider.get(), (RemoteConfigFlags) remoteConfigManagerProvider.get());
  }
}

/*
 * Builds a ShopSearchRepository by passing a SearchRepository and a RemoteConfigFlags value to
 * UseCaseModule2's provideSearchUseCase. get() resolves both providers on each call, casts their
 * values and routes them through the static provide method, where a null module result becomes an
 * exception.
 */
package app.di3;

import com.bribenor.domain.repository.SearchRepository;
import com.bribenor.domain.usecase.ShopSearchRepository;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchUseCaseFactory implements Provider {
  private final Provider searchRepositoryProvider;

  /**
   * Its value is cast to RemoteConfigFlags in get(), so a provider of another type throws
   * ClassCastException there.
   */
  private final Provider remoteConfigManagerProvider;

  private SearchUseCaseFactory(Provider searchRepositoryProvider,
      Provider remoteConfigManagerProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static SearchUseCaseFactory create(Provider searchRepositoryProvider,
      Provider remoteConfigManagerProvider) {
    return new SearchUseCaseFactory(searchRepositoryProvider, remoteConfigManagerProvider);
  }

  /**
   * Returns whatever repository the module builds, after the null check; nothing is cached.
   */
  public static ShopSearchRepository provideSearchUseCase(SearchRepository searchRepository,
      RemoteConfigFlags remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideSearchUseCase(searchRepository, remoteConfigManager));
  }

  @Override
  public ShopSearchRepository get() {
    return provideSearchUseCase((SearchRepository) searchRepositoryProvider.get(), (RemoteConfigFlags) remoteConfigManagerProvider.get());
  }
}

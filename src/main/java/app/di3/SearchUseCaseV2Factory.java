/*
 * Supplies a ShopSearchRepository from a SearchRepository and RemoteConfigFlags via
 * provideSearchUseCase on ExtendedUseCaseModule.INSTANCE. It is the counterpart of
 * SearchUseCaseFactory2, which calls DeeplinkUseCaseModule with the same inputs. Providers are
 * stored by create and resolved only inside get().
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.SearchRepository;
import com.bribenor.domain.usecase.ShopSearchRepository;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;

public final class SearchUseCaseV2Factory implements Provider<ShopSearchRepository> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Provides the RemoteConfigFlags passed as the module's second argument.
   */
  private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

  private SearchUseCaseV2Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static SearchUseCaseV2Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    return new SearchUseCaseV2Factory(searchRepositoryProvider, remoteConfigManagerProvider);
  }

  /**
   * Static, so callers already holding both values can bypass the providers. A null from the
   * module raises NullPointerException.
   */
  public static ShopSearchRepository provideSearchUseCase(SearchRepository searchRepository,
      RemoteConfigFlags remoteConfigFlags) {
    return Preconditions.checkNotNullFromProvides(ExtendedUseCaseModule.INSTANCE.provideSearchUseCase(searchRepository, remoteConfigFlags));
  }

  @Override
  public ShopSearchRepository get() {
    return provideSearchUseCase(searchRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }
}

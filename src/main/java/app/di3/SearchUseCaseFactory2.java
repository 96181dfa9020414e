/*
 * Supplies a ShopSearchRepository from a SearchRepository and RemoteConfigFlags, building it
 * through provideSearchUseCase on DeeplinkUseCaseModule.INSTANCE. SearchUseCaseV2Factory takes the
 * same two inputs and yields the same type through ExtendedUseCaseModule, so choosing between the
 * two factories chooses which module method runs.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.SearchRepository;
import com.bribenor.domain.usecase.ShopSearchRepository;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;

public final class SearchUseCaseFactory2 implements Provider<ShopSearchRepository> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Holds a RemoteConfigFlags provider; its value is the second argument to the module.
   */
  private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

  private SearchUseCaseFactory2(Provider<SearchRepository> searchRepositoryProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static SearchUseCaseFactory2 create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RemoteConfigFlags> remoteConfigManagerProvider) {
    return new SearchUseCaseFactory2(searchRepositoryProvider, remoteConfigManagerProvider);
  }

  public static ShopSearchRepository provideSearchUseCase(SearchRepository searchRepository,
      RemoteConfigFlags remoteConfigFlags) {
    return Preconditions.checkNotNullFromProvides(DeeplinkUseCaseModule.INSTANCE.provideSearchUseCase(searchRepository, remoteConfigFlags));
  }

  @Override
  public ShopSearchRepository get() {
    // Each call resolves the search repository, then the flags, and invokes the module once.
    return provideSearchUseCase(searchRepositoryProvider.get(), remoteConfigManagerProvider.get());
  }
}

/*
 * Builds DisablePushUseCase instances from three providers. get() resolves the push repository,
 * registration service and string stream in that order, then passes them to newInstance. create()
 * wraps the providers in a new factory.
 */
package app.factories.search;

import dagger.internal.Factory;

import app.router.StreamProvider;

import io.reactivex.Single;

import javax.inject.Provider;

import registration.RegistrationService;

public final class SearchStateFactory implements Factory<DisablePushUseCase> {
  /**
   * Supplies the PushRepository, the first constructor argument.
   */
  public final Provider<PushRepository> searchRepositoryProvider;

  /**
   * Supplies the RegistrationService, the second constructor argument.
   */
  public final Provider<RegistrationService> errorMapperProvider;

  /**
   * Supplies the StreamProvider of Single<String>, the third argument. Its full generic type forms
   * part of the injection key.
   */
  public final Provider<StreamProvider<Single<String>>> searchQueryProvider;

  public SearchStateFactory(Provider<PushRepository> searchRepositoryProvider,
      Provider<RegistrationService> errorMapperProvider,
      Provider<StreamProvider<Single<String>>> searchQueryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.searchQueryProvider = searchQueryProvider;
  }

  @Override
  public DisablePushUseCase get() {
    return newInstance(searchRepositoryProvider.get(), errorMapperProvider.get(), searchQueryProvider.get());
  }

  public static SearchStateFactory create(Provider<PushRepository> searchRepositoryProvider,
      Provider<RegistrationService> errorMapperProvider,
      Provider<StreamProvider<Single<String>>> searchQueryProvider) {
    return new SearchStateFactory(searchRepositoryProvider, errorMapperProvider, searchQueryProvider);
  }

  /**
   * Builds the use case directly from resolved values, in the same order get() uses.
   */
  public static DisablePushUseCase newInstance(PushRepository searchRepository,
      RegistrationService errorMapper, StreamProvider<Single<String>> searchQuery) {
    return new DisablePushUseCase(searchRepository, errorMapper, searchQuery);
  }
}

/*
 * Builds EnablePushUseCase instances for dependency injection. Four providers are stored. Each
 * get() resolves them in the order push repository, crypto service, registration service and
 * string stream, then hands them to newInstance. create() and newInstance are static entry points
 * that need no factory instance.
 */
package app.factories.search;

import dagger.internal.Factory;

import app.crypto.CryptoService;

import app.router.StreamProvider;

import io.reactivex.Single;

import javax.inject.Provider;

import registration.RegistrationService;

public final class SearchInteractorFactory implements Factory<EnablePushUseCase> {
  /**
   * Supplies the PushRepository passed as the first argument.
   */
  public final Provider<PushRepository> searchRepositoryProvider;

  /**
   * Supplies the CryptoService passed as the second argument.
   */
  public final Provider<CryptoService> featureTogglesProvider;

  /**
   * Supplies the RegistrationService passed as the third argument.
   */
  public final Provider<RegistrationService> errorMapperProvider;

  /**
   * Supplies a StreamProvider of Single<String>. Its generic type must match the injected binding
   * exactly.
   */
  public final Provider<StreamProvider<Single<String>>> searchQueryProvider;

  public SearchInteractorFactory(Provider<PushRepository> searchRepositoryProvider,
      Provider<CryptoService> featureTogglesProvider,
      Provider<RegistrationService> errorMapperProvider,
      Provider<StreamProvider<Single<String>>> searchQueryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.featureTogglesProvider = featureTogglesProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.searchQueryProvider = searchQueryProvider;
  }

  @Override
  public EnablePushUseCase get() {
    // Each call resolves all four providers anew, and each result goes straight into the
    // constructor.
    return newInstance(searchRepositoryProvider.get(), featureTogglesProvider.get(), errorMapperProvider.get(), searchQueryProvider.get());
  }

  public static SearchInteractorFactory create(Provider<PushRepository> searchRepositoryProvider,
      Provider<CryptoService> featureTogglesProvider,
      Provider<RegistrationService> errorMapperProvider,
      Provider<StreamProvider<Single<String>>> searchQueryProvider) {
    return new SearchInteractorFactory(searchRepositoryProvider, featureTogglesProvider, errorMapperProvider, searchQueryProvider);
  }

  public static EnablePushUseCase newInstance(PushRepository searchRepository,
      CryptoService featureToggles, RegistrationService errorMapper,
      StreamProvider<Single<String>> searchQuery) {
    return new EnablePushUseCase(searchRepository, featureToggles, errorMapper, searchQuery);
  }
}

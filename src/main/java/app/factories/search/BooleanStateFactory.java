/*
 * Builds IsPushUnknownUseCase instances from a PushRepository and a StreamProvider of
 * Single<Boolean>. get() resolves both providers on each call and delegates to newInstance.
 * create() wraps providers in a new factory.
 */
package app.factories.search;

import dagger.internal.Factory;

import app.router.StreamProvider;

import io.reactivex.Single;

import javax.inject.Provider;

public final class BooleanStateFactory implements Factory<IsPushUnknownUseCase> {
  public final Provider<PushRepository> searchRepositoryProvider;

  /**
   * The full generic type is part of the injection key, so a StreamProvider with a different type
   * argument would be a separate binding.
   */
  public final Provider<StreamProvider<Single<Boolean>>> booleanQueryProvider;

  public BooleanStateFactory(Provider<PushRepository> searchRepositoryProvider,
      Provider<StreamProvider<Single<Boolean>>> booleanQueryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.booleanQueryProvider = booleanQueryProvider;
  }

  @Override
  public IsPushUnknownUseCase get() {
    return newInstance(searchRepositoryProvider.get(), booleanQueryProvider.get());
  }

  public static BooleanStateFactory create(Provider<PushRepository> searchRepositoryProvider,
      Provider<StreamProvider<Single<Boolean>>> booleanQueryProvider) {
    return new BooleanStateFactory(searchRepositoryProvider, booleanQueryProvider);
  }

  /**
   * Builds the use case from resolved values, in the same argument order as get().
   */
  public static IsPushUnknownUseCase newInstance(PushRepository searchRepository,
      StreamProvider<Single<Boolean>> booleanQuery) {
    return new IsPushUnknownUseCase(searchRepository, booleanQuery);
  }
}

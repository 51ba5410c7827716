/*
 * Builds a RetryPresenter from a Refreshable and a RetryInformation. get() resolves both Providers
 * each time and hands them to newInstance, so every call returns a new presenter.
 */
package app.retry;

import dagger.internal.Factory;

import app.common.dialog.Refreshable;

import javax.inject.Provider;

public final class CardRepositoryFactory implements Factory<RetryPresenter> {
  /**
   * Supplies the Refreshable passed first to RetryPresenter; mapperProvider supplies the
   * RetryInformation passed second.
   */
  public final Provider<Refreshable> repositoryProvider;

  public final Provider<RetryInformation> mapperProvider;

  public CardRepositoryFactory(Provider<Refreshable> repositoryProvider,
      Provider<RetryInformation> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static CardRepositoryFactory create(Provider<Refreshable> repositoryProvider,
      Provider<RetryInformation> mapperProvider) {
    return new CardRepositoryFactory(repositoryProvider, mapperProvider);
  }

  public static RetryPresenter newInstance(Refreshable repository, RetryInformation mapper) {
    return new RetryPresenter(repository, mapper);
  }

  @Override
  public RetryPresenter get() {
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }
}

/*
 * Constructs ObserveCardUseCase from three providers: a CardsRepository, a WalletRepository, and a
 * mapper from a String to an Observable of optional GooglePayTokenInfo. The constructor and create
 * store the providers. get resolves all three in order, and newInstance passes them to the use
 * case constructor, producing a new instance per call.
 */
package app.cards.domain;

import dagger.internal.Factory;

import app.cards.CardsRepository;

import io.reactivex.Observable;

import javax.inject.Provider;

import app.cards.googlepay.GooglePayTokenInfo;

import app.wallet4.WalletRepository;

import functional.util.Optional;

import app.router.ResultMapper;

public final class ObserveCardUseCaseFactory implements Factory<ObserveCardUseCase> {
  /**
   * Takes the plain CardsRepository, not the CardsRepository2 used by the other card use case
   * factories.
   */
  public final Provider<CardsRepository> handlerProvider;

  public final Provider<WalletRepository> repositoryProvider;

  /**
   * The mapper's output is wrapped in Optional, so the token info stream can carry an empty value
   * for a given String.
   */
  public final Provider<ResultMapper<String, Observable<Optional<GooglePayTokenInfo>>>> mappingProvider;

  public ObserveCardUseCaseFactory(Provider<CardsRepository> handlerProvider,
      Provider<WalletRepository> repositoryProvider,
      Provider<ResultMapper<String, Observable<Optional<GooglePayTokenInfo>>>> mappingProvider) {
    this.handlerProvider = handlerProvider;
    this.repositoryProvider = repositoryProvider;
    this.mappingProvider = mappingProvider;
  }

  public static ObserveCardUseCaseFactory create(Provider<CardsRepository> handlerProvider,
      Provider<WalletRepository> repositoryProvider,
      Provider<ResultMapper<String, Observable<Optional<GooglePayTokenInfo>>>> mappingProvider) {
    return new ObserveCardUseCaseFactory(handlerProvider, repositoryProvider, mappingProvider);
  }

  public static ObserveCardUseCase newInstance(CardsRepository handler, WalletRepository repository,
      ResultMapper<String, Observable<Optional<GooglePayTokenInfo>>> mapping) {
    return new ObserveCardUseCase(handler, repository, mapping);
  }

  @Override
  public ObserveCardUseCase get() {
    return newInstance(handlerProvider.get(), repositoryProvider.get(), mappingProvider.get());
  }
}

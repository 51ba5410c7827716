/*
 * Dagger factory that builds a NotAuthenticatedCardsInteractorImpl from a CardsRepository and a
 * StreamProvider of w_2 WalletPreconditionResult values. get() resolves both providers and
 * forwards them to newInstance, which calls the constructor directly. create() builds the factory
 * from the same two providers.
 */
package app.cards.notauth;

import dagger.internal.Factory;

import app.cards.CardsRepository;

import app.router.StreamProvider;

import app.wallet4.WalletPreconditionResult;

import b40.w_2;

import com.belleto.mobile.business.cards.notauth.NotAuthenticatedCardsInteractorImpl;

import javax.inject.Provider;

public final class NotAuthenticatedCardsInteractorFactory implements Factory<NotAuthenticatedCardsInteractorImpl> {
  public final Provider<CardsRepository> repositoryProvider;

  /**
   * Holds a provider of a StreamProvider, not the stream itself; the StreamProvider object is what
   * the interactor receives as walletPreconditions.
   */
  public final Provider<StreamProvider<w_2<WalletPreconditionResult>>> walletProvider;

  public NotAuthenticatedCardsInteractorFactory(
      Provider<CardsRepository> repositoryProvider,
      Provider<StreamProvider<w_2<WalletPreconditionResult>>> walletProvider) {
    this.repositoryProvider = repositoryProvider;
    this.walletProvider = walletProvider;
  }

  @Override
  public NotAuthenticatedCardsInteractorImpl get() {
    // A new interactor is constructed on every call.
    return newInstance(repositoryProvider.get(), walletProvider.get());
  }

  public static NotAuthenticatedCardsInteractorFactory create(
      Provider<CardsRepository> repositoryProvider,
      Provider<StreamProvider<w_2<WalletPreconditionResult>>> walletProvider) {
    return new NotAuthenticatedCardsInteractorFactory(repositoryProvider, walletProvider);
  }

  public static NotAuthenticatedCardsInteractorImpl newInstance(CardsRepository repository,
      StreamProvider<w_2<WalletPreconditionResult>> walletPreconditions) {
    return new NotAuthenticatedCardsInteractorImpl(repository, walletPreconditions);
  }
}

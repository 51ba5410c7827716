/*
 * Builds a CardsInteractorImpl from an OnboardingRepository, a lazy stream provider of Card lists,
 * a stream provider of Boolean values and a stream provider of wallet precondition results. The
 * constructor and create only store the four Providers; get() resolves each of them and hands the
 * values to newInstance in that order, so a new interactor is made on every call.
 */
package app.cards;

import dagger.internal.Factory;

import app.onboarding3.OnboardingRepository;
import app.router.LazyStreamProvider;
import app.router.StreamProvider;
import app.wallet4.WalletPreconditionResult;

import b40.w_2;

import com.belleto.mobile.business.cards.CardsInteractorImpl;

import javax.inject.Provider;

import java.util.List;

public final class CardsInteractorFactory implements Factory<CardsInteractorImpl> {
  public final Provider<OnboardingRepository> repositoryProvider;

  public final Provider<LazyStreamProvider<List<Card>>> listProvider;

  public final Provider<StreamProvider<w_2<Boolean>>> flagProvider;

  public final Provider<StreamProvider<w_2<WalletPreconditionResult>>> stateProvider;

  public CardsInteractorFactory(Provider<OnboardingRepository> repositoryProvider,
      Provider<LazyStreamProvider<List<Card>>> listProvider,
      Provider<StreamProvider<w_2<Boolean>>> flagProvider,
      Provider<StreamProvider<w_2<WalletPreconditionResult>>> stateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.listProvider = listProvider;
    this.flagProvider = flagProvider;
    this.stateProvider = stateProvider;
  }

  public static CardsInteractorFactory create(Provider<OnboardingRepository> repositoryProvider,
      Provider<LazyStreamProvider<List<Card>>> listProvider,
      Provider<StreamProvider<w_2<Boolean>>> flagProvider,
      Provider<StreamProvider<w_2<WalletPreconditionResult>>> stateProvider) {
    return new CardsInteractorFactory(repositoryProvider, listProvider, flagProvider, stateProvider);
  }

  /**
   * Argument order must match the CardsInteractorImpl constructor: repository, card list, Boolean
   * stream, preconditions. The two StreamProvider parameters differ in their generic arguments, so
   * the compiler rejects swapping them.
   */
  public static CardsInteractorImpl newInstance(OnboardingRepository repository,
      LazyStreamProvider<List<Card>> cardsProvider,
      StreamProvider<w_2<Boolean>> isWalletGenerationInProgressProvider,
      StreamProvider<w_2<WalletPreconditionResult>> preconditionsProvider) {
    return new CardsInteractorImpl(repository, cardsProvider, isWalletGenerationInProgressProvider, preconditionsProvider);
  }

  @Override
  public CardsInteractorImpl get() {
    // Java evaluates these arguments left to right, so the Providers are called in field order; if
    // one throws, the later ones are not called and no interactor is built.
    return newInstance(repositoryProvider.get(), listProvider.get(), flagProvider.get(), stateProvider.get());
  }
}

/*
 * Adapts the LanvoRixDigitizationInteractorImpl constructor to Dagger's Factory interface. The
 * constructor or create stores five Providers, get draws one value from each, and newInstance
 * forwards them by position to the interactor constructor. The argument order in newInstance must
 * therefore follow that constructor's parameter order. Apart from the providers themselves, no
 * state is kept between calls.
 */
package app.cards3;

import dagger.internal.Factory;

import app.cards.Card;
import app.router.LazyStreamProvider;
import app.router.ResultMapper;
import app.wallet4.CardDigitizationResult;

import b40.w_2;

import com.belleto.mobile.business.cards.wallet.onboarding.digitization.LanvoRixDigitizationInteractorImpl;

import javax.inject.Provider;

import java.util.List;

import wallet.onboarding.StepNavigator;

/**
 * Each get call builds a new LanvoRixDigitizationInteractorImpl, reading each of the five
 * providers exactly once.
 */
public final class WalletOnboardingDigitizationFactory implements Factory<LanvoRixDigitizationInteractorImpl> {
  /**
   * get unboxes this Boolean into newInstance's primitive boolean parameter, so a null from the
   * provider throws NullPointerException before the interactor is built.
   */
  public final Provider<Boolean> enabledProvider;

  public final Provider<List<String>> cardIdsProvider;

  public final Provider<LazyStreamProvider<List<Card>>> digitizationCardsProvider;

  /**
   * Supplies a ResultMapper from a list of card id strings to a w_2 over a list of
   * CardDigitizationResult; the mapper is forwarded unchanged and is not applied here.
   */
  public final Provider<ResultMapper<List<String>, w_2<List<CardDigitizationResult>>>> digitizationServiceProvider;

  /**
   * Supplies the StepNavigator that newInstance receives under the name walletRepository, as the
   * fifth constructor argument.
   */
  public final Provider<StepNavigator> walletRepositoryProvider;

  public WalletOnboardingDigitizationFactory(
      Provider<Boolean> enabledProvider,
      Provider<List<String>> cardIdsProvider,
      Provider<LazyStreamProvider<List<Card>>> digitizationCardsProvider,
      Provider<ResultMapper<List<String>, w_2<List<CardDigitizationResult>>>> digitizationServiceProvider,
      Provider<StepNavigator> walletRepositoryProvider) {
    this.enabledProvider = enabledProvider;
    this.cardIdsProvider = cardIdsProvider;
    this.digitizationCardsProvider = digitizationCardsProvider;
    this.digitizationServiceProvider = digitizationServiceProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  public static WalletOnboardingDigitizationFactory create(
      Provider<Boolean> enabledProvider,
      Provider<List<String>> cardIdsProvider,
      Provider<LazyStreamProvider<List<Card>>> digitizationCardsProvider,
      Provider<ResultMapper<List<String>, w_2<List<CardDigitizationResult>>>> digitizationServiceProvider,
      Provider<StepNavigator> walletRepositoryProvider) {
    return new WalletOnboardingDigitizationFactory(enabledProvider, cardIdsProvider, digitizationCardsProvider, digitizationServiceProvider, walletRepositoryProvider);
  }

  public static LanvoRixDigitizationInteractorImpl newInstance(boolean enabled,
      List<String> cardIds, LazyStreamProvider<List<Card>> digitizationCards,
      ResultMapper<List<String>, w_2<List<CardDigitizationResult>>> digitizationService,
      StepNavigator walletRepository) {
    return new LanvoRixDigitizationInteractorImpl(enabled, cardIds, digitizationCards, digitizationService, walletRepository);
  }

  @Override
  public LanvoRixDigitizationInteractorImpl get() {
    // Java evaluates these five get calls left to right, so a provider that throws stops the build
    // before the later providers are read.
    return newInstance(enabledProvider.get(), cardIdsProvider.get(), digitizationCardsProvider.get(), digitizationServiceProvider.get(), walletRepositoryProvider.get());
  }
}

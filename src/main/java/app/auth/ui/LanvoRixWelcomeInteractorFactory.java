/*
 * Builds LanvoRixWelcomeInteractorImpl objects for dependency injection. It holds one Provider per
 * constructor argument, and get() asks each one for a value and passes the three results to the
 * constructor. Nothing is cached, so each get() call yields a fresh interactor. The three
 * providers are queried again at that moment, not when the factory was built.
 */
package app.auth.ui;

import dagger.internal.Factory;

import app.cards.Card;

import app.feature3.FeatureRepository;

import app.router.LazyStreamProvider;

import com.belleto.mobile.business.cards.wallet.onboarding.welcome.LanvoRixWelcomeInteractorImpl;

import javax.inject.Provider;

import java.util.List;

import wallet.onboarding.StepNavigator;

public final class LanvoRixWelcomeInteractorFactory implements Factory<LanvoRixWelcomeInteractorImpl> {
  public final Provider<FeatureRepository> walletProvider;

  public final Provider<LazyStreamProvider<List<Card>>> cardsProvider;

  public final Provider<StepNavigator> welcomeRouterProvider;

  public LanvoRixWelcomeInteractorFactory(Provider<FeatureRepository> walletProvider,
      Provider<LazyStreamProvider<List<Card>>> cardsProvider,
      Provider<StepNavigator> welcomeRouterProvider) {
    this.walletProvider = walletProvider;
    this.cardsProvider = cardsProvider;
    this.welcomeRouterProvider = welcomeRouterProvider;
  }

  public static LanvoRixWelcomeInteractorFactory create(
      Provider<FeatureRepository> walletProvider,
      Provider<LazyStreamProvider<List<Card>>> cardsProvider,
      Provider<StepNavigator> welcomeRouterProvider) {
    return new LanvoRixWelcomeInteractorFactory(walletProvider, cardsProvider,
        welcomeRouterProvider);
  }

  /**
   * Builds directly from values already resolved, in the order repository, card stream source,
   * navigator, and get() relies on this order matching the constructor.
   */
  public static LanvoRixWelcomeInteractorImpl newInstance(FeatureRepository wallet,
      LazyStreamProvider<List<Card>> cards, StepNavigator welcomeRouter) {
    return new LanvoRixWelcomeInteractorImpl(wallet, cards, welcomeRouter);
  }

  @Override
  public LanvoRixWelcomeInteractorImpl get() {
    return newInstance(walletProvider.get(), cardsProvider.get(), welcomeRouterProvider.get());
  }
}

/*
 * Builds a BioWalletPromoStatus from a CardsRepository and a FeatureRepository. get() resolves
 * both Providers on each call and returns a new object through newInstance, which direct callers
 * can also use.
 */
package app.cards;

import dagger.internal.Factory;

import app.feature3.FeatureRepository;

import javax.inject.Provider;

public final class OverviewViewModelFactory implements Factory<BioWalletPromoStatus> {
  /**
   * Gives the CardsRepository passed first to BioWalletPromoStatus; rulesProvider gives the
   * FeatureRepository passed second.
   */
  public final Provider<CardsRepository> stateProvider;

  public final Provider<FeatureRepository> rulesProvider;

  public OverviewViewModelFactory(Provider<CardsRepository> stateProvider,
      Provider<FeatureRepository> rulesProvider) {
    this.stateProvider = stateProvider;
    this.rulesProvider = rulesProvider;
  }

  public static OverviewViewModelFactory create(Provider<CardsRepository> stateProvider,
      Provider<FeatureRepository> rulesProvider) {
    return new OverviewViewModelFactory(stateProvider, rulesProvider);
  }

  public static BioWalletPromoStatus newInstance(CardsRepository repository,
      FeatureRepository rules) {
    return new BioWalletPromoStatus(repository, rules);
  }

  @Override
  public BioWalletPromoStatus get() {
    return newInstance(stateProvider.get(), rulesProvider.get());
  }
}

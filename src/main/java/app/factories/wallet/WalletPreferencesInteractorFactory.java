/*
 * Builds WalletPreferencesInteractorImpl instances for dependency injection. Four providers are
 * stored. Each get() resolves them in the order wallet repository, Google Pay repository, feature
 * repository and node view, then passes them to newInstance. create() and newInstance are static,
 * so callers can build the factory or the interactor without an existing factory.
 */
package app.factories.wallet;

import dagger.internal.Factory;

import com.belleto.mobile.business.cards.wallet.preferences.WalletPreferencesInteractorImpl;

import app.di.transactions.GooglePayRepository;

import app.wallet4.WalletRepository;

import app.feature3.FeatureRepository;

import app.overview.nodes.NodeView;

import javax.inject.Provider;

public final class WalletPreferencesInteractorFactory implements Factory<WalletPreferencesInteractorImpl> {
  /**
   * Supplies the WalletRepository, the first constructor argument.
   */
  public final Provider<WalletRepository> preferencesRepositoryProvider;

  /**
   * Supplies the GooglePayRepository, the second constructor argument.
   */
  public final Provider<GooglePayRepository> walletRepositoryProvider;

  /**
   * Supplies the FeatureRepository, the third constructor argument.
   */
  public final Provider<FeatureRepository> appSettingsProvider;

  /**
   * Supplies the NodeView, the fourth constructor argument.
   */
  public final Provider<NodeView> walletConfigProvider;

  public WalletPreferencesInteractorFactory(
      Provider<WalletRepository> preferencesRepositoryProvider,
      Provider<GooglePayRepository> walletRepositoryProvider,
      Provider<FeatureRepository> appSettingsProvider,
      Provider<NodeView> walletConfigProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.walletConfigProvider = walletConfigProvider;
  }

  @Override
  public WalletPreferencesInteractorImpl get() {
    // Every call asks each provider again. The argument order must match newInstance, or the types
    // will not line up.
    return newInstance(preferencesRepositoryProvider.get(), walletRepositoryProvider.get(), appSettingsProvider.get(), walletConfigProvider.get());
  }

  public static WalletPreferencesInteractorFactory create(
      Provider<WalletRepository> preferencesRepositoryProvider,
      Provider<GooglePayRepository> walletRepositoryProvider,
      Provider<FeatureRepository> appSettingsProvider,
      Provider<NodeView> walletConfigProvider) {
    return new WalletPreferencesInteractorFactory(preferencesRepositoryProvider, walletRepositoryProvider, appSettingsProvider, walletConfigProvider);
  }

  /**
   * Builds the interactor directly from resolved dependencies, bypassing all providers.
   */
  public static WalletPreferencesInteractorImpl newInstance(WalletRepository preferencesRepository,
      GooglePayRepository walletRepository, FeatureRepository appSettings, NodeView walletConfig) {
    return new WalletPreferencesInteractorImpl(preferencesRepository, walletRepository, appSettings, walletConfig);
  }
}

/*
 * Creates a new PluginDetailsViewModel on every get() from an AccountSelectionView and two
 * transaction repositories, each resolved from its provider at call time. No null check wraps the
 * result, because a constructor call cannot return null.
 */
package featuremodule;

import dagger.internal.Factory;
import accountselection.AccountSelectionView;
import javax.inject.Provider;
import transaction.overview.CombinedTransactionRepository;
import transaction.overview.DetailedTransactionRepository;

public final class SessionFactory implements Factory<PluginDetailsViewModel> {
  public final Provider<AccountSelectionView> configProvider;

  public final Provider<DetailedTransactionRepository> tokenProvider;

  public final Provider<CombinedTransactionRepository> clockProvider;

  public SessionFactory(Provider<AccountSelectionView> configProvider,
      Provider<DetailedTransactionRepository> tokenProvider,
      Provider<CombinedTransactionRepository> clockProvider) {
    this.configProvider = configProvider;
    this.tokenProvider = tokenProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PluginDetailsViewModel get() {
    // Arguments are resolved in the order config, token, clock, which matches the constructor's
    // parameter order.
    return provideSession(configProvider.get(), tokenProvider.get(), clockProvider.get());
  }

  public static SessionFactory create(
      Provider<AccountSelectionView> configProvider,
      Provider<DetailedTransactionRepository> tokenProvider,
      Provider<CombinedTransactionRepository> clockProvider) {
    return new SessionFactory(configProvider, tokenProvider, clockProvider);
  }

  /**
   * No caching: each call allocates a separate view model, so one shared instance has to come from
   * scoping outside this factory.
   */
  public static PluginDetailsViewModel provideSession(AccountSelectionView config,
      DetailedTransactionRepository token, CombinedTransactionRepository clock) {
    return new PluginDetailsViewModel(config, token, clock);
  }
}

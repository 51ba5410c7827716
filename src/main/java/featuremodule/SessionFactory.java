package featuremodule;

import a40.d_2;
import accountselection.AccountSelectionView;
import f50.a_2;
import transaction.overview.CombinedTransactionRepository;
import transaction.overview.DetailedTransactionRepository;

/**
 * Each get() resolves all three providers and constructs a new PluginDetailsViewModel directly.
 * The arguments are the AccountSelectionView, the DetailedTransactionRepository and the
 * CombinedTransactionRepository, in that order, whatever the provider names suggest.
 */
public final class SessionFactory implements d_2<PluginDetailsViewModel> {
  public final a_2<AccountSelectionView> configProvider;

  public final a_2<DetailedTransactionRepository> tokenProvider;

  public final a_2<CombinedTransactionRepository> clockProvider;

  public SessionFactory(a_2<AccountSelectionView> configProvider,
      a_2<DetailedTransactionRepository> tokenProvider,
      a_2<CombinedTransactionRepository> clockProvider) {
    this.configProvider = configProvider;
    this.tokenProvider = tokenProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PluginDetailsViewModel get() {
    return provideSession(configProvider.get(), tokenProvider.get(), clockProvider.get());
  }

  public static SessionFactory create(
      a_2<AccountSelectionView> configProvider,
      a_2<DetailedTransactionRepository> tokenProvider,
      a_2<CombinedTransactionRepository> clockProvider) {
    return new SessionFactory(configProvider, tokenProvider, clockProvider);
  }

  public static PluginDetailsViewModel provideSession(AccountSelectionView config,
      DetailedTransactionRepository token, CombinedTransactionRepository clock) {
    return new PluginDetailsViewModel(config, token, clock);
  }
}

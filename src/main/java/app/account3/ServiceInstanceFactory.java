package app.account3;

import account.selection.AccountDataSource;

/**
 * Produces a SyncingAccountRepository. Every get() constructs a new repository from freshly
 * resolved providers.
 */
public final class ServiceInstanceFactory implements a40.Factory<SyncingAccountRepository> {
  public final f50.Provider<AccountDataSource> configProvider;

  public final f50.Provider<AccountApi> keyStore;

  public ServiceInstanceFactory(f50.Provider<AccountDataSource> configProvider,
      f50.Provider<AccountApi> keyStore) {
    this.configProvider = configProvider;
    this.keyStore = keyStore;
  }

  public static ServiceInstanceFactory create(
      f50.Provider<AccountDataSource> configProvider, f50.Provider<AccountApi> keyStore) {
    return new ServiceInstanceFactory(configProvider, keyStore);
  }

  public static SyncingAccountRepository newInstance(AccountDataSource configProvider,
      AccountApi keyStore) {
    return new SyncingAccountRepository(configProvider, keyStore);
  }

  @Override
  public SyncingAccountRepository get() {
    return newInstance(configProvider.get(), keyStore.get());
  }
}

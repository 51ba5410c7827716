/*
 * Builds SyncingAccountRepository for Dagger from an AccountDataSource provider, held in
 * configProvider, and an AccountApi provider, held in keyStore. On every call, get resolves both
 * providers and builds a new repository through newInstance, passing them in that order.
 */
package app.account3;

import account.selection.AccountDataSource;

public final class ServiceInstanceFactory implements dagger.internal.Factory<SyncingAccountRepository> {
  public final javax.inject.Provider<AccountDataSource> configProvider;

  public final javax.inject.Provider<AccountApi> keyStore;

  public ServiceInstanceFactory(javax.inject.Provider<AccountDataSource> configProvider,
      javax.inject.Provider<AccountApi> keyStore) {
    this.configProvider = configProvider;
    this.keyStore = keyStore;
  }

  public static ServiceInstanceFactory create(
      javax.inject.Provider<AccountDataSource> configProvider, javax.inject.Provider<AccountApi> keyStore) {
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

/*
 * Builds a new AccountRepository on every get call from the AppPreferences provider held in
 * stateStore. create wraps the provider, and newInstance builds the repository directly.
 */
package app.account3;

import app.preferences3.AppPreferences;

public final class StateHolderFactory implements dagger.internal.Factory<AccountRepository> {
  public final javax.inject.Provider<AppPreferences> stateStore;

  public StateHolderFactory(javax.inject.Provider<AppPreferences> stateStore) {
    this.stateStore = stateStore;
  }

  public static StateHolderFactory create(javax.inject.Provider<AppPreferences> stateStore) {
    return new StateHolderFactory(stateStore);
  }

  public static AccountRepository newInstance(AppPreferences stateStore) {
    return new AccountRepository(stateStore);
  }

  @Override
  public AccountRepository get() {
    return newInstance(stateStore.get());
  }
}

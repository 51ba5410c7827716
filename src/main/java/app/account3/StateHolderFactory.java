package app.account3;

import app.preferences3.AppPreferences;

/**
 * Produces an AccountRepository backed by AppPreferences. A new repository is constructed on every
 * get().
 */
public final class StateHolderFactory implements a40.Factory<AccountRepository> {
  public final f50.Provider<AppPreferences> stateStore;

  public StateHolderFactory(f50.Provider<AppPreferences> stateStore) {
    this.stateStore = stateStore;
  }

  public static StateHolderFactory create(f50.Provider<AppPreferences> stateStore) {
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

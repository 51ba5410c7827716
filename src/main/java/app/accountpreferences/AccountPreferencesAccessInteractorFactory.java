/*
 * Supplies AccountPreferencesAccessInteractorImpl objects through the dependency-injection Factory
 * interface. Each get() pulls one AccountSelectionView from the held provider and passes it to the
 * constructor. create and the public constructor are equivalent ways to build the factory.
 */
package app.accountpreferences;

import dagger.internal.Factory;

import accountselection.AccountSelectionView;

import com.belleto.mobile.business.overview.account.preferences.access.AccountPreferencesAccessInteractorImpl;

import javax.inject.Provider;

public final class AccountPreferencesAccessInteractorFactory implements Factory<AccountPreferencesAccessInteractorImpl> {
  public final Provider<AccountSelectionView> accessProvider;

  public AccountPreferencesAccessInteractorFactory(
      Provider<AccountSelectionView> accessProvider) {
    this.accessProvider = accessProvider;
  }

  public static AccountPreferencesAccessInteractorFactory create(
      Provider<AccountSelectionView> accessProvider) {
    return new AccountPreferencesAccessInteractorFactory(accessProvider);
  }

  /**
   * Static, so a caller that already holds an AccountSelectionView can build the interactor
   * without a provider.
   */
  public static AccountPreferencesAccessInteractorImpl newInstance(AccountSelectionView access) {
    return new AccountPreferencesAccessInteractorImpl(access);
  }

  @Override
  public AccountPreferencesAccessInteractorImpl get() {
    // The provider is resolved on every call, so nothing is cached here.
    return newInstance(accessProvider.get());
  }
}

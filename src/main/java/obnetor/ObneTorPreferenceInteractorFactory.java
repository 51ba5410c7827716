/*
 * Creates ObneTorPreferenceInteractorImpl objects from an AccountService, a SelectedCustomer and a
 * String account id. All three come from Providers resolved inside get(), so the account id is
 * whatever the bound String Provider gives at that call, and each call makes a new interactor.
 */
package obnetor;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;

import account.selection.AccountService;

import com.belleto.mobile.business.overview.account.preferences.defaultstate.ObneTorPreferenceInteractorImpl;

import javax.inject.Provider;

public final class ObneTorPreferenceInteractorFactory implements Factory<ObneTorPreferenceInteractorImpl> {
  public final Provider<AccountService> accountRepositoryProvider;

  public final Provider<SelectedCustomer> defaultStateProvider;

  /**
   * The id is passed through unchanged as the third constructor argument.
   */
  public final Provider<String> accountIdProvider;

  public ObneTorPreferenceInteractorFactory(
      Provider<AccountService> accountRepositoryProvider,
      Provider<SelectedCustomer> defaultStateProvider, Provider<String> accountIdProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.defaultStateProvider = defaultStateProvider;
    this.accountIdProvider = accountIdProvider;
  }

  public static ObneTorPreferenceInteractorFactory create(
      Provider<AccountService> accountRepositoryProvider,
      Provider<SelectedCustomer> defaultStateProvider, Provider<String> accountIdProvider) {
    return new ObneTorPreferenceInteractorFactory(accountRepositoryProvider, defaultStateProvider, accountIdProvider);
  }

  /**
   * Lets a caller that already holds the account service, the customer and the id build the
   * interactor without Providers; the order must stay service, customer, id.
   */
  public static ObneTorPreferenceInteractorImpl newInstance(
      AccountService accountRepository, SelectedCustomer defaultState, String accountId) {
    return new ObneTorPreferenceInteractorImpl(accountRepository, defaultState, accountId);
  }

  @Override
  public ObneTorPreferenceInteractorImpl get() {
    return newInstance(accountRepositoryProvider.get(), defaultStateProvider.get(), accountIdProvider.get());
  }
}

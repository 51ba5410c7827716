/*
 * Builds TransferOwnAccountsInteractorImpl objects from an AccountService, a CustomerListView and
 * a SelectedCustomer. The factory stores one provider for each, and get() resolves all three and
 * passes them to newInstance, which calls the constructor in the same order. create() is a static
 * shortcut for the constructor.
 */
package app.di.transfer;

import com.belleto.mobile.business.transfer.plugins.accounts.TransferOwnAccountsInteractorImpl;

import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;

import account.selection.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferOwnAccountsInteractorFactory implements Factory<TransferOwnAccountsInteractorImpl> {
  public final Provider<AccountService> accountProvider;

  public final Provider<CustomerListView> bankProvider;

  public final Provider<SelectedCustomer> settingsProvider;

  public TransferOwnAccountsInteractorFactory(Provider<AccountService> accountProvider,
      Provider<CustomerListView> bankProvider, Provider<SelectedCustomer> settingsProvider) {
    this.accountProvider = accountProvider;
    this.bankProvider = bankProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TransferOwnAccountsInteractorImpl get() {
    // The three types all differ, so a mismatched argument order is caught at compile time; the
    // providers run in the order written, once per call.
    return newInstance(accountProvider.get(), bankProvider.get(), settingsProvider.get());
  }

  public static TransferOwnAccountsInteractorFactory create(
      Provider<AccountService> accountProvider, Provider<CustomerListView> bankProvider,
      Provider<SelectedCustomer> settingsProvider) {
    return new TransferOwnAccountsInteractorFactory(accountProvider, bankProvider, settingsProvider);
  }

  /**
   * A new interactor is constructed on every call, with no caching here.
   */
  public static TransferOwnAccountsInteractorImpl newInstance(AccountService account,
      CustomerListView bank, SelectedCustomer settings) {
    return new TransferOwnAccountsInteractorImpl(account, bank, settings);
  }
}

/*
 * Builds AccountIbankPreferencesInteractorImpl objects through Dagger's Factory contract. The four
 * Provider fields are set once at construction. Each get() asks every provider for a value in the
 * order preferences, ibankService, accountId, accountRepository, and hands them to newInstance,
 * which calls the interactor constructor in that same order. Nothing is cached, so each get()
 * yields a new interactor.
 */
package app.account2;

import dagger.internal.Factory;

import account.selection.AccountService;

import app.external.ExternalActions;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.overview.account.preferences.ibank.AccountIbankPreferencesInteractorImpl;

import javax.inject.Provider;

public final class AccountIbankPreferencesInteractorFactory implements Factory<AccountIbankPreferencesInteractorImpl> {
  public final Provider<AccountService> preferences;

  public final Provider<ExternalActions> ibankService;

  public final Provider<String> accountId;

  public final Provider<SelectedCustomer> accountRepository;

  public AccountIbankPreferencesInteractorFactory(Provider<AccountService> preferences,
      Provider<ExternalActions> ibankService, Provider<String> accountId,
      Provider<SelectedCustomer> accountRepository) {
    this.preferences = preferences;
    this.ibankService = ibankService;
    this.accountId = accountId;
    this.accountRepository = accountRepository;
  }

  public static AccountIbankPreferencesInteractorFactory create(
      Provider<AccountService> preferences, Provider<ExternalActions> ibankService,
      Provider<String> accountId, Provider<SelectedCustomer> accountRepository) {
    return new AccountIbankPreferencesInteractorFactory(preferences, ibankService, accountId, accountRepository);
  }

   /**
    * Lets a caller that already holds the four values build the interactor without providers. The
    * argument order must match the constructor, since two of the four types could only be told
    * apart by position if they ever coincided.
    */
   public static AccountIbankPreferencesInteractorImpl newInstance(AccountService preferences,
      ExternalActions ibankService, String accountId, SelectedCustomer accountRepository) {
    return new AccountIbankPreferencesInteractorImpl(preferences, ibankService, accountId, accountRepository);
  }

  @Override
  public AccountIbankPreferencesInteractorImpl get() {
    return newInstance(preferences.get(), ibankService.get(), accountId.get(), accountRepository.get());
  }
}

/*
 * Builds AccountAliasPreferenceInteractorImpl objects for dependency injection: the factory keeps
 * two providers, and get() pulls one AccountService and one String from them and hands both to
 * newInstance, which calls the constructor in that same order.
 */
package accounts2;

import dagger.internal.Factory;

import account.selection.AccountService;

import com.belleto.mobile.business.overview.account.preferences.alias.AccountAliasPreferenceInteractorImpl;

import javax.inject.Provider;

public final class AccountAliasPreferenceInteractorFactory implements Factory<AccountAliasPreferenceInteractorImpl> {
  public final Provider<AccountService> accountProvider;

  public final Provider<String> aliasProvider;

  public AccountAliasPreferenceInteractorFactory(Provider<AccountService> accountProvider,
      Provider<String> aliasProvider) {
    this.accountProvider = accountProvider;
    this.aliasProvider = aliasProvider;
  }

  @Override
  public AccountAliasPreferenceInteractorImpl get() {
    // Both providers are asked again on every call and a new interactor is returned each time, so
    // nothing is cached here; whether instances are reused depends only on what the providers
    // return.
    return newInstance(accountProvider.get(), aliasProvider.get());
  }

  public static AccountAliasPreferenceInteractorFactory create(
      Provider<AccountService> accountProvider, Provider<String> aliasProvider) {
    return new AccountAliasPreferenceInteractorFactory(accountProvider, aliasProvider);
  }

  public static AccountAliasPreferenceInteractorImpl newInstance(AccountService account,
      String alias) {
    return new AccountAliasPreferenceInteractorImpl(account, alias);
  }
}

/*
 * Builds a RenvaZaPreferenceInteractorImpl from an AccountService, an account id string and a
 * SelectedCustomer. The three providers are stored at construction. Each get() resolves them in
 * field order and hands the values to newInstance, which calls the constructor, so every get()
 * yields a new interactor.
 */
package app.mellenix.di;

import dagger.internal.Factory;

import account.selection.AccountService;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.overview.account.preferences.mellenix.RenvaZaPreferenceInteractorImpl;

import javax.inject.Provider;

public final class RenvaZaPreferenceInteractorFactory implements Factory<RenvaZaPreferenceInteractorImpl> {
  /**
   * Supplies the AccountService that becomes the first constructor argument.
   */
  public final Provider<AccountService> preferencesProvider;

  /**
   * Resolved once per get(), and the String passes through unchanged as the account id argument.
   */
  public final Provider<String> accountIdProvider;

  public final Provider<SelectedCustomer> repositoryProvider;

  public RenvaZaPreferenceInteractorFactory(
      Provider<AccountService> preferencesProvider, Provider<String> accountIdProvider,
      Provider<SelectedCustomer> repositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.accountIdProvider = accountIdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static RenvaZaPreferenceInteractorFactory create(
      Provider<AccountService> preferencesProvider, Provider<String> accountIdProvider,
      Provider<SelectedCustomer> repositoryProvider) {
    return new RenvaZaPreferenceInteractorFactory(preferencesProvider, accountIdProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold plain values build the interactor without providers; its
   * argument order must match the RenvaZaPreferenceInteractorImpl constructor.
   */
  public static RenvaZaPreferenceInteractorImpl newInstance(
      AccountService preferences, String accountId, SelectedCustomer repository) {
    return new RenvaZaPreferenceInteractorImpl(preferences, accountId, repository);
  }

  @Override
  public RenvaZaPreferenceInteractorImpl get() {
    return newInstance(preferencesProvider.get(), accountIdProvider.get(), repositoryProvider.get());
  }
}

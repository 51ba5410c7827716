/*
 * Dagger factory that builds a ScopedAccountRepository from a ScopedAccountApi and an
 * AccountService. create only stores the two providers; get takes one value from each and passes
 * them to newInstance, which calls the constructor directly.
 */
package accounts4;

import account.selection.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentDetailsFactory implements Factory<ScopedAccountRepository> {

  public final Provider<ScopedAccountApi> sessionProvider;

  public final Provider<AccountService> accountProvider;

  public PaymentDetailsFactory(Provider<ScopedAccountApi> sessionProvider,
      Provider<AccountService> accountProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
  }

  public static PaymentDetailsFactory create(Provider<ScopedAccountApi> sessionProvider,
      Provider<AccountService> accountProvider) {
    return new PaymentDetailsFactory(sessionProvider, accountProvider);
  }

  public static ScopedAccountRepository newInstance(ScopedAccountApi session,
      AccountService account) {
    return new ScopedAccountRepository(session, account);
  }

  @Override
  public ScopedAccountRepository get() {
    // Each call asks both providers again and builds a new repository; whether the two inputs are
    // shared depends on the providers that were passed in.
    return newInstance(sessionProvider.get(), accountProvider.get());
  }
}

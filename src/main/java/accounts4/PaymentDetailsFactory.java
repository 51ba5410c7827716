package accounts4;

import account.selection.AccountService;

import a40.d_2;

import f50.a_2;

/**
 * Produces ScopedAccountRepository, despite the class name, from a ScopedAccountApi and an
 * AccountService.
 */
public final class PaymentDetailsFactory implements d_2<ScopedAccountRepository> {

  public final a_2<ScopedAccountApi> sessionProvider;

  public final a_2<AccountService> accountProvider;

  public PaymentDetailsFactory(a_2<ScopedAccountApi> sessionProvider,
      a_2<AccountService> accountProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
  }

  public static PaymentDetailsFactory create(a_2<ScopedAccountApi> sessionProvider,
      a_2<AccountService> accountProvider) {
    return new PaymentDetailsFactory(sessionProvider, accountProvider);
  }

  public static ScopedAccountRepository newInstance(ScopedAccountApi session,
      AccountService account) {
    return new ScopedAccountRepository(session, account);
  }

  /**
   * Calls get() on both providers on every call, session first, then account.
   */
  @Override
  public ScopedAccountRepository get() {
    return newInstance(sessionProvider.get(), accountProvider.get());
  }
}

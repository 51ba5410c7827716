package app.alias;

import a40.d_2;

import account.selection.AccountService;

import payments2.ServicesPaymentRepository;

import com.belleto.mobile.business.services.alias.AliasInteractorImpl;

import f50.a_2;

/**
 * Each get() creates a new AliasInteractorImpl from the account service, payment repository and
 * alias listener providers.
 */
public final class AliasInteractorFactory implements d_2<AliasInteractorImpl> {
  public final a_2<AccountService> sourceProvider;

  public final a_2<ServicesPaymentRepository> aliasRepositoryProvider;

  public final a_2<AliasListener> accountProvider;

  public AliasInteractorFactory(a_2<AccountService> source,
      a_2<ServicesPaymentRepository> aliasRepository, a_2<AliasListener> account) {
    this.sourceProvider = source;
    this.aliasRepositoryProvider = aliasRepository;
    this.accountProvider = account;
  }

  public static AliasInteractorFactory create(a_2<AccountService> source,
      a_2<ServicesPaymentRepository> aliasRepository, a_2<AliasListener> account) {
    return new AliasInteractorFactory(source, aliasRepository, account);
  }

  /**
   * This static method builds the interactor directly when the three dependencies already exist,
   * with no provider lookup.
   */
  public static AliasInteractorImpl newInstance(AccountService source,
      ServicesPaymentRepository aliasRepository, AliasListener account) {
    return new AliasInteractorImpl(source, aliasRepository, account);
  }

  @Override
  public AliasInteractorImpl get() {
    return
        newInstance(sourceProvider.get(), aliasRepositoryProvider.get(), accountProvider.get());
  }
}

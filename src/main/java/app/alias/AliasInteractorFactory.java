/*
 * Builds AliasInteractorImpl objects for Dagger from three providers. get() pulls an
 * AccountService, a ServicesPaymentRepository and an AliasListener, in that order, and hands them
 * to newInstance, which calls the constructor, so every get() yields a new interactor.
 */
package app.alias;

import dagger.internal.Factory;

import account.selection.AccountService;

import payments2.ServicesPaymentRepository;

import com.belleto.mobile.business.services.alias.AliasInteractorImpl;

import javax.inject.Provider;

public final class AliasInteractorFactory implements Factory<AliasInteractorImpl> {
  /**
   * Each provider is stored once by the constructor and read only in get(). None is checked for
   * null here, so a null provider fails with NullPointerException at the first get().
   */
  public final Provider<AccountService> sourceProvider;

  public final Provider<ServicesPaymentRepository> aliasRepositoryProvider;

  public final Provider<AliasListener> accountProvider;

  public AliasInteractorFactory(Provider<AccountService> source,
      Provider<ServicesPaymentRepository> aliasRepository, Provider<AliasListener> account) {
    this.sourceProvider = source;
    this.aliasRepositoryProvider = aliasRepository;
    this.accountProvider = account;
  }

  public static AliasInteractorFactory create(Provider<AccountService> source,
      Provider<ServicesPaymentRepository> aliasRepository, Provider<AliasListener> account) {
    return new AliasInteractorFactory(source, aliasRepository, account);
  }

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

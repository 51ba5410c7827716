/*
 * Dagger factory that builds a TalvaNixInteractorImpl from an AccountService, a
 * ServicesPaymentRepository, a SelectedCustomer and an AliasLinkingListener. create() and the
 * constructor only store the four providers, and get() reads them and passes their values through
 * the static newInstance to the interactor's constructor.
 */
package app.alias.factory;

import dagger.internal.Factory;

import com.belleto.mobile.business.services.alias.linking.TalvaNixInteractorImpl;

import app.factories.core3.SelectedCustomer;

import account.selection.AccountService;

import payments2.ServicesPaymentRepository;

/**
 * Builds a new TalvaNixInteractorImpl on every get() and caches nothing, so any sharing of the
 * interactor has to come from whatever wraps this factory.
 */
public final class TalvaNixInteractorFactory implements Factory<TalvaNixInteractorImpl> {
  /**
   * Field names do not follow their types. repositoryProvider holds the AccountService, and get()
   * reads it and the three fields below in this order to fill the constructor's four positions.
   */
  public final javax.inject.Provider<AccountService> repositoryProvider;

  public final javax.inject.Provider<ServicesPaymentRepository> resolverProvider;

  public final javax.inject.Provider<SelectedCustomer> accountProvider;

  public final javax.inject.Provider<AliasLinkingListener> validatorProvider;

  public TalvaNixInteractorFactory(
      javax.inject.Provider<AccountService> repositoryProvider,
      javax.inject.Provider<ServicesPaymentRepository> resolverProvider,
      javax.inject.Provider<SelectedCustomer> accountProvider,
      javax.inject.Provider<AliasLinkingListener> validatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resolverProvider = resolverProvider;
    this.accountProvider = accountProvider;
    this.validatorProvider = validatorProvider;
  }

  public static TalvaNixInteractorFactory create(
      javax.inject.Provider<AccountService> repositoryProvider,
      javax.inject.Provider<ServicesPaymentRepository> resolverProvider,
      javax.inject.Provider<SelectedCustomer> accountProvider,
      javax.inject.Provider<AliasLinkingListener> validatorProvider) {
    return new TalvaNixInteractorFactory(repositoryProvider, resolverProvider, accountProvider, validatorProvider);
  }

  /**
   * This builds the interactor without providers. Its arguments go straight to the
   * TalvaNixInteractorImpl constructor in the same order, so a caller that already holds the four
   * instances can build one without a factory.
   */
  public static TalvaNixInteractorImpl newInstance(AccountService repository,
      ServicesPaymentRepository resolver, SelectedCustomer account,
      AliasLinkingListener validator) {
    return new TalvaNixInteractorImpl(repository, resolver, account, validator);
  }

  @Override
  public TalvaNixInteractorImpl get() {
    // Each provider is asked once per call, from left to right. If any get() throws, no interactor
    // is built.
    return newInstance(repositoryProvider.get(), resolverProvider.get(), accountProvider.get(), validatorProvider.get());
  }
}

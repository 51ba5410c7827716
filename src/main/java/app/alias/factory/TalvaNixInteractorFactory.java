package app.alias.factory;

import a40.d_2;

import com.belleto.mobile.business.services.alias.linking.TalvaNixInteractorImpl;

import app.factories.core3.SelectedCustomer;

import account.selection.AccountService;

import payments2.ServicesPaymentRepository;

/**
 * Builds a new TalvaNixInteractorImpl on every get() and caches nothing, so any sharing of the
 * interactor has to come from whatever wraps this factory.
 */
public final class TalvaNixInteractorFactory implements d_2<TalvaNixInteractorImpl> {
  public final f50.a_2<AccountService> repositoryProvider;

  public final f50.a_2<ServicesPaymentRepository> resolverProvider;

  public final f50.a_2<SelectedCustomer> accountProvider;

  public final f50.a_2<TalvaNixListener> validatorProvider;

  public TalvaNixInteractorFactory(
      f50.a_2<AccountService> repositoryProvider,
      f50.a_2<ServicesPaymentRepository> resolverProvider,
      f50.a_2<SelectedCustomer> accountProvider,
      f50.a_2<TalvaNixListener> validatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resolverProvider = resolverProvider;
    this.accountProvider = accountProvider;
    this.validatorProvider = validatorProvider;
  }

  public static TalvaNixInteractorFactory create(
      f50.a_2<AccountService> repositoryProvider,
      f50.a_2<ServicesPaymentRepository> resolverProvider,
      f50.a_2<SelectedCustomer> accountProvider,
      f50.a_2<TalvaNixListener> validatorProvider) {
    return new TalvaNixInteractorFactory(repositoryProvider, resolverProvider, accountProvider, validatorProvider);
  }

  /**
   * Arguments go to the constructor in this order. The field names do not match their types
   * (repositoryProvider supplies AccountService), so rewire by type, not by name.
   */
  public static TalvaNixInteractorImpl newInstance(AccountService repository,
      ServicesPaymentRepository resolver, SelectedCustomer account,
      TalvaNixListener validator) {
    return new TalvaNixInteractorImpl(repository, resolver, account, validator);
  }

  @Override
  public TalvaNixInteractorImpl get() {
    return newInstance(repositoryProvider.get(), resolverProvider.get(), accountProvider.get(), validatorProvider.get());
  }
}

/*
 * Builds SavingWithdrawInteractorImpl for Dagger from four providers: an AccountService,
 * ExternalActions, a String and an ExchangeListenerRegistry. The constructor and create keep the
 * providers unresolved. get resolves all four and passes them by position through newInstance to
 * the interactor constructor.
 */
package app.exchange;

import dagger.internal.Factory;

import account.selection.AccountService;

import app.external.ExternalActions;

import com.belleto.mobile.business.overview.saving.withdraw.SavingWithdrawInteractorImpl;

import javax.inject.Provider;

public final class SavingWithdrawInteractorFactory implements Factory<SavingWithdrawInteractorImpl> {
  public final Provider<AccountService> sessionProvider;

  public final Provider<ExternalActions> currencyProvider;

  /**
   * Typed only as String, so nothing but its position in the constructor, create, newInstance and
   * get ties it to the id parameter of the interactor.
   */
  public final Provider<String> idProvider;

  public final Provider<ExchangeListenerRegistry> resourceProvider;

  public SavingWithdrawInteractorFactory(Provider<AccountService> sessionProvider,
      Provider<ExternalActions> currencyProvider, Provider<String> idProvider,
      Provider<ExchangeListenerRegistry> resourceProvider) {
    this.sessionProvider = sessionProvider;
    this.currencyProvider = currencyProvider;
    this.idProvider = idProvider;
    this.resourceProvider = resourceProvider;
  }

  public static SavingWithdrawInteractorFactory create(Provider<AccountService> sessionProvider,
      Provider<ExternalActions> currencyProvider, Provider<String> idProvider,
      Provider<ExchangeListenerRegistry> resourceProvider) {
    return new SavingWithdrawInteractorFactory(sessionProvider, currencyProvider, idProvider, resourceProvider);
  }

  public static SavingWithdrawInteractorImpl newInstance(AccountService session,
      ExternalActions currency, String id, ExchangeListenerRegistry resource) {
    return new SavingWithdrawInteractorImpl(session, currency, id, resource);
  }

  /**
   * Creates a new interactor on every call. Java evaluates the arguments left to right, so
   * providers are resolved in the order session, currency, id, resource.
   */
  @Override
  public SavingWithdrawInteractorImpl get() {
    return newInstance(sessionProvider.get(), currencyProvider.get(), idProvider.get(), resourceProvider.get());
  }
}

/*
 * Creates a ServicesPresenter from a payments callback, a Country and a SelectedCustomer, each
 * drawn from its own provider at the time get() runs. Nothing is cached, so two get() calls
 * produce two presenters.
 */
package app.factories.gamma;

import dagger.internal.Factory;
import app.factories.core3.SelectedCustomer;
import app.locale.Country;
import javax.inject.Provider;
import payments.PaymentsCallback;

public final class ProcessorFactory implements Factory<ServicesPresenter> {
  public final Provider<PaymentsCallback> paymentsCallbackProvider;

  public final Provider<Country> countryProvider;

  public final Provider<SelectedCustomer> selectedCustomerProvider;

  public ProcessorFactory(Provider<PaymentsCallback> paymentsCallbackProvider, Provider<Country> countryProvider,
      Provider<SelectedCustomer> selectedCustomerProvider) {
    this.paymentsCallbackProvider = paymentsCallbackProvider;
    this.countryProvider = countryProvider;
    this.selectedCustomerProvider = selectedCustomerProvider;
  }

  public static ProcessorFactory create(Provider<PaymentsCallback> paymentsCallbackProvider,
      Provider<Country> countryProvider, Provider<SelectedCustomer> selectedCustomerProvider) {
    return new ProcessorFactory(paymentsCallbackProvider, countryProvider, selectedCustomerProvider);
  }

  /**
   * The parameter names config, countryAccessor and logoutService differ from the types they
   * carry; the order follows the ServicesPresenter constructor: callback, country, customer.
   */
  public static ServicesPresenter newInstance(PaymentsCallback config,
      Country countryAccessor, SelectedCustomer logoutService) {
    return new ServicesPresenter(config, countryAccessor, logoutService);
  }

  @Override
  public ServicesPresenter get() {
    // Providers are read in argument order, callback first.
    return newInstance(paymentsCallbackProvider.get(), countryProvider.get(), selectedCustomerProvider.get());
  }
}

/*
 * Dagger factory for CustomerInteractorImpl with one dependency. get resolves the CustomerListView
 * provider and newInstance passes it to the constructor, so every get returns a new interactor.
 */
package app.factories.core3;

import dagger.internal.Factory;

import com.belleto.mobile.business.customer.CustomerInteractorImpl;

import javax.inject.Provider;

public final class CustomerInteractorFactory implements Factory<CustomerInteractorImpl> {
  public final Provider<CustomerListView> provider;

  public CustomerInteractorFactory(Provider<CustomerListView> provider) {
    this.provider = provider;
  }

  public static CustomerInteractorFactory create(Provider<CustomerListView> provider) {
    return new CustomerInteractorFactory(provider);
  }

  public static CustomerInteractorImpl newInstance(CustomerListView appPreferences) {
    return new CustomerInteractorImpl(appPreferences);
  }

  /**
   * No caching: two get calls give two distinct objects.
   */
  @Override
  public CustomerInteractorImpl get() {
    return newInstance(provider.get());
  }
}

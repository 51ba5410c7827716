/*
 * Dagger factory that builds CustomerRepository from a CustomerApi, a CustomerProfileRepository, a
 * SyncingAccountRepository and a FeatureRepository. The constructor and create only store the four
 * providers. get resolves them in that order and hands them to newInstance, which calls the
 * CustomerRepository constructor, so every get returns a new repository rather than a shared one.
 */
package customer;

import dagger.internal.Factory;

import app.account3.SyncingAccountRepository;

import app.factories.core3.CustomerProfileRepository;

import app.feature3.FeatureRepository;

import javax.inject.Provider;

public final class CustomerSettingsInteractorFactory implements Factory<CustomerRepository> {
  public final Provider<CustomerApi> ruleProvider;

  public final Provider<CustomerProfileRepository> customerProvider;

  public final Provider<SyncingAccountRepository> serviceProvider;

  public final Provider<FeatureRepository> resourceProvider;

  public CustomerSettingsInteractorFactory(Provider<CustomerApi> ruleProvider,
      Provider<CustomerProfileRepository> customerProvider,
      Provider<SyncingAccountRepository> serviceProvider,
      Provider<FeatureRepository> resourceProvider) {
    this.ruleProvider = ruleProvider;
    this.customerProvider = customerProvider;
    this.serviceProvider = serviceProvider;
    this.resourceProvider = resourceProvider;
  }

  public static CustomerSettingsInteractorFactory create(Provider<CustomerApi> ruleProvider,
      Provider<CustomerProfileRepository> customerProvider,
      Provider<SyncingAccountRepository> serviceProvider,
      Provider<FeatureRepository> resourceProvider) {
    return new CustomerSettingsInteractorFactory(ruleProvider, customerProvider, serviceProvider, resourceProvider);
  }

  /**
   * Builds the repository from values already resolved, bypassing the providers. Argument order
   * must follow the CustomerRepository constructor: api, profile repository, syncing account
   * repository, feature repository.
   */
  public static CustomerRepository newInstance(CustomerApi rule,
      CustomerProfileRepository customer, SyncingAccountRepository service,
      FeatureRepository resource) {
    return new CustomerRepository(rule, customer, service, resource);
  }

  @Override
  public CustomerRepository get() {
    return newInstance(ruleProvider.get(), customerProvider.get(), serviceProvider.get(), resourceProvider.get());
  }
}

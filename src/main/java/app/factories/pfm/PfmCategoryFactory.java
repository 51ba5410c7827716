/*
 * Supplies PfmEligibilityUseCase instances: each get call resolves a CustomerListView, a
 * FeatureRepository and a SelectedCustomer, in that order, and newInstance builds the use case
 * from them.
 */
package app.factories.pfm;

import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;

import app.feature3.FeatureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PfmCategoryFactory implements Factory<PfmEligibilityUseCase> {
  /**
   * Providers are stored as given and not resolved until get is called, so the factory can be
   * created before its dependencies are ready.
   */
  public final Provider<CustomerListView> serviceProvider;

  public final Provider<FeatureRepository> ruleProvider;

  public final Provider<SelectedCustomer> repositoryProvider;

  public PfmCategoryFactory(Provider<CustomerListView> serviceProvider,
      Provider<FeatureRepository> ruleProvider, Provider<SelectedCustomer> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.ruleProvider = ruleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static PfmCategoryFactory create(Provider<CustomerListView> serviceProvider,
      Provider<FeatureRepository> ruleProvider, Provider<SelectedCustomer> repositoryProvider) {
    return new PfmCategoryFactory(serviceProvider, ruleProvider, repositoryProvider);
  }

  /**
   * The order CustomerListView, FeatureRepository, SelectedCustomer must match the use case
   * constructor; the Provider-style parameter names hold plain instances.
   */
  public static PfmEligibilityUseCase newInstance(CustomerListView serviceProvider,
      FeatureRepository ruleProvider, SelectedCustomer repositoryProvider) {
    return new PfmEligibilityUseCase(serviceProvider, ruleProvider, repositoryProvider);
  }

  @Override
  public PfmEligibilityUseCase get() {
    return newInstance(serviceProvider.get(), ruleProvider.get(), repositoryProvider.get());
  }
}

/*
 * Supplies PfmOnboardedUseCase instances from a CustomerListView and a SelectedCustomer, both
 * resolved from their providers on each get call and passed in that order.
 */
package app.factories.pfm;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;

public final class PfmInteractorFactory implements Factory<PfmOnboardedUseCase> {
  public final Provider<CustomerListView> serviceProvider;

  public final Provider<SelectedCustomer> repositoryProvider;

  /**
   * Takes the same dependencies as PfmCategoryFactory minus the FeatureRepository; the fields are
   * only stored here.
   */
  public PfmInteractorFactory(Provider<CustomerListView> serviceProvider,
      Provider<SelectedCustomer> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static PfmInteractorFactory create(Provider<CustomerListView> serviceProvider,
      Provider<SelectedCustomer> repositoryProvider) {
    return new PfmInteractorFactory(serviceProvider, repositoryProvider);
  }

  public static PfmOnboardedUseCase newInstance(CustomerListView serviceProvider,
      SelectedCustomer repositoryProvider) {
    return new PfmOnboardedUseCase(serviceProvider, repositoryProvider);
  }

  @Override
  public PfmOnboardedUseCase get() {
    // Each call builds a new use case.
    return newInstance(serviceProvider.get(), repositoryProvider.get());
  }
}

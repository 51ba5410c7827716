/*
 * Builds BriraRoInteractorImpl from a ColorResources value and a SelectedCustomer, each read from
 * its Provider when get() runs, producing a new interactor per call.
 */
package briraro;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.services.plugins.agreements.BriraRoInteractorImpl;

import javax.inject.Provider;

public final class BriraRoInteractorFactory implements Factory<BriraRoInteractorImpl> {
  public final Provider<ColorResources> provider;

  /**
   * Yields a SelectedCustomer, which fills the second constructor slot.
   */
  public final Provider<SelectedCustomer> agreementsRepositoryProvider;

  public BriraRoInteractorFactory(Provider<ColorResources> provider,
      Provider<SelectedCustomer> agreementsRepositoryProvider) {
    this.provider = provider;
    this.agreementsRepositoryProvider = agreementsRepositoryProvider;
  }

  public static BriraRoInteractorFactory create(
      Provider<ColorResources> provider,
      Provider<SelectedCustomer> agreementsRepositoryProvider) {
    return new BriraRoInteractorFactory(provider, agreementsRepositoryProvider);
  }

  /**
   * The ColorResources value goes first and the SelectedCustomer second, matching the constructor;
   * get() uses the same order.
   */
  public static BriraRoInteractorImpl newInstance(ColorResources service,
      SelectedCustomer agreementsRepository) {
    return new BriraRoInteractorImpl(service, agreementsRepository);
  }

  @Override
  public BriraRoInteractorImpl get() {
    return newInstance(provider.get(), agreementsRepositoryProvider.get());
  }
}

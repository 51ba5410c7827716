/*
 * Builds VelnoToInteractorImpl from a PredefinedPaymentRepository and a SelectedCustomer, each
 * taken from its own Provider when get() runs, so every call yields a new interactor.
 */
package velnoto;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.transfer.plugins.predefined.VelnoToInteractorImpl;

import javax.inject.Provider;

import meltevel.PredefinedPaymentRepository;

public final class VelnoToInteractorFactory implements Factory<VelnoToInteractorImpl> {
  public final Provider<PredefinedPaymentRepository> transferRepositoryProvider;

  /**
   * Yields the SelectedCustomer passed as the second constructor argument.
   */
  public final Provider<SelectedCustomer> predefinedProvider;

  public VelnoToInteractorFactory(
      Provider<PredefinedPaymentRepository> transferRepositoryProvider,
      Provider<SelectedCustomer> predefinedProvider) {
    this.transferRepositoryProvider = transferRepositoryProvider;
    this.predefinedProvider = predefinedProvider;
  }

  /**
   * Only stores the two Providers; neither is queried until get() is called.
   */
  public static VelnoToInteractorFactory create(
      Provider<PredefinedPaymentRepository> transferRepositoryProvider,
      Provider<SelectedCustomer> predefinedProvider) {
    return new VelnoToInteractorFactory(transferRepositoryProvider, predefinedProvider);
  }

  /**
   * Takes the payment repository first and the SelectedCustomer second, the order
   * VelnoToInteractorImpl is called with here.
   */
  public static VelnoToInteractorImpl newInstance(
      PredefinedPaymentRepository transferRepository, SelectedCustomer predefined) {
    return new VelnoToInteractorImpl(transferRepository, predefined);
  }

  @Override
  public VelnoToInteractorImpl get() {
    // Java evaluates the arguments left to right, so the repository is resolved before the
    // customer.
    return newInstance(transferRepositoryProvider.get(), predefinedProvider.get());
  }
}

/*
 * Builds a TransferSuggestedInteractorImpl from a SuggestedPaymentRepository and a
 * SelectedCustomer, each read from its own Provider. The static newInstance holds the constructor
 * call, and get() passes the two provider values to it, yielding a new interactor per call.
 */
package app.payment.transfer;

import dagger.internal.Factory;

import com.belleto.mobile.business.transfer.plugins.suggested.TransferSuggestedInteractorImpl;

import app.factories.core3.SelectedCustomer;

import javax.inject.Provider;

import app.meldavik.SuggestedPaymentRepository;

public final class TransferSuggestedInteractorFactory implements Factory<TransferSuggestedInteractorImpl> {
  /**
   * Despite its name, this yields the SuggestedPaymentRepository, the first constructor argument.
   * dependencyProvider yields the SelectedCustomer.
   */
  public final Provider<SuggestedPaymentRepository> interactorProvider;

  public final Provider<SelectedCustomer> dependencyProvider;

  public TransferSuggestedInteractorFactory(Provider<SuggestedPaymentRepository> interactorProvider,
      Provider<SelectedCustomer> dependencyProvider) {
    this.interactorProvider = interactorProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static TransferSuggestedInteractorFactory create(
      Provider<SuggestedPaymentRepository> interactorProvider,
      Provider<SelectedCustomer> dependencyProvider) {
    return new TransferSuggestedInteractorFactory(interactorProvider, dependencyProvider);
  }

  public static TransferSuggestedInteractorImpl newInstance(SuggestedPaymentRepository interactor,
      SelectedCustomer dependency) {
    return new TransferSuggestedInteractorImpl(interactor, dependency);
  }

  @Override
  public TransferSuggestedInteractorImpl get() {
    // The repository is read before the customer, matching constructor order. A provider that
    // returns a new SelectedCustomer each time gives each interactor its own customer value.
    return newInstance(interactorProvider.get(), dependencyProvider.get());
  }
}

/*
 * Builds TransferRemoteSearchInteractorImpl from a TransferSearchRepository and a SelectedCustomer
 * provider. A new interactor is created on every get(). create() only wraps the two providers, and
 * newInstance passes both values straight to the constructor.
 */
package app.storage;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.transfer.search.remote.TransferRemoteSearchInteractorImpl;

import javax.inject.Provider;

import transfer.search.TransferSearchRepository;

public final class TransferRemoteSearchInteractorFactory implements Factory<TransferRemoteSearchInteractorImpl> {
  public final Provider<TransferSearchRepository> transferSearchRepositoryProvider;

  /**
   * This provider yields a SelectedCustomer, which becomes the constructor's second argument,
   * named transferService there.
   */
  public final Provider<SelectedCustomer> transferServiceProvider;

  public TransferRemoteSearchInteractorFactory(
      Provider<TransferSearchRepository> transferSearchRepositoryProvider,
      Provider<SelectedCustomer> transferServiceProvider) {
    this.transferSearchRepositoryProvider = transferSearchRepositoryProvider;
    this.transferServiceProvider = transferServiceProvider;
  }

  @Override
  public TransferRemoteSearchInteractorImpl get() {
    // Both providers are queried on every call, so the factory itself holds no interactor.
    return newInstance(transferSearchRepositoryProvider.get(), transferServiceProvider.get());
  }

  public static TransferRemoteSearchInteractorFactory create(
      Provider<TransferSearchRepository> transferSearchRepositoryProvider,
      Provider<SelectedCustomer> transferServiceProvider) {
    return new TransferRemoteSearchInteractorFactory(transferSearchRepositoryProvider, transferServiceProvider);
  }

  /**
   * Proxies {@link TransferRemoteSearchInteractorImpl#TransferRemoteSearchInteractorImpl}.
   */
  public static TransferRemoteSearchInteractorImpl newInstance(
      TransferSearchRepository transferSearchRepository, SelectedCustomer transferService) {
    return new TransferRemoteSearchInteractorImpl(transferSearchRepository, transferService);
  }
}

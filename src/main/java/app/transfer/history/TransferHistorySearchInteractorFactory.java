/*
 * Dagger factory that builds a TransferHistorySearchInteractorImpl from a single AccountRepository
 * fetched from its provider.
 */
package app.transfer.history;

import dagger.internal.Factory;

import com.belleto.mobile.business.transfer.search.history.TransferHistorySearchInteractorImpl;

import javax.inject.Provider;

public final class TransferHistorySearchInteractorFactory implements Factory<TransferHistorySearchInteractorImpl> {
  public final Provider<AccountRepository> interactorProvider;

  public TransferHistorySearchInteractorFactory(
      Provider<AccountRepository> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TransferHistorySearchInteractorImpl get() {
    // Each get() fetches the repository again and constructs a new interactor.
    return newInstance(interactorProvider.get());
  }

  public static TransferHistorySearchInteractorFactory create(
      Provider<AccountRepository> interactorProvider) {
    return new TransferHistorySearchInteractorFactory(interactorProvider);
  }

  /**
   * Direct construction path for callers that already hold an AccountRepository; no null check is
   * made.
   */
  public static TransferHistorySearchInteractorImpl newInstance(AccountRepository interactor) {
    return new TransferHistorySearchInteractorImpl(interactor);
  }
}

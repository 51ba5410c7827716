/*
 * Builds the transaction details interactor from a transaction value, an OverviewListener, an
 * account service, a feature repository and a transaction repository. create stores the five
 * providers. Each get call reads them in field order and passes the values to newInstance, which
 * calls the constructor by position. No instance is cached, so every get call yields a new
 * interactor.
 */
package app.factory.transactiondetails;

import dagger.internal.Factory;

import account.selection.AccountService;

import app.feature3.FeatureRepository;

import app.payments.di.TransactionRepository;

import com.belleto.mobile.business.overview.Transaction;
import com.belleto.mobile.business.overview.statement.details.TransactionDetailsInteractorImpl;

import javax.inject.Provider;

import functional.util.Either;

public final class TransactionDetailsInteractorFactory implements Factory<TransactionDetailsInteractorImpl> {
  /**
   * The Either held here carries either a String or a Transaction, and it is handed to the
   * interactor unchanged as its first argument.
   */
  public final Provider<Either<String, Transaction>> transactionsProvider;

  public final Provider<OverviewListener> firstProvider;

  public final Provider<AccountService> secondProvider;

  public final Provider<FeatureRepository> thirdProvider;

  public final Provider<TransactionRepository> fourthProvider;

  public TransactionDetailsInteractorFactory(Provider<Either<String, Transaction>> transactionsProvider,
      Provider<OverviewListener> firstProvider, Provider<AccountService> secondProvider,
      Provider<FeatureRepository> thirdProvider, Provider<TransactionRepository> fourthProvider) {
    this.transactionsProvider = transactionsProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static TransactionDetailsInteractorFactory create(
      Provider<Either<String, Transaction>> transactionsProvider, Provider<OverviewListener> firstProvider,
      Provider<AccountService> secondProvider, Provider<FeatureRepository> thirdProvider,
      Provider<TransactionRepository> fourthProvider) {
    return new TransactionDetailsInteractorFactory(transactionsProvider, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * The parameter names do not follow their types: customerFeatureToggle is the OverviewListener,
   * featureToggle the AccountService, transactionHideStore the FeatureRepository and
   * paymentOverviewServiceManager the TransactionRepository. The order of the values is what
   * reaches the constructor, so any reordering must match the fields and get.
   */
  public static TransactionDetailsInteractorImpl newInstance(Either<String, Transaction> transactions,
      OverviewListener customerFeatureToggle, AccountService featureToggle, FeatureRepository transactionHideStore,
      TransactionRepository paymentOverviewServiceManager) {
    return new TransactionDetailsInteractorImpl(transactions, customerFeatureToggle, featureToggle, transactionHideStore, paymentOverviewServiceManager);
  }

  @Override
  public TransactionDetailsInteractorImpl get() {
    // The transaction provider is read first, then the providers named first to fourth. This
    // follows the newInstance parameter order exactly.
    return newInstance(transactionsProvider.get(), firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}

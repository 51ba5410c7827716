package app.factory.transactiondetails;

import a40.d_2;

import account.selection.AccountService;

import app.feature3.FeatureRepository;

import app.payments.di.TransactionRepository;

import com.belleto.mobile.business.overview.Transaction;
import com.belleto.mobile.business.overview.statement.details.TransactionDetailsInteractorImpl;

import f50.a_2;

import functional.util.Either;

/**
 * Supplies TransactionDetailsInteractorImpl from five providers. The first provider yields an
 * Either of String or Transaction.
 */
public final class TransactionDetailsInteractorFactory implements d_2<TransactionDetailsInteractorImpl> {
  public final a_2<Either<String, Transaction>> transactionsProvider;

  public final a_2<OverviewListener> firstProvider;

  public final a_2<AccountService> secondProvider;

  public final a_2<FeatureRepository> thirdProvider;

  public final a_2<TransactionRepository> fourthProvider;

  public TransactionDetailsInteractorFactory(a_2<Either<String, Transaction>> transactionsProvider,
      a_2<OverviewListener> firstProvider, a_2<AccountService> secondProvider,
      a_2<FeatureRepository> thirdProvider, a_2<TransactionRepository> fourthProvider) {
    this.transactionsProvider = transactionsProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static TransactionDetailsInteractorFactory create(
      a_2<Either<String, Transaction>> transactionsProvider, a_2<OverviewListener> firstProvider,
      a_2<AccountService> secondProvider, a_2<FeatureRepository> thirdProvider,
      a_2<TransactionRepository> fourthProvider) {
    return new TransactionDetailsInteractorFactory(transactionsProvider, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Arguments are matched by position, not by name. In order they are the Either, the
   * OverviewListener, the AccountService, the FeatureRepository and the TransactionRepository.
   */
  public static TransactionDetailsInteractorImpl newInstance(Either<String, Transaction> transactions,
      OverviewListener customerFeatureToggle, AccountService featureToggle, FeatureRepository transactionHideStore,
      TransactionRepository paymentOverviewServiceManager) {
    return new TransactionDetailsInteractorImpl(transactions, customerFeatureToggle, featureToggle, transactionHideStore, paymentOverviewServiceManager);
  }

  @Override
  public TransactionDetailsInteractorImpl get() {
    // Builds a new interactor on each call. The Either is passed through without choosing a side.
    return newInstance(transactionsProvider.get(), firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}

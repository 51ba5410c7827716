/*
 * Builds IbankExpenseDetailsInteractorImpl instances for dependency injection. The factory keeps
 * four providers, and each get() resolves all four in constructor order before passing them to the
 * static newInstance. create() wraps the providers in a new factory, while newInstance builds the
 * interactor from values already in hand.
 */
package app.factories.ibank;

import dagger.internal.Factory;

import com.belleto.mobile.business.overview.expenses.details.ibank.IbankExpenseDetailsInteractorImpl;

import javax.inject.Provider;

import app.factories.core3.CustomerListView;

import app.factories.core3.SelectedCustomer;

import app.factory.interactor.StatementRepository;

public final class IbankExpenseDetailsInteractorFactory implements Factory<IbankExpenseDetailsInteractorImpl> {
  /**
   * Supplies the CustomerListView passed as the first constructor argument.
   */
  public final Provider<CustomerListView> ibankRepositoryProvider;

  /**
   * Supplies the StatementRepository passed second.
   */
  public final Provider<StatementRepository> ibankAccountsProvider;

  /**
   * Supplies the SelectedCustomer passed third.
   */
  public final Provider<SelectedCustomer> ibankExpenseProvider;

  /**
   * Supplies the DefaultCardView passed fourth.
   */
  public final Provider<DefaultCardView> ibankStoreProvider;

  public IbankExpenseDetailsInteractorFactory(Provider<CustomerListView> ibankRepositoryProvider,
      Provider<StatementRepository> ibankAccountsProvider,
      Provider<SelectedCustomer> ibankExpenseProvider, Provider<DefaultCardView> ibankStoreProvider) {
    this.ibankRepositoryProvider = ibankRepositoryProvider;
    this.ibankAccountsProvider = ibankAccountsProvider;
    this.ibankExpenseProvider = ibankExpenseProvider;
    this.ibankStoreProvider = ibankStoreProvider;
  }

  @Override
  public IbankExpenseDetailsInteractorImpl get() {
    // Every provider is resolved before the constructor runs, so an exception from any provider
    // stops get() before an interactor exists.
    return newInstance(ibankRepositoryProvider.get(), ibankAccountsProvider.get(), ibankExpenseProvider.get(), ibankStoreProvider.get());
  }

  public static IbankExpenseDetailsInteractorFactory create(
      Provider<CustomerListView> ibankRepositoryProvider,
      Provider<StatementRepository> ibankAccountsProvider,
      Provider<SelectedCustomer> ibankExpenseProvider,
      Provider<DefaultCardView> ibankStoreProvider) {
    return new IbankExpenseDetailsInteractorFactory(ibankRepositoryProvider, ibankAccountsProvider, ibankExpenseProvider, ibankStoreProvider);
  }

  public static IbankExpenseDetailsInteractorImpl newInstance(
      CustomerListView ibankRepository, StatementRepository ibankAccounts,
      SelectedCustomer ibankExpense, DefaultCardView ibankStore) {
    return new IbankExpenseDetailsInteractorImpl(ibankRepository, ibankAccounts, ibankExpense, ibankStore);
  }
}

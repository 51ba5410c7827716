/*
 * Serves as the injection Factory for TorneTiaInteractorImpl. Its inputs are a
 * StatementRepository, a CustomerListView, a FeatureRepository, a ResultMapper yielding an
 * Observable of optional enriched detailed expenses, a SelectedCustomer and a ChangeEvent. Only
 * position ties each provider to a constructor parameter, so the order in the constructor, create,
 * newInstance and get() must stay the same.
 */
package app.tornetia;

import dagger.internal.Factory;

import app.factories.core3.CustomerListView;

import app.factories.core3.SelectedCustomer;

import app.factory.interactor.DetailedExpensesInput;

import app.factory.interactor.EnrichedStatementDetailedExpenses;

import app.factory.interactor.StatementRepository;

import app.feature3.FeatureRepository;

import io.reactivex.Observable;

import com.belleto.mobile.business.overview.plugins.expenses.TorneTiaInteractorImpl;

import app.router.ResultMapper;

import javax.inject.Provider;

import functional.util.Optional;

import app.menu.wrapper.ChangeEvent;

/**
 * Builds TorneTiaInteractorImpl from six providers. No instance is kept, so each get()
 * resolves all six and constructs a new interactor.
 */
public final class TorneTiaInteractorFactory implements Factory<TorneTiaInteractorImpl> {
  public final Provider<StatementRepository> accountProvider;

  public final Provider<CustomerListView> balanceProvider;

  public final Provider<FeatureRepository> categoryProvider;

  /**
   * Supplies a mapper from DetailedExpensesInput to an Observable of Optional values. The factory
   * neither calls the mapper nor subscribes to its result; it only passes the mapper to the
   * interactor.
   */
  public final Provider<ResultMapper<DetailedExpensesInput, Observable<Optional<EnrichedStatementDetailedExpenses>>>> expenseProvider;

  public final Provider<SelectedCustomer> schedulerProvider;

  public final Provider<ChangeEvent> dateProvider;

  public TorneTiaInteractorFactory(Provider<StatementRepository> accountProvider,
      Provider<CustomerListView> balanceProvider,
      Provider<FeatureRepository> categoryProvider,
      Provider<ResultMapper<DetailedExpensesInput, Observable<Optional<EnrichedStatementDetailedExpenses>>>> expenseProvider,
      Provider<SelectedCustomer> schedulerProvider, Provider<ChangeEvent> dateProvider) {
    this.accountProvider = accountProvider;
    this.balanceProvider = balanceProvider;
    this.categoryProvider = categoryProvider;
    this.expenseProvider = expenseProvider;
    this.schedulerProvider = schedulerProvider;
    this.dateProvider = dateProvider;
  }

  /**
   * Equivalent to calling the constructor. It returns a new factory each time and keeps no static
   * state.
   */
  public static TorneTiaInteractorFactory create(
      Provider<StatementRepository> accountProvider,
      Provider<CustomerListView> balanceProvider,
      Provider<FeatureRepository> categoryProvider,
      Provider<ResultMapper<DetailedExpensesInput, Observable<Optional<EnrichedStatementDetailedExpenses>>>> expenseProvider,
      Provider<SelectedCustomer> schedulerProvider, Provider<ChangeEvent> dateProvider) {
    return new TorneTiaInteractorFactory(accountProvider, balanceProvider, categoryProvider, expenseProvider, schedulerProvider, dateProvider);
  }

  /**
   * Static, so a caller holding all six values can build the interactor without providers. The
   * arguments go to the constructor in exactly the order received.
   */
  public static TorneTiaInteractorImpl newInstance(StatementRepository account,
      CustomerListView balance, FeatureRepository category,
      ResultMapper<DetailedExpensesInput, Observable<Optional<EnrichedStatementDetailedExpenses>>> expense,
      SelectedCustomer scheduler, ChangeEvent date) {
    return new TorneTiaInteractorImpl(account, balance, category, expense, scheduler, date);
  }

  @Override
  public TorneTiaInteractorImpl get() {
    // The six providers are called left to right. If any of them throws, the later ones are never
    // queried and no interactor is constructed.
    return newInstance(accountProvider.get(), balanceProvider.get(), categoryProvider.get(), expenseProvider.get(), schedulerProvider.get(), dateProvider.get());
  }
}

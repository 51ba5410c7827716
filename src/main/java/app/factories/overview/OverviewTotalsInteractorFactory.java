/*
 * Builds OverviewTotalsInteractorImpl instances for dependency injection. Four providers are
 * stored at construction. Each get() resolves them in the order statement, customer list, feature
 * and selected customer, then passes them to newInstance. create() and newInstance are static
 * entry points that need no factory instance.
 */
package app.factories.overview;

import dagger.internal.Factory;

import com.belleto.mobile.business.overview.plugins.totals.OverviewTotalsInteractorImpl;

import javax.inject.Provider;

import app.factories.core3.CustomerListView;

import app.factories.core3.SelectedCustomer;

import app.factory.interactor.StatementRepository;

import app.feature3.FeatureRepository;

public final class OverviewTotalsInteractorFactory implements Factory<OverviewTotalsInteractorImpl> {
  /**
   * Supplies the StatementRepository given as the interactor's first argument.
   */
  public final Provider<StatementRepository> overviewAccountsProvider;

  /**
   * Supplies the CustomerListView given as the second argument.
   */
  public final Provider<CustomerListView> overviewRepositoryProvider;

  /**
   * Supplies the FeatureRepository given as the third argument.
   */
  public final Provider<FeatureRepository> appSettingsProvider;

  /**
   * Supplies the SelectedCustomer given as the fourth argument.
   */
  public final Provider<SelectedCustomer> expenseRepositoryProvider;

  public OverviewTotalsInteractorFactory(Provider<StatementRepository> overviewAccountsProvider,
      Provider<CustomerListView> overviewRepositoryProvider,
      Provider<FeatureRepository> appSettingsProvider,
      Provider<SelectedCustomer> expenseRepositoryProvider) {
    this.overviewAccountsProvider = overviewAccountsProvider;
    this.overviewRepositoryProvider = overviewRepositoryProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.expenseRepositoryProvider = expenseRepositoryProvider;
  }

  @Override
  public OverviewTotalsInteractorImpl get() {
    // All four providers are consulted again on each call. Reordering these arguments would break
    // the match with the constructor's parameter types.
    return newInstance(overviewAccountsProvider.get(), overviewRepositoryProvider.get(), appSettingsProvider.get(), expenseRepositoryProvider.get());
  }

  public static OverviewTotalsInteractorFactory create(
      Provider<StatementRepository> overviewAccountsProvider,
      Provider<CustomerListView> overviewRepositoryProvider,
      Provider<FeatureRepository> appSettingsProvider,
      Provider<SelectedCustomer> expenseRepositoryProvider) {
    return new OverviewTotalsInteractorFactory(overviewAccountsProvider, overviewRepositoryProvider, appSettingsProvider, expenseRepositoryProvider);
  }

  /**
   * Builds the interactor from already resolved values, with the same argument order as get().
   */
  public static OverviewTotalsInteractorImpl newInstance(StatementRepository overviewAccounts,
      CustomerListView overviewRepository, FeatureRepository appSettings,
      SelectedCustomer expenseRepository) {
    return new OverviewTotalsInteractorImpl(overviewAccounts, overviewRepository, appSettings, expenseRepository);
  }
}

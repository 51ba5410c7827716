/*
 * Produces PfmInteractorImpl instances for injection from five providers whose field names do not
 * describe their types. get takes one value from each, in field order, and newInstance passes them
 * unchanged to the interactor constructor. The third dependency is a ResultMapper from
 * DetailedExpensesInput to an o_2 wrapping an Optional EnrichedStatementDetailedExpenses. It is
 * the only parameterized type here, so its full signature must match the binding that supplies it.
 */
package app.session5;

import b40.o_2;

import com.belleto.mobile.business.overview.pfm.PfmInteractorImpl;

import functional.util.Optional;

import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;

import app.factory.interactor.DetailedExpensesInput;
import app.factory.interactor.EnrichedStatementDetailedExpenses;
import app.factory.interactor.StatementRepository;

import app.router.ResultMapper;

public final class PfmInteractorFactory implements dagger.internal.Factory<PfmInteractorImpl> {
  /**
   * Yields a CustomerListView, the first constructor argument.
   */
  public final javax.inject.Provider<CustomerListView> pfmRepositoryProvider;

  /**
   * Yields the StatementRepository, despite the word session in its name.
   */
  public final javax.inject.Provider<StatementRepository> pfmSessionProvider;

  /**
   * Dagger keys this binding by the full parameterized type, so changing any type argument, such
   * as the Optional wrapper, needs a binding with the same exact type.
   */
  public final javax.inject.Provider<ResultMapper<DetailedExpensesInput, o_2<Optional<EnrichedStatementDetailedExpenses>>>> pfmFilterProvider;

  public final javax.inject.Provider<SelectedCustomer> pfmCategoryProvider;

  /**
   * Yields a SessionExpiryListener; the type is not imported, so it resolves from this same
   * package.
   */
  public final javax.inject.Provider<SessionExpiryListener> pfmSettingsProvider;

  public PfmInteractorFactory(javax.inject.Provider<CustomerListView> pfmRepositoryProvider,
      javax.inject.Provider<StatementRepository> pfmSessionProvider,
      javax.inject.Provider<ResultMapper<DetailedExpensesInput, o_2<Optional<EnrichedStatementDetailedExpenses>>>> pfmFilterProvider,
      javax.inject.Provider<SelectedCustomer> pfmCategoryProvider,
      javax.inject.Provider<SessionExpiryListener> pfmSettingsProvider) {
    this.pfmRepositoryProvider = pfmRepositoryProvider;
    this.pfmSessionProvider = pfmSessionProvider;
    this.pfmFilterProvider = pfmFilterProvider;
    this.pfmCategoryProvider = pfmCategoryProvider;
    this.pfmSettingsProvider = pfmSettingsProvider;
  }

  @Override
  public PfmInteractorImpl get() {
    // Builds a new interactor per call, asking each provider once in field order.
    return newInstance(pfmRepositoryProvider.get(), pfmSessionProvider.get(), pfmFilterProvider.get(), pfmCategoryProvider.get(), pfmSettingsProvider.get());
  }

  public static PfmInteractorFactory create(
      javax.inject.Provider<CustomerListView> pfmRepositoryProvider,
      javax.inject.Provider<StatementRepository> pfmSessionProvider,
      javax.inject.Provider<ResultMapper<DetailedExpensesInput, o_2<Optional<EnrichedStatementDetailedExpenses>>>> pfmFilterProvider,
      javax.inject.Provider<SelectedCustomer> pfmCategoryProvider,
      javax.inject.Provider<SessionExpiryListener> pfmSettingsProvider) {
    return new PfmInteractorFactory(pfmRepositoryProvider, pfmSessionProvider, pfmFilterProvider, pfmCategoryProvider, pfmSettingsProvider);
  }

  public static PfmInteractorImpl newInstance(CustomerListView pfmRepository,
      StatementRepository pfmSession,
      ResultMapper<DetailedExpensesInput, o_2<Optional<EnrichedStatementDetailedExpenses>>> pfmFilter,
      SelectedCustomer pfmCategory, SessionExpiryListener pfmSettings) {
    return new PfmInteractorImpl(pfmRepository, pfmSession, pfmFilter, pfmCategory, pfmSettings);
  }
}

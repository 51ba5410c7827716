package overviewtotals;

import app.common.ViewManager;
import app.di.auth2.OverviewTotalsPresenter;
import app.di.auth2.OverviewTotalsViewState;
import app.di.auth2.SessionConfigFactory;
import app.di.auth2.SessionManagerFactory;
import app.di.auth2.TotalsRouter;
import app.di.auth2.TotalsScreenView;
import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;
import app.factories.overview.OverviewTotalsInteractorFactory;
import app.factory.interactor.StatementRepository;
import app.feature3.FeatureRepository;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import com.belleto.mobile.business.overview.plugins.totals.OverviewTotalsInteractorImpl;
import dagger.internal.DoubleCheck;
import app.di.expensedetails.ExpenseDetailsDependencies;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import overview.R;

/**
 * The overview totals' list plug-in ({@link OverviewTotalsComponent}: OverviewTotalsNodeBuilder
 * builds it for the combined overview), written by hand in the form that Dagger generates:
 * OverviewTotalsInteractorImpl over the selected customer's months' totals (this month's expenses
 * and the average of the months before), its presenter with the overview list's store, the card
 * (TotalsScreenView, layout item_overview_totals) and TotalsRouter, which opens the expense
 * details on a details click.
 */
public final class OverviewTotalsComponentImpl implements OverviewTotalsComponent {
  private final Provider<OverviewTotalsInteractorImpl> interactorProvider;

  private final Provider<OverviewTotalsPresenter> presenterProvider;

  private final Provider<TotalsRouter> routerProvider;

  private OverviewTotalsComponentImpl(Parent parent, ListPluginViewStateStore listener) {
    this.interactorProvider = DoubleCheck.provider(OverviewTotalsInteractorFactory.create(
        parent.statementRepository, parent.customerRepository, parent.featureRepository,
        parent.selectedCustomer));
    this.presenterProvider = DoubleCheck.provider(
        SessionConfigFactory.create(interactorProvider::get, () -> listener));
    this.routerProvider = DoubleCheck.provider(SessionManagerFactory.create(
        () -> expensedetails.SessionStateFactory.newInstance(parent.expenseDetails.get()), interactorProvider::get,
        interactorProvider::get, parent.viewManager));
  }

  @Override
  public TotalsRouter getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(OverviewTotalsViewState.class,
        new ViewHolderFactory<>(R.layout.item_overview_totals, true, TotalsScreenView::new));
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * What the overview totals take from the customer's scope: the statement's totals, the
   * customer's PFM status, the features that are enabled, the selected customer, the expense
   * details' builder and the view manager.
   */
  public static final class Parent {
    final Provider<StatementRepository> statementRepository;

    final Provider<CustomerListView> customerRepository;

    final Provider<FeatureRepository> featureRepository;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<ExpenseDetailsDependencies.ParentComponent> expenseDetails;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<StatementRepository> statementRepository,
        Provider<CustomerListView> customerRepository, Provider<FeatureRepository> featureRepository,
        Provider<SelectedCustomer> selectedCustomer,
        Provider<ExpenseDetailsDependencies.ParentComponent> expenseDetails, Provider<ViewManager> viewManager) {
      this.statementRepository = statementRepository;
      this.customerRepository = customerRepository;
      this.featureRepository = featureRepository;
      this.selectedCustomer = selectedCustomer;
      this.expenseDetails = expenseDetails;
      this.viewManager = viewManager;
    }
  }

  /** The builder that OverviewTotalsNodeBuilder builds through, for one overview list. */
  public static final class Builder implements OverviewTotalsComponent.ComponentBuilder {
    private final Parent parent;

    private ListPluginViewStateStore listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public OverviewTotalsComponent.ComponentBuilder listener(ListPluginViewStateStore listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public OverviewTotalsComponent build() {
      if (listener == null) {
        throw new IllegalStateException("ListPluginViewStateStore must be set");
      }
      return new OverviewTotalsComponentImpl(parent, listener);
    }
  }
}

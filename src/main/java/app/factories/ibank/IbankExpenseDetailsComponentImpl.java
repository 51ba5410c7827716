package app.factories.ibank;

import app.architect.Router;
import app.architect.RouterProvider;
import app.common.ViewManager;
import app.factories.bind.ClientFactory;
import app.factories.bind.PfmOnboardingNode;
import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;
import app.factory.interactor.StatementRepository;
import app.flow2.FlowExecutionSource;
import app.api.di.ApiComponent;
import app.pfm.onboarding.PfmOnboardingNodeBuilder;
import app.root.RootInteractor;
import com.belleto.mobile.business.overview.expenses.details.ibank.IbankExpenseDetailsInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import expensedetails.ExpenseDetailsComponent;
import javax.inject.Provider;

/**
 * The internet bank's expense details node's component ({@link ExpenseDetailsComponent.Builder},
 * ExpenseDetailsBuilder), written by hand in the form of Dagger's generated subcomponents:
 * IbankExpenseDetailsInteractorImpl (through IbankExpenseDetailsInteractorFactory) over the
 * selected customer's PFM status, and its router PfmOnboardingNode (through ClientFactory), which
 * opens the internet bank's transactions page through the root's flows for a customer who has
 * taken the PFM onboarding, and the PFM onboarding for one who has not.
 */
public final class IbankExpenseDetailsComponentImpl implements RouterProvider {
  private final Provider<PfmOnboardingNode> routerProvider;

  private IbankExpenseDetailsComponentImpl(Parent parent, DefaultCardView listener) {
    final Provider<IbankExpenseDetailsInteractorImpl> interactorProvider = DoubleCheck.provider(
        IbankExpenseDetailsInteractorFactory.create(parent.customerRepository, parent.statementRepository,
            parent.selectedCustomer, () -> listener));
    this.routerProvider = DoubleCheck.provider(() -> ClientFactory.newInstance(
        parent.flowExecutionSource.get(), new PfmOnboardingNodeBuilder(parent.pfmOnboardingBuilder.get()),
        interactorProvider.get(), interactorProvider.get(), parent.viewManager.get()));
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  /** What the component takes from the overview's expenses plug-in. */
  public static final class Parent {
    final Provider<CustomerListView> customerRepository;

    final Provider<StatementRepository> statementRepository;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ApiComponent.Builder> pfmOnboardingBuilder;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<CustomerListView> customerRepository,
        Provider<StatementRepository> statementRepository, Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<ApiComponent.Builder> pfmOnboardingBuilder, Provider<ViewManager> viewManager) {
      this.customerRepository = customerRepository;
      this.statementRepository = statementRepository;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.pfmOnboardingBuilder = pfmOnboardingBuilder;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements ExpenseDetailsComponent.Builder {
    private final Parent parent;

    private DefaultCardView listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder listener(DefaultCardView listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public RouterProvider build() {
      Preconditions.checkBuilderRequirement(listener, DefaultCardView.class);
      return new IbankExpenseDetailsComponentImpl(parent, listener);
    }
  }
}

/*
 * Wires the expense details node from the parent's providers and the dismissal listener. The
 * Builder collects the listener, and build() checks it and constructs the component. The
 * constructor only sets up providers, so nothing is created until router() is first called. That
 * call builds the interactor, then the presenter map and view details around it, and finally the
 * router that takes them all. The interactor provider is memoized, so the router and the presenter
 * factory share one interactor instance. The view set provider is not memoized and yields a fresh
 * set on each get().
 */
package detailsprocessor;

import app.api.di.ApiComponent;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.expensedetails.ExpenseDetailsDependencies;
import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;
import app.factory.interactor.ChildInteractorFactory;
import app.factory.interactor.StatementRepository;
import app.pfm.onboarding.LoggerProviderFactory;
import app.router.ResultMapper;
import app.widget2.DismissListener;
import app.zenrivia.SplitCategoriesSource;
import b40.o_2;
import com.belleto.mobile.business.overview.expenses.details.ExpenseDetailsInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import expensedetails.AccountRepositoryFactory;
import expensedetails.ExpenseDetailsView;
import expensedetails.PaymentProcessorFactory;
import expensedetails.StatementViewModelFactory;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;

/**
 * The PFM expense details node's component ({@link DetailsProcessorComponent}, which
 * expensedetails.ExpenseDetailsComponent builds), written in the form of Dagger's generated
 * subcomponents: ExpenseDetailsInteractorImpl over the selected customer's statement of the chosen
 * period and its PFM categories (the detailed expenses use case), which hands the dismissal to the
 * listener; its router (ExpenseOnboardingPresenter), which attaches the PFM onboarding when the
 * customer's PFM turns off; the screen's presenter (ExpenseDetailsPresenter); and a new screen
 * (ExpenseDetailsScreen, view_expense_details) each time the node's view is created.
 */
public final class DetailsProcessorComponentImpl implements DetailsProcessorComponent {
  /**
   * Memoized through DoubleCheck: the first router() call builds the router, and every later call
   * returns that same instance, so the parent's providers are resolved only once.
   */
  private final Provider<Router> routerProvider;

  @SuppressWarnings({"unchecked", "rawtypes"})
  private DetailsProcessorComponentImpl(Parent parent, DismissListener listener) {
    // Built on first get() from the parent's providers. statementRepository.get() is called twice:
    // once for the interactor and once for the ResultMapper that ChildInteractorFactory makes with
    // the categories. The listener is the one the Builder checked as non-null.
    final Provider<ExpenseDetailsInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        new ExpenseDetailsInteractorImpl(parent.customerRepository.get(),
            parent.statementRepository.get(),
            (ResultMapper) ChildInteractorFactory.newInstance(parent.statementRepository.get(),
                parent.categories.get()),
            parent.selectedCustomer.get(), listener));
    // Not wrapped in DoubleCheck, so each get() builds a new singleton set holding a new view
    // listener over the back clicks, rather than handing out one shared set.
    final Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        StatementViewModelFactory.newInstance(parent.backClicks.get()));
    this.routerProvider = DoubleCheck.provider(() -> {
      // The presenter factory for ExpenseDetailsView is created inside the router lambda, so it
      // captures the same memoized interactor that the router receives below.
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(ExpenseDetailsView.class, AccountRepositoryFactory.newInstance(interactorProvider.get()));
      // The one interactor fills two of the factory's parameters. The view details pair the layout
      // with NORMAL priority, the one-entry presenter map and the unmemoized views provider.
      return PaymentProcessorFactory.newInstance(
          LoggerProviderFactory.newInstance(parent.onboardingBuilder.get()),
          interactorProvider.get(), interactorProvider.get(), ViewDetails.Companion
              .PrioritizedViewDetails(R.layout.view_expense_details, Priority.NORMAL, presenters, viewsProvider),
          parent.viewManager.get());
    });
  }

  @Override
  public Router router() {
    return routerProvider.get();
  }

  /** What the details take from the component that opens them (the overview's totals). */
  public static final class Parent {
    final Provider<CustomerListView> customerRepository;

    final Provider<StatementRepository> statementRepository;

    final Provider<SplitCategoriesSource> categories;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<ApiComponent.Builder> onboardingBuilder;

    final Provider<o_2<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<CustomerListView> customerRepository,
        Provider<StatementRepository> statementRepository, Provider<SplitCategoriesSource> categories,
        Provider<SelectedCustomer> selectedCustomer, Provider<ApiComponent.Builder> onboardingBuilder,
        Provider<o_2<Unit>> backClicks, Provider<ViewManager> viewManager) {
      this.customerRepository = customerRepository;
      this.statementRepository = statementRepository;
      this.categories = categories;
      this.selectedCustomer = selectedCustomer;
      this.onboardingBuilder = onboardingBuilder;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  /**
   * Keeps the parent's providers fixed at construction; only the listener varies, and it must be
   * set before build().
   */
  public static final class Builder implements ExpenseDetailsDependencies.ParentComponent {
    private final Parent parent;

    private DismissListener listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder listener(DismissListener listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public DetailsProcessorComponent build() {
      // Throws if listener() was never called, and listener() itself rejects null, so every built
      // component holds a non-null listener.
      Preconditions.checkBuilderRequirement(listener, DismissListener.class);
      return new DetailsProcessorComponentImpl(parent, listener);
    }
  }
}

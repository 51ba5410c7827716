/*
 * Assembles an OverviewExpensesRouter from six collaborators: node builders for the PFM and
 * expense-details screens, a session expiry listener, a default card view, a router interactor and
 * a view manager. The providers are stored at construction and only read in get(), so each call
 * creates a new router from whatever the providers return at that moment. newInstance holds the
 * single constructor call, which both get() and callers that already have the six values use.
 */
package app.factories.alpha;

import dagger.internal.Factory;
import app.common.ViewManager;
import app.factories.bind.ExpenseDetailsBuilder;
import app.factories.ibank.DefaultCardView;
import app.pfm.ui.PfmNodeBuilder;
import app.router.RouterInteractor;
import app.session5.SessionExpiryListener;
import javax.inject.Provider;

public final class RequestFactory implements Factory<OverviewExpensesRouter> {
  public final Provider<PfmNodeBuilder> pfmNodeBuilderProvider;

  public final Provider<ExpenseDetailsBuilder> expenseDetailsBuilderProvider;

  public final Provider<SessionExpiryListener> sessionExpiryListenerProvider;

  public final Provider<DefaultCardView> defaultCardViewProvider;

  /**
   * The wildcard accepts a RouterInteractor with any type argument, so the router is handed one
   * without a fixed parameter.
   */
  public final Provider<RouterInteractor<?>> routerInteractorProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public RequestFactory(Provider<PfmNodeBuilder> pfmNodeBuilderProvider,
      Provider<ExpenseDetailsBuilder> expenseDetailsBuilderProvider, Provider<SessionExpiryListener> sessionExpiryListenerProvider,
      Provider<DefaultCardView> defaultCardViewProvider, Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.pfmNodeBuilderProvider = pfmNodeBuilderProvider;
    this.expenseDetailsBuilderProvider = expenseDetailsBuilderProvider;
    this.sessionExpiryListenerProvider = sessionExpiryListenerProvider;
    this.defaultCardViewProvider = defaultCardViewProvider;
    this.routerInteractorProvider = routerInteractorProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  public static RequestFactory create(Provider<PfmNodeBuilder> pfmNodeBuilderProvider,
      Provider<ExpenseDetailsBuilder> expenseDetailsBuilderProvider, Provider<SessionExpiryListener> sessionExpiryListenerProvider,
      Provider<DefaultCardView> defaultCardViewProvider, Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new RequestFactory(pfmNodeBuilderProvider, expenseDetailsBuilderProvider, sessionExpiryListenerProvider, defaultCardViewProvider, routerInteractorProvider, viewManagerProvider);
  }

  /**
   * Parameter order must match the OverviewExpensesRouter constructor; the parameter names differ
   * from the field names, so match by type and position when editing.
   */
  public static OverviewExpensesRouter newInstance(PfmNodeBuilder installer,
      ExpenseDetailsBuilder expenseDetailsBuilder, SessionExpiryListener nodeView, DefaultCardView statusListener,
      RouterInteractor<?> overviewExpensesCoordinator, ViewManager rootCoordinator) {
    return new OverviewExpensesRouter(installer, expenseDetailsBuilder, nodeView, statusListener, overviewExpensesCoordinator,rootCoordinator);
  }

  @Override
  public OverviewExpensesRouter get() {
    // Each of the six providers is read once per call, in the order the constructor takes them.
    return newInstance(pfmNodeBuilderProvider.get(), expenseDetailsBuilderProvider.get(), sessionExpiryListenerProvider.get(), defaultCardViewProvider.get(),routerInteractorProvider.get(),viewManagerProvider.get());
  }
}

/*
 * Builds the personal finance node's router on first request. The constructor only wires memoized
 * providers, so nothing is read from the Factory until getRouter() is called. Factory collects the
 * parent's providers and the session-expiry listener, and create() hands both to the constructor.
 * The interactor then feeds both the presenter and the router.
 */
package app.network.sdk;

import app.api.di.ApiComponent;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;
import app.factory.interactor.ChildInteractorFactory;
import app.factory.interactor.StatementRepository;
import app.pfm.onboarding.LoggerProviderFactory;
import app.pfm.ui.PfmView;
import app.pfm.ui.ProfileLoaderFactory;
import app.pfm.ui.ProfileManagerFactory;
import app.pfm.ui.ProfileRepositoryFactory;
import app.router.ResultMapper;
import app.session5.PfmInteractorFactory;
import app.session5.SessionExpiryListener;
import app.zenrivia.SplitCategoriesSource;
import b40.o_2;
import com.belleto.mobile.business.overview.pfm.PfmInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;

/**
 * The personal finance node's component (PfmNodeBuilder), written in the form of Dagger's generated
 * subcomponents: one interactor over the selected customer's statement and its PFM categories
 * (the detailed expenses use case), which ends the session through the listener; its router
 * (PfmOnboardingNode), which attaches the PFM onboarding for a customer not onboarded yet; the
 * screen's presenter; and a new screen (view_pfm) each time the node's view is created.
 */
public final class NetworkComponentImpl implements NetworkComponent {
  private final Provider<Router> routerProvider;

  /**
   * Takes the Factory itself as its parent and reads its private provider fields directly. The
   * listener comes as its own argument and is captured by the interactor's lambda, so a later
   * withNetworkConfig on the same Factory leaves this component unchanged.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private NetworkComponentImpl(Factory parent, SessionExpiryListener listener) {
    // The statement repository is read twice: once for the interactor and once for the categories
    // mapper that ChildInteractorFactory builds over it and the split categories.
    final Provider<PfmInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        PfmInteractorFactory.newInstance(parent.customerListProvider.get(),
            parent.statementRepositoryProvider.get(),
            (ResultMapper) ChildInteractorFactory.newInstance(parent.statementRepositoryProvider.get(),
                parent.categoriesProvider.get()),
            parent.selectedCustomerProvider.get(), listener));
    // Not memoized: each get() builds a new set with a new view listener and reads the back
    // presses anew.
    final Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        ProfileRepositoryFactory.newInstance(parent.backClicksProvider.get()));
    this.routerProvider = DoubleCheck.provider(() -> {
      // The presenter factory for PfmView wraps the memoized interactor, so the presenter drives
      // the same interactor that the router holds.
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(PfmView.class, ProfileLoaderFactory.newInstance(interactorProvider.get()));
      // interactorProvider returns one instance on all three calls. The view details pair view_pfm
      // with NORMAL priority, the presenters map and the unmemoized views provider.
      return ProfileManagerFactory.newInstance(
          LoggerProviderFactory.newInstance(parent.onboardingBuilderProvider.get()),
          interactorProvider.get(), interactorProvider.get(), ViewDetails.Companion
              .PrioritizedViewDetails(R.layout.view_pfm, Priority.NORMAL, presenters, viewsProvider),
          parent.viewManagerProvider.get());
    });
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  public static final class Factory implements NetworkComponent.Factory {
    private final Provider<CustomerListView> customerListProvider;

    private final Provider<StatementRepository> statementRepositoryProvider;

    private final Provider<SplitCategoriesSource> categoriesProvider;

    private final Provider<SelectedCustomer> selectedCustomerProvider;

    private final Provider<ApiComponent.Builder> onboardingBuilderProvider;

    private final Provider<o_2<Unit>> backClicksProvider;

    private final Provider<ViewManager> viewManagerProvider;

    /**
     * Set only through withNetworkConfig; create() refuses to build while it is null.
     */
    private SessionExpiryListener listener;

    public Factory(Provider<CustomerListView> customerListProvider,
        Provider<StatementRepository> statementRepositoryProvider,
        Provider<SplitCategoriesSource> categoriesProvider,
        Provider<SelectedCustomer> selectedCustomerProvider,
        Provider<ApiComponent.Builder> onboardingBuilderProvider,
        Provider<o_2<Unit>> backClicksProvider, Provider<ViewManager> viewManagerProvider) {
      this.customerListProvider = customerListProvider;
      this.statementRepositoryProvider = statementRepositoryProvider;
      this.categoriesProvider = categoriesProvider;
      this.selectedCustomerProvider = selectedCustomerProvider;
      this.onboardingBuilderProvider = onboardingBuilderProvider;
      this.backClicksProvider = backClicksProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Factory withNetworkConfig(SessionExpiryListener listener) {
      // A null listener fails here with NullPointerException rather than later at create().
      // Returns this Factory so the call chains into create().
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public NetworkComponent create() {
      // Throws IllegalStateException when withNetworkConfig was never called. One Factory can
      // create several components, each with its own interactor and router.
      Preconditions.checkBuilderRequirement(listener, SessionExpiryListener.class);
      return new NetworkComponentImpl(this, listener);
    }
  }
}

/*
 * Assembles the customer selection screen's router from twelve injected providers plus a session
 * expiry listener. The builder holds the providers as package-visible fields, and the private
 * constructor reads them straight from it. One interactor is memoized and shared by the presenter
 * factory and the router; the view details are memoized over a presenter map and a view set that
 * are both rebuilt on request; and the router, also memoized, ties these to the flow manager, the
 * two node builders and the view manager.
 */
package customerselection;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.customer.selection.CustomerSelectionPresenterFactory;
import app.customer.selection.CustomerSelectionView;
import app.customer.selection.CustomerSelectionView2Factory;
import app.customer.selection.PreferencesRouter;
import app.customer.selection.PreferencesRouterFactory;
import app.device3.DeviceRepository;
import app.di.expenses.BankInfoRepository;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.factories.core3.CustomerListView;
import app.factory.customerselection.CustomerSelectionInteractorFactory;
import app.factory.customerselection.SessionExpiryListener;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.loading.DeferredStateRenderer;
import app.login.domain.LoginCredentialsRepository;
import app.providers.sixth.PrivacySettingsNodeBuilder;
import app.root.RootInteractor;
import app.router.StreamProvider;
import com.belleto.mobile.business.customer.selection.CustomerSelectionInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import preferences.PreferenceNodeBuilder;

/**
 * The customer selection screen's component ({@link CustomerSelectionFeature}: the screen builder
 * builds it with the session expiry listener), written by hand in the form that Dagger generates:
 * its state is a PreferencesRouter over CustomerSelectionInteractorImpl, with CustomerSelectionView2
 * and its presenter showing the customers.
 */
public final class CustomerSelectionFeatureImpl implements CustomerSelectionFeature {
  private final Provider<PreferencesRouter> routerProvider;

  private CustomerSelectionFeatureImpl(Builder parent, SessionExpiryListener listener) {
    // The factory is given method references rather than the providers themselves, so each
    // dependency is fetched only when the interactor is first made; the listener is wrapped in a
    // lambda that always returns it. The trailing ::get adapts the factory to a Provider, and
    // DoubleCheck keeps the first interactor for every later caller.
    Provider<CustomerSelectionInteractorImpl> interactorProvider = DoubleCheck.provider(
        CustomerSelectionInteractorFactory.create(parent.deviceRepositoryProvider::get,
            parent.customerListViewProvider::get, parent.bankInfoRepositoryProvider::get,
            parent.firebaseAnalyticsTrackerProvider::get,
            parent.loginCredentialsRepositoryProvider::get, () -> listener,
            parent.logOutProvider::get)::get);
    // Each get builds a new presenter factory, but always over the one memoized interactor.
    javax.inject.Provider<Map<Class<?>, PresenterFactory>> presentersProvider = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(CustomerSelectionView.class,
            CustomerSelectionPresenterFactory.newInstance(interactorProvider.get()));
    // Each get makes a new view with its own DeferredStateRenderer, the current feature
    // repository, and the back clicks passed through b40.o_2.from.
    javax.inject.Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        CustomerSelectionView2Factory.newInstance(new DeferredStateRenderer(),
            parent.featureRepositoryProvider.get(),
            b40.o_2.from(parent.backClicksProvider.get())));
    // Memoized, so the router gets one ViewDetails instance for this component's lifetime.
    Provider<ViewDetails> viewDetailsProvider =
        DoubleCheck.provider(HandlerBindingsFactory.create(presentersProvider, viewsProvider)::get);
    // The interactor is passed in three argument positions; because its provider is memoized all
    // three are the same object, which is also the one behind the presenter.
    this.routerProvider = DoubleCheck.provider(() -> PreferencesRouterFactory.newInstance(
        parent.flowManagerProvider.get(), parent.preferenceNodeBuilderProvider.get(),
        parent.privacySettingsNodeBuilderProvider.get(), interactorProvider.get(),
        interactorProvider.get(), interactorProvider.get(), viewDetailsProvider.get(),
        parent.viewManagerProvider.get()));
  }

  @Override
  public PreferencesRouter getState() {
    return routerProvider.get();
  }

  /** The builder that CustomerSelectionScreenBuilder fills; each build makes a new component. */
  public static final class Builder implements CustomerSelectionFeature.Builder {
    /**
     * Package-visible so the component's constructor can read each provider through the builder it
     * is given.
     */
    final Provider<DeviceRepository> deviceRepositoryProvider;
    final Provider<CustomerListView> customerListViewProvider;
    final Provider<BankInfoRepository> bankInfoRepositoryProvider;
    final Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;
    final Provider<LoginCredentialsRepository> loginCredentialsRepositoryProvider;
    final Provider<StreamProvider<b40.b_2>> logOutProvider;
    final Provider<FlowExecutionSource<RootInteractor>> flowManagerProvider;
    final Provider<PreferenceNodeBuilder> preferenceNodeBuilderProvider;
    final Provider<PrivacySettingsNodeBuilder> privacySettingsNodeBuilderProvider;
    final Provider<FeatureRepository> featureRepositoryProvider;
    final Provider<? extends io.reactivex.Observable<Unit>> backClicksProvider;
    final Provider<ViewManager> viewManagerProvider;

    /**
     * Stays null until withDependencies is called; build refuses to proceed without it.
     */
    private SessionExpiryListener listener;

    public Builder(Provider<DeviceRepository> deviceRepositoryProvider,
        Provider<CustomerListView> customerListViewProvider,
        Provider<BankInfoRepository> bankInfoRepositoryProvider,
        Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
        Provider<LoginCredentialsRepository> loginCredentialsRepositoryProvider,
        Provider<StreamProvider<b40.b_2>> logOutProvider,
        Provider<FlowExecutionSource<RootInteractor>> flowManagerProvider,
        Provider<PreferenceNodeBuilder> preferenceNodeBuilderProvider,
        Provider<PrivacySettingsNodeBuilder> privacySettingsNodeBuilderProvider,
        Provider<FeatureRepository> featureRepositoryProvider,
        Provider<? extends io.reactivex.Observable<Unit>> backClicksProvider,
        Provider<ViewManager> viewManagerProvider) {
      this.deviceRepositoryProvider = deviceRepositoryProvider;
      this.customerListViewProvider = customerListViewProvider;
      this.bankInfoRepositoryProvider = bankInfoRepositoryProvider;
      this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
      this.loginCredentialsRepositoryProvider = loginCredentialsRepositoryProvider;
      this.logOutProvider = logOutProvider;
      this.flowManagerProvider = flowManagerProvider;
      this.preferenceNodeBuilderProvider = preferenceNodeBuilderProvider;
      this.privacySettingsNodeBuilderProvider = privacySettingsNodeBuilderProvider;
      this.featureRepositoryProvider = featureRepositoryProvider;
      this.backClicksProvider = backClicksProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder withDependencies(SessionExpiryListener dependencies) {
      // Rejects null at once with a NullPointerException, so the check in build only ever sees an
      // unset listener.
      this.listener = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public CustomerSelectionFeature build() {
      Preconditions.checkBuilderRequirement(listener, SessionExpiryListener.class);
      // A second build reuses these providers but gets its own interactor, view details and
      // router, since the memoizing providers belong to each component.
      return new CustomerSelectionFeatureImpl(this, listener);
    }
  }
}

/*
 * Wires the nearby accounts screen lazily: the constructor chains providers, and the node is built
 * on the first router() call. One memoised nearby-messages operator is shared by this screen's
 * interactor and by the resolving component's Parent. One memoised interactor fills three of the
 * router factory's parameters. The sub-builders for resolving, confirmation and the bottom sheet
 * are created together with the node. Parent only stores the scope's providers. The Builder's
 * listener is checked only in build.
 */
package component;

import account.selection.AccountService;
import android.app.Application;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.bottomsheet.BottomSheetBuilder;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.crypto.CryptoService;
import app.device2.ActivityExecutor;
import app.device3.DeviceRepository;
import app.device3.LifecycleSource;
import app.di.application.AppModuleFactory;
import app.factories.core3.SelectedCustomer;
import app.factories.secondary.NearbyAccountsPresenter2;
import app.factories.secondary.NearbyAccountsView;
import app.factories.transfer2.AsyncOperator;
import app.factories.transfer2.PaymentDismissListener;
import app.factories.transfer2.ZenbeNorInteractorFactory;
import app.flow2.FlowExecutionSource;
import app.inject.bottomsheet.BottomSheetComponentImpl;
import app.root.RootInteractor;
import b40.o_2;
import com.belleto.mobile.business.transfer.nearby.ZenbeNorInteractorImpl;
import com.squareup.moshi.Moshi;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import nearby.resolving.NearbyAccountResolvingBuilder;
import nearbycomponent.NearbyAccountResolvingComponentImpl;
import zenbenor.NearbyAccountsPresenterFactory;
import zenbenor.NearbyAccountsRouterFactory;
import zenbenor.NearbyAccountsScreenFactory;

/**
 * The nearby accounts ({@link NearbyAccountsComponent}: NearbyNodeBuilder builds it for the node
 * told when it closes), written by hand in the form of Dagger's generated subcomponents:
 * ZenbeNorInteractorImpl over the nearby messages (NearbyMessageRepository), the customer's
 * accounts, the device's id and the keys; NearbyAccountsPresenter and its screen NearbyAccountsScreen
 * (view_nearby_accounts) under NearbyAccountsPresenter2, which opens the share confirmation, the choice
 * of the shared account, the resolving of a nearby account (NearbyAccountResolvingComponentImpl)
 * and the payment to it.
 */
public final class NearbyAccountsComponentImpl implements NearbyAccountsComponent {
  /**
   * Holds the node as its concrete type; router() returns it as Router and creates it on the first
   * call.
   */
  private final Provider<NearbyAccountsPresenter2> routerProvider;

  private NearbyAccountsComponentImpl(Parent parent, PaymentDismissListener listener) {
    // Memoised so that a single AsyncOperator, made from the JSON mapper, application and activity
    // executor on first use, serves both the interactor and the resolving component.
    final Provider<AsyncOperator> nearbyMessages = DoubleCheck.provider(() -> AppModuleFactory
        .newInstance(parent.moshi.get(), parent.application.get(), parent.activityExecutor.get()));
    // Memoised: the router factory receives interactorProvider.get() three times, and all three
    // are the same instance. The dismiss listener is captured here.
    final Provider<ZenbeNorInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        ZenbeNorInteractorFactory.newInstance(nearbyMessages.get(), parent.accountService.get(),
            parent.deviceRepository.get(), parent.cryptoService.get(), parent.lifecycleSource.get(),
            parent.selectedCustomer.get(), listener));
    // Not memoised, but its only get runs inside the memoised router lambda, so the map is built
    // once. It holds one entry, keyed by NearbyAccountsView, with a presenter over the shared
    // interactor.
    Provider<Map<Class<?>, PresenterFactory>> presenters = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(NearbyAccountsView.class,
            NearbyAccountsPresenterFactory.newInstance(interactorProvider.get()));
    // Passed to the view details as a provider, so each get creates a new screen and reads back
    // clicks at that time.
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        NearbyAccountsScreenFactory.newInstance(parent.backClicks.get()));
    // Receives the memoised nearbyMessages provider itself, not a new one, so resolving and this
    // screen use one operator. The other providers are passed on without being called.
    NearbyAccountResolvingComponentImpl.Parent resolving = new NearbyAccountResolvingComponentImpl.Parent(
        nearbyMessages, parent.cryptoService, parent.lifecycleSource, parent.backClicks, parent.viewManager);
    // The sub-builders are created inside the memoised lambda, so they exist once per component
    // and only after router() is first called.
    this.routerProvider = DoubleCheck.provider(() -> NearbyAccountsRouterFactory.newInstance(
        parent.flowExecutionSource.get(),
        new NearbyAccountResolvingBuilder(new NearbyAccountResolvingComponentImpl.Builder(resolving)),
        new ConfirmationDialogBuilder(new ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
        new BottomSheetBuilder(new BottomSheetComponentImpl.Builder(parent.viewManager)),
        interactorProvider.get(), interactorProvider.get(), interactorProvider.get(),
        ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_nearby_accounts, Priority.NORMAL,
            presenters.get(), views),
        parent.viewManager.get()));
  }

  @Override
  public Router router() {
    return routerProvider.get();
  }

  /**
   * What the nearby accounts take from the customer's scope: the JSON mapper, the application and
   * the activity (Nearby's client), the accounts, the device, the keys, the lifecycle, the
   * customer, the flows (the payment), back presses and the view manager.
   */
  public static final class Parent {
    final Provider<Moshi> moshi;

    final Provider<Application> application;

    final Provider<ActivityExecutor> activityExecutor;

    final Provider<AccountService> accountService;

    final Provider<DeviceRepository> deviceRepository;

    final Provider<CryptoService> cryptoService;

    final Provider<LifecycleSource> lifecycleSource;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    /**
     * Read by both this screen's views and the resolving component, through the same provider.
     */
    final Provider<o_2<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<Moshi> moshi, Provider<Application> application,
        Provider<ActivityExecutor> activityExecutor, Provider<AccountService> accountService,
        Provider<DeviceRepository> deviceRepository, Provider<CryptoService> cryptoService,
        Provider<LifecycleSource> lifecycleSource, Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource, Provider<o_2<Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      // The constructor only stores providers, so nothing in the scope is created until a
      // component built from this Parent asks for it.
      this.moshi = moshi;
      this.application = application;
      this.activityExecutor = activityExecutor;
      this.accountService = accountService;
      this.deviceRepository = deviceRepository;
      this.cryptoService = cryptoService;
      this.lifecycleSource = lifecycleSource;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  /** The builder that NearbyNodeBuilder builds through; each build makes a new component. */
  public static final class Builder implements nearbycomponent.NodeComponent.NodeComponentBuilder {
    private final Parent parent;

    /**
     * Null until listener() is called.
     */
    private PaymentDismissListener listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder listener(PaymentDismissListener listener) {
      // Accepts null without complaint; the check is left to build.
      this.listener = listener;
      return this;
    }

    @Override
    public NearbyAccountsComponent build() {
      // A listener that was never set, or was set to null, fails here with IllegalStateException.
      if (listener == null) {
        throw new IllegalStateException("The listener must be set");
      }
      // Each build makes a new component with its own memoised providers, so separate builds share
      // no interactor or nearby-messages operator.
      return new NearbyAccountsComponentImpl(parent, listener);
    }
  }
}

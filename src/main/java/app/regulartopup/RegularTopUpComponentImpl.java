package app.regulartopup;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.flow2.FlowExecutionSource;
import app.loading.DeferredStateRenderer;
import app.root.RootInteractor;
import app.standingorder.StandingOrderApi;
import app.standingorder.StandingOrderFactory;
import app.standingorder2.RegularTopupManagementInteractorFactory;
import app.standingorder2.StandingOrderSaveListener;
import b40.o_2;
import com.belleto.mobile.business.overview.saving.topup.RegularTopupManagementInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import overview.saving.topup.ContextFactory;
import overview.saving.topup.DecoderFactory;
import overview.saving.topup.RegularTopupRouter;
import overview.saving.topup.RegularTopupView;
import overview.saving.topup.SessionFactory;
import retrofit2.Retrofit;

/**
 * A savings account's regular top-up management ({@link RegularTopUpComponent}:
 * RegularTopUpNodeBuilder builds it for the account and the node told when it closes), written by
 * hand in the form of Dagger's generated subcomponents: RegularTopupManagementInteractorImpl over
 * the standing orders that pay into the account (app.standingorder.StandingOrderRepository over the
 * bank's backend), RegularTopupPresenter and its screen RegularTopupScreen (view_regular_topup)
 * under RegularTopupRouter, which opens a new standing order in the internet bank.
 */
public final class RegularTopUpComponentImpl implements RegularTopUpComponent {
  private final Provider<RegularTopupRouter> routerProvider;

  private RegularTopUpComponentImpl(Parent parent, StandingOrderSaveListener listener, String accountId) {
    final Provider<RegularTopupManagementInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        RegularTopupManagementInteractorFactory.newInstance(
            StandingOrderFactory.newInstance(parent.backendRetrofit.get().create(StandingOrderApi.class)),
            parent.selectedCustomer.get(), accountId, listener));
    Provider<Map<Class<?>, PresenterFactory>> presenters = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(RegularTopupView.class,
            DecoderFactory.newInstance(interactorProvider.get()));
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        ContextFactory.newInstance(new DeferredStateRenderer(), parent.backClicks.get()));
    this.routerProvider = DoubleCheck.provider(() -> SessionFactory.newInstance(parent.flowExecutionSource.get(),
        interactorProvider.get(),
        ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_regular_topup, Priority.NORMAL,
            presenters.get(), views),
        parent.viewManager.get()));
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  /**
   * What the management takes from the customer's scope: the bank's backend, the selected
   * customer, the flows (the internet bank's page), the back presses and the view manager.
   */
  public static final class Parent {
    final Provider<Retrofit> backendRetrofit;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<o_2<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<Retrofit> backendRetrofit, Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource, Provider<o_2<Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      this.backendRetrofit = backendRetrofit;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  /** The builder that RegularTopUpNodeBuilder builds through; each build makes a new component. */
  public static final class Builder implements RegularTopUpComponent.RegularTopUpComponentBuilder {
    private final Parent parent;

    private StandingOrderSaveListener listener;

    private String accountId;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder withListener(StandingOrderSaveListener listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public Builder withAccountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public RegularTopUpComponent build() {
      if (listener == null || accountId == null) {
        throw new IllegalStateException("The listener and the account id must be set");
      }
      return new RegularTopUpComponentImpl(parent, listener, accountId);
    }
  }
}

/*
 * Assembles the savings promotion's router from the customer scope's providers plus one plug-in
 * host, in the shape of a Dagger subcomponent. Parent carries the scope's providers, and the
 * Builder adds the host and checks that it was set. The private constructor only wraps two
 * memoized providers. On the first router() call the interactor is built from the promotion
 * stream, accounts, profile repository, selected customer and host, and the node from the flow
 * source, the promotion stream, that interactor and the view manager. Later calls return the
 * cached node.
 */
package savingspromotion;

import account.selection.AccountDataSource;
import app.architect.Router;
import app.common.ViewManager;
import app.factories.core3.CustomerProfileRepository;
import app.factories.core3.SelectedCustomer;
import app.flow2.FlowExecutionSource;
import app.providers.core.CompositeProviderFactory;
import app.root.RootInteractor;
import cards2.SavingsPromotionInteractorFactory;
import com.belleto.mobile.business.services.savings.promotion.SavingsPromotionInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prilaren.PluginHost;
import zendano.FeaturePromotionStream;

/**
 * The savings promotion's component (SavingsPromotionNodeBuilder, through ConfigProviderFactory),
 * written in the form of Dagger's generated subcomponents: SavingsPromotionInteractorImpl over the
 * customer's accounts and the app's promotion requests, and its node FeaturePromotionPresenter, which shows
 * or hides the promotion and starts the savings flow.
 */
public final class SavingsPromotionComponentImpl implements SavingsPromotionComponent {
  private final Provider<Router> routerProvider;

  private SavingsPromotionComponentImpl(Parent parent, PluginHost listener) {
    // Kept local rather than as a field, because only the router provider uses it; DoubleCheck
    // still keeps one interactor per component. The host goes in as a lambda that returns the
    // captured listener on every call.
    final Provider<SavingsPromotionInteractorImpl> interactorProvider = DoubleCheck.provider(
        SavingsPromotionInteractorFactory.create(parent.featurePromotionStream, parent.accounts,
            parent.customerProfileRepository, parent.selectedCustomer, () -> listener));
    // The flow source, promotion stream and view manager are read only when router() is first
    // called, not when the component is built.
    this.routerProvider = DoubleCheck.provider(() -> CompositeProviderFactory.newInstance(
        parent.flowExecutionSource.get(), parent.featurePromotionStream.get(), interactorProvider.get(),
        parent.viewManager.get()));
  }

  @Override
  public Router router() {
    // Returns the same node on every call on this component.
    return routerProvider.get();
  }

  /** What the promotion takes from the customer's scope. */
  public static final class Parent {
    /**
     * Passed both to the interactor factory and to the node, so both take their promotion stream
     * from this one provider.
     */
    final Provider<FeaturePromotionStream> featurePromotionStream;

    final Provider<AccountDataSource> accounts;

    final Provider<CustomerProfileRepository> customerProfileRepository;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<FeaturePromotionStream> featurePromotionStream, Provider<AccountDataSource> accounts,
        Provider<CustomerProfileRepository> customerProfileRepository,
        Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<ViewManager> viewManager) {
      this.featurePromotionStream = featurePromotionStream;
      this.accounts = accounts;
      this.customerProfileRepository = customerProfileRepository;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements SavingsPromotionComponent.Builder {
    private final Parent parent;

    private PluginHost listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder listener(PluginHost listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public SavingsPromotionComponent build() {
      // Throws IllegalStateException when listener() was never called; the setter already refuses
      // null.
      Preconditions.checkBuilderRequirement(listener, PluginHost.class);
      return new SavingsPromotionComponentImpl(parent, listener);
    }
  }
}

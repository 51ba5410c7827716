/*
 * Builds the alias promotion's interactor and node from the providers in Parent and the plug-in
 * host given to the Builder. build checks that the host was set before it makes the component. The
 * constructor only creates memoizing providers, so nothing is read from Parent until node() is
 * first called. That call builds the node, which in turn builds the component's one interactor,
 * and later calls return the same node.
 */
package appstate;

import app.aliaspromotion.di.AliasPromotionComponent;
import app.architect.Router;
import app.common.ViewManager;
import app.di.aliaspromotion.AliasPromotionInteractorFactory;
import app.factories.core2.CoreServicesFactory;
import app.factories.core3.CustomerProfileRepository;
import app.factories.core3.SelectedCustomer;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import com.belleto.mobile.business.services.alias.promotion.AliasPromotionInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import payments2.ServicesPaymentRepository;
import prilaren.PluginHost;
import zendano.FeaturePromotionStream;

/**
 * The alias promotion's component (AliasPromotionNodeBuilder, through AppStateFactory), written in
 * the form of Dagger's generated subcomponents: AliasPromotionInteractorImpl over the customer's
 * phone-number alias status and the app's promotion requests, and its node AliasPromotionNode,
 * which shows or hides the promotion and starts the alias onboarding.
 */
public final class AppStateComponentImpl implements AppStateComponent {
  private final Provider<Router> nodeProvider;

  private AppStateComponentImpl(Parent parent, PluginHost listener) {
    // DoubleCheck keeps one interactor per component. The host goes in as a provider lambda, so
    // every get hands the factory the same listener.
    final Provider<AliasPromotionInteractorImpl> interactorProvider = DoubleCheck.provider(
        AliasPromotionInteractorFactory.create(parent.featurePromotionStream, parent.aliasRepository,
            parent.customerProfileRepository, parent.selectedCustomer, () -> listener));
    // Runs on the first node() call. It reads the flow source, the promotion stream and the view
    // manager at that point, and takes the interactor from the memoized provider above.
    this.nodeProvider = DoubleCheck.provider(() -> CoreServicesFactory.newInstance(
        parent.flowExecutionSource.get(), parent.featurePromotionStream.get(), interactorProvider.get(),
        parent.viewManager.get()));
  }

  @Override
  public Router node() {
    return nodeProvider.get();
  }

  /** What the promotion takes from the customer's scope. */
  public static final class Parent {
    final Provider<FeaturePromotionStream> featurePromotionStream;

    final Provider<ServicesPaymentRepository> aliasRepository;

    final Provider<CustomerProfileRepository> customerProfileRepository;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<FeaturePromotionStream> featurePromotionStream, Provider<ServicesPaymentRepository> aliasRepository,
        Provider<CustomerProfileRepository> customerProfileRepository, Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource, Provider<ViewManager> viewManager) {
      this.featurePromotionStream = featurePromotionStream;
      this.aliasRepository = aliasRepository;
      this.customerProfileRepository = customerProfileRepository;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements AppStateComponent.Builder {
    private final Parent parent;

    private PluginHost listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder listener(PluginHost listener) {
      // A null host throws here, before build is reached.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public AliasPromotionComponent build() {
      // Building before listener has been called throws. Each build makes a new component with its
      // own interactor and node.
      Preconditions.checkBuilderRequirement(listener, PluginHost.class);
      return new AppStateComponentImpl(parent, listener);
    }
  }
}

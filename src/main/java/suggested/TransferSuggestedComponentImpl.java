package suggested;

import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.feature.transfer.TransferFeatureDescriptors;
import app.flow2.FlowExecutionSource;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginContentFactory;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.meldavik.SuggestedPaymentRepository;
import app.payment.transfer.TransferSuggestedInteractorFactory;
import app.root.RootInteractor;
import com.belleto.mobile.business.transfer.plugins.suggested.TransferSuggestedInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.onboarding.OnboardingInteractorFactory;
import di.onboarding.OnboardingServiceFactory;
import di.onboarding.SuggestedPaymentsRouter;
import di.onboarding.SuggestedViewState;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;
import onboardingstate.OnboardingStateComponent;

/**
 * The suggested payments' list plug-in component ({@link TransferSuggestedComponent}), written by
 * hand in the form that Dagger generates for a subcomponent, over the first commit's factories: its
 * state is the router (SuggestedPaymentsRouter: a chosen suggestion opens the payment form with its
 * payment), its interactor TransferSuggestedInteractorImpl reads the customer's suggestions stored
 * from the bank (SuggestedPaymentRepository) and refreshes them, and its presenter (SuggestedPaymentsPresenter)
 * shows them as a preview card of at most three or one row each.
 */
public final class TransferSuggestedComponentImpl implements PluginContentFactory<SuggestedPaymentsRouter> {
  private final Provider<TransferSuggestedInteractorImpl> interactorProvider;

  private final Provider<SuggestedPaymentsRouter> routerProvider;

  private final Provider<PluginPresenter> presenterProvider;

  private TransferSuggestedComponentImpl(Parent parent, boolean detailedMode, ListPluginViewStateStore listener) {
    this.interactorProvider = DoubleCheck.provider(() -> TransferSuggestedInteractorFactory.newInstance(
        parent.repository.get(), parent.selectedCustomer.get()));
    this.routerProvider = DoubleCheck.provider(() -> OnboardingInteractorFactory.newInstance(
        parent.flowExecutionSource.get(), interactorProvider.get(), parent.viewManager.get()));
    this.presenterProvider = DoubleCheck.provider(() -> OnboardingServiceFactory.newInstance(
        interactorProvider.get(), detailedMode, listener));
  }

  @Override
  public SuggestedPaymentsRouter getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    Map<Class<?>, ViewHolderFactory<?, ?>> viewTypes = new LinkedHashMap<>();
    viewTypes.put(SuggestedViewState.TransferSuggestedDetailedViewState.class,
        TransferFeatureDescriptors.INSTANCE.suggestedDescriptor());
    viewTypes.put(SuggestedViewState.TransferSuggestedPreviewViewState.class,
        TransferFeatureDescriptors.INSTANCE.suggestedPreviewDescriptor());
    return viewTypes;
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /** What the suggested payments take: their repository, the customer, the root's flows, the view manager. */
  public static final class Parent {
    final Provider<SuggestedPaymentRepository> repository;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<SuggestedPaymentRepository> repository, Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource, Provider<ViewManager> viewManager) {
      this.repository = repository;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements OnboardingStateComponent.Builder {
    private final Parent parent;

    private Boolean detailedMode;

    private ListPluginViewStateStore listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder detailedMode(boolean detailedMode) {
      this.detailedMode = detailedMode;
      return this;
    }

    @Override
    public Builder listener(ListPluginViewStateStore listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public PluginContentFactory<SuggestedPaymentsRouter> build() {
      Preconditions.checkBuilderRequirement(detailedMode, Boolean.class);
      Preconditions.checkBuilderRequirement(listener, ListPluginViewStateStore.class);
      return new TransferSuggestedComponentImpl(parent, detailedMode, listener);
    }
  }
}

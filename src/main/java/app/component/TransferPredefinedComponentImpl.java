package app.component;

import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.factory.session.PredefinedPaymentViewState;
import app.factory.session.SessionDataFactory;
import app.factory.session.SessionStateFactory;
import app.factory.session.TransferPredefinedRouter;
import app.feature.transfer.TransferFeatureDescriptors;
import app.flow2.FlowExecutionSource;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginContentFactory;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.root.RootInteractor;
import com.belleto.mobile.business.transfer.plugins.predefined.VelnoToInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;
import meltevel.PredefinedPaymentRepository;
import predefined.PredefinedComponent;
import velnoto.VelnoToInteractorFactory;

/**
 * The predefined payments' list plug-in component ({@link TransferPredefinedComponent}), written by hand in
 * the form that Dagger generates for a subcomponent, over the first commit's factories: its state
 * is the router (TransferPredefinedRouter: a chosen template opens the payment form with it), its interactor
 * VelnoToInteractorImpl reads the customer's templates stored from the bank (PredefinedPaymentRepository)
 * and refreshes them, and its presenter (PredefinedPaymentsPresenter) shows them as a preview card
 * of at most three or one row each.
 */
public final class TransferPredefinedComponentImpl implements PluginContentFactory<TransferPredefinedRouter> {
  private final Provider<VelnoToInteractorImpl> interactorProvider;

  private final Provider<TransferPredefinedRouter> routerProvider;

  private final Provider<PluginPresenter> presenterProvider;

  private TransferPredefinedComponentImpl(Parent parent, boolean detailedMode, ListPluginViewStateStore listener) {
    this.interactorProvider = DoubleCheck.provider(() -> VelnoToInteractorFactory.newInstance(
        parent.repository.get(), parent.selectedCustomer.get()));
    this.routerProvider = DoubleCheck.provider(() -> SessionDataFactory.newInstance(
        parent.flowExecutionSource.get(), interactorProvider.get(), parent.viewManager.get()));
    this.presenterProvider = DoubleCheck.provider(() -> SessionStateFactory.newInstance(
        interactorProvider.get(), detailedMode, listener));
  }

  @Override
  public TransferPredefinedRouter getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    Map<Class<?>, ViewHolderFactory<?, ?>> viewTypes = new LinkedHashMap<>();
    viewTypes.put(PredefinedPaymentViewState.TransferPredefinedDetailedViewState.class,
        TransferFeatureDescriptors.INSTANCE.predefinedDescriptor());
    viewTypes.put(PredefinedPaymentViewState.TransferPredefinedPreviewViewState.class,
        TransferFeatureDescriptors.INSTANCE.predefinedPreviewDescriptor());
    return viewTypes;
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /** What the predefined payments take: their repository, the customer, the root's flows, the view manager. */
  public static final class Parent {
    final Provider<PredefinedPaymentRepository> repository;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<PredefinedPaymentRepository> repository, Provider<SelectedCustomer> selectedCustomer,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource, Provider<ViewManager> viewManager) {
      this.repository = repository;
      this.selectedCustomer = selectedCustomer;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements PredefinedComponent.PredefinedComponentFactory {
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
    public PluginContentFactory<TransferPredefinedRouter> build() {
      Preconditions.checkBuilderRequirement(detailedMode, Boolean.class);
      Preconditions.checkBuilderRequirement(listener, ListPluginViewStateStore.class);
      return new TransferPredefinedComponentImpl(parent, detailedMode, listener);
    }
  }
}

/*
 * Builds the offers list plug-in from a touchpoint and a container type: Builder checks that both
 * are set and makes a new component, whose three lazy providers share one interactor. The
 * interactor is made on first demand from the parent's providers. getState hands the list the
 * OffersNode router and createRouterBuilder hands it the presenter, both built over that
 * interactor, while getViewTypes maps the offer view state to its card layout. Parent only carries
 * providers, so nothing from the customer's scope is fetched until a provider first runs.
 */
package app.offers;

import android.app.Application;
import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.factories.core3.CustomerProfileRepository;
import app.factories.core3.SelectedCustomer;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginContentFactory;
import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;
import app.pega2.PegaRepository;
import app.pega2.PegaRequestFactory;
import app.pega3.OffersInteractorFactory;
import app.root.RootInteractor;
import app.router.ResultMapper;
import com.belleto.mobile.business.pega.PegaContainerType;
import com.belleto.mobile.business.pega.PegaTouchpoint;
import com.belleto.mobile.business.pega.offers.OffersInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import lv.belleto.mobile.R;
import offers.ControllerFactory;
import offers.OffersNode;
import offers.OffersPresenter;
import offers.OffersViewHolder;
import offers.OffersViewState;
import offers.RepositoryFactory;

/**
 * The offers plug-in's component ({@link OffersComponent}, OffersInteractorBuilder), written by hand
 * in the form of Dagger's generated subcomponents: OffersInteractorImpl over the bank's offers of
 * one touchpoint's container (PegaOffersSource: the stored offers while the logged-in customer is
 * the selected one), OffersPresenter with an offer card (OffersViewHolder) for each, and OffersNode,
 * which opens an accepted offer's page.
 */
public final class OffersComponentImpl implements PluginContentFactory<OffersNode> {
  /**
   * Memoized by DoubleCheck, so within one component the router and the presenter get the same
   * interactor instance.
   */
  private final Provider<OffersInteractorImpl> interactorProvider;

  private final Provider<OffersNode> routerProvider;

  private final Provider<OffersPresenter> presenterProvider;

  /**
   * Nothing is built here: each lambda runs on its provider's first get, and DoubleCheck returns
   * that first result on later calls.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private OffersComponentImpl(Parent parent, PegaTouchpoint touchpoint, PegaContainerType containerType) {
    // The parent's pegaRepository is asked for twice, once for the interactor and once for the
    // request factory passed in as its ResultMapper.
    this.interactorProvider = DoubleCheck.provider(() -> OffersInteractorFactory.newInstance(
        parent.pegaRepository.get(), parent.selectedCustomer.get(),
        (ResultMapper) PegaRequestFactory.newInstance(parent.pegaRepository.get(),
            parent.customerProfileRepository.get(), parent.featureRepository.get()),
        touchpoint, containerType));
    // Reads interactorProvider, so asking for the router first also creates the shared interactor.
    this.routerProvider = DoubleCheck.provider(() -> ControllerFactory.newInstance(
        parent.flowExecutionSource.get(), parent.application.get(), parent.activityExecutor.get(),
        interactorProvider.get(), parent.viewManager.get()));
    // Uses the same shared interactor as the router, so the order in which getState and
    // createRouterBuilder are called does not matter.
    this.presenterProvider = DoubleCheck.provider(
        () -> RepositoryFactory.newInstance(interactorProvider.get()));
  }

  @Override
  public OffersNode getState() {
    return routerProvider.get();
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    // Builds a new immutable single-entry map on each call: rows whose state is an OffersViewState
    // are inflated from item_overview_offer and bound by an OffersViewHolder.
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(OffersViewState.class,
        new ViewHolderFactory<>(R.layout.item_overview_offer, false, OffersViewHolder::new));
  }

  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * What the offers take from the customer's scope: the bank's offers, the selected and the
   * logged-in customer, the features, and what opens an offer's page.
   */
  public static final class Parent {
    final Provider<PegaRepository> pegaRepository;

    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<CustomerProfileRepository> customerProfileRepository;

    final Provider<FeatureRepository> featureRepository;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<Application> application;

    final Provider<ActivityExecutor> activityExecutor;

    final Provider<ViewManager> viewManager;

    /**
     * Providers are kept rather than values, so each dependency is resolved only when the
     * component's lambdas first run.
     */
    public Parent(Provider<PegaRepository> pegaRepository, Provider<SelectedCustomer> selectedCustomer,
        Provider<CustomerProfileRepository> customerProfileRepository,
        Provider<FeatureRepository> featureRepository,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<Application> application, Provider<ActivityExecutor> activityExecutor,
        Provider<ViewManager> viewManager) {
      this.pegaRepository = pegaRepository;
      this.selectedCustomer = selectedCustomer;
      this.customerProfileRepository = customerProfileRepository;
      this.featureRepository = featureRepository;
      this.flowExecutionSource = flowExecutionSource;
      this.application = application;
      this.activityExecutor = activityExecutor;
      this.viewManager = viewManager;
    }
  }

  /**
   * Collects the touchpoint and container type for one component; every build call makes a fresh
   * component with its own interactor.
   */
  public static final class Builder implements OffersComponent.Builder {
    private final Parent parent;

    private PegaTouchpoint touchpoint;

    private PegaContainerType containerType;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    /** The list's store: the offers' presenter gives its cards to the list through its view states. */
    @Override
    public Builder setListener(ListPluginViewStateStore listener) {
      Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public Builder setTouchpoint(PegaTouchpoint touchpoint) {
      // A null touchpoint throws NullPointerException here rather than at build.
      this.touchpoint = Preconditions.checkNotNull(touchpoint);
      return this;
    }

    @Override
    public Builder setContainerType(PegaContainerType containerType) {
      this.containerType = Preconditions.checkNotNull(containerType);
      return this;
    }

    @Override
    public PluginContentFactory<?> build() {
      // Throws IllegalStateException if setTouchpoint or setContainerType was never called.
      Preconditions.checkBuilderRequirement(touchpoint, PegaTouchpoint.class);
      Preconditions.checkBuilderRequirement(containerType, PegaContainerType.class);
      return new OffersComponentImpl(parent, touchpoint, containerType);
    }
  }
}

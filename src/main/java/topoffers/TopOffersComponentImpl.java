/*
 * Assembles the overview's top offers list plug-in from the providers that its Parent holds. One
 * OffersInteractorImpl is made on first use and then kept by DoubleCheck. It is shared by the
 * router that getState returns and by the presenter that createRouterBuilder returns, so both work
 * with the same interactor instance. getViewTypes has the list draw each TopOffersViewState with
 * the item_overview_top_offer layout through TopOffersViewHolder. Builder.build makes a new
 * component on each call, so every built plug-in gets its own interactor.
 */
package topoffers;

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
import app.wiring.network.ClientFactory;
import app.wiring.network.TopOffersPresenter;
import app.wiring.network.TopOffersRouter;
import app.wiring.network.TopOffersViewHolder;
import app.wiring.network.TopOffersViewState;
import app.wiring.network.TrackerFactory;
import com.belleto.mobile.business.pega.PegaContainerType;
import com.belleto.mobile.business.pega.PegaTouchpoint;
import com.belleto.mobile.business.pega.offers.OffersInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import lv.belleto.mobile.R;

/**
 * The overview's top offers plug-in component (TopOffersNodeBuilder, through ModuleFactory), written
 * in the form of Dagger's generated subcomponents: OffersInteractorImpl over the bank's offers of
 * the overview's top container (all of them kept), TopOffersPresenter with a card (TopOffersViewHolder)
 * for each, and TopOffersRouter, which opens an accepted offer's page.
 */
public final class TopOffersComponentImpl implements PluginContentFactory<TopOffersRouter> {
  /**
   * The router and presenter lambdas both call get on this provider, so within one component they
   * receive the same interactor.
   */
  private final Provider<OffersInteractorImpl> interactorProvider;

  /**
   * Built on the first getState call and reused afterwards.
   */
  private final Provider<TopOffersRouter> routerProvider;

  private final Provider<TopOffersPresenter> presenterProvider;

  /**
   * PegaRequestFactory's result is cast to a raw ResultMapper to fit OffersInteractorFactory's
   * parameter, hence the suppressed unchecked and raw type warnings.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private TopOffersComponentImpl(Parent parent) {
    // The interactor is fixed to the OVERVIEW touchpoint and the TOP container, and its request
    // factory reads pegaRepository again alongside the profile and feature repositories.
    this.interactorProvider = DoubleCheck.provider(() -> OffersInteractorFactory.newInstance(
        parent.pegaRepository.get(), parent.selectedCustomer.get(),
        (ResultMapper) PegaRequestFactory.newInstance(parent.pegaRepository.get(),
            parent.customerProfileRepository.get(), parent.featureRepository.get()),
        PegaTouchpoint.OVERVIEW, PegaContainerType.TOP));
    // Getting the router also creates the interactor if it is not yet made, so it does not matter
    // whether getState or createRouterBuilder is called first.
    this.routerProvider = DoubleCheck.provider(() -> ClientFactory.newInstance(
        parent.flowExecutionSource.get(), parent.application.get(), parent.activityExecutor.get(),
        interactorProvider.get(), parent.viewManager.get()));
    // The presenter takes only the interactor, the same instance the router holds.
    this.presenterProvider = DoubleCheck.provider(
        () -> TrackerFactory.newInstance(interactorProvider.get()));
  }

  /**
   * The plug-in's state is the router, and repeated calls return one instance.
   */
  @Override
  public TopOffersRouter getState() {
    return routerProvider.get();
  }

  /**
   * Each call builds a new immutable map that holds exactly one view type.
   */
  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> getViewTypes() {
    return Collections.<Class<?>, ViewHolderFactory<?, ?>>singletonMap(TopOffersViewState.class,
        new ViewHolderFactory<>(R.layout.item_overview_top_offer, false, TopOffersViewHolder::new));
  }

  /**
   * Returns the memoized presenter, so every call yields the same object.
   */
  @Override
  public PluginPresenter createRouterBuilder() {
    return presenterProvider.get();
  }

  /**
   * What the top offers take from the customer's scope: the bank's offers, the selected and the
   * logged-in customer, the features, and what opens an offer's page.
   */
  public static final class Parent {
    /**
     * Read twice when the interactor is built: once for the interactor and once for its request
     * factory.
     */
    final Provider<PegaRepository> pegaRepository;

    final Provider<SelectedCustomer> selectedCustomer;

    /**
     * Used only by the request factory.
     */
    final Provider<CustomerProfileRepository> customerProfileRepository;

    final Provider<FeatureRepository> featureRepository;

    /**
     * This and the fields for the application, the activity executor and the view manager feed
     * only the router.
     */
    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<Application> application;

    final Provider<ActivityExecutor> activityExecutor;

    final Provider<ViewManager> viewManager;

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
   * Every component built here shares the same Parent providers, while each one keeps its own
   * memoized interactor, router and presenter.
   */
  public static final class Builder implements TopOffersComponent.ModuleSource {
    private final Parent parent;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    /** The list's store: the presenter gives its cards to the list through its view states. */
    @Override
    public Builder listener(ListPluginViewStateStore listener) {
      // A null store fails here with a NullPointerException from checkNotNull.
      Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public PluginContentFactory<?> build() {
      // Building takes nothing but the Parent, so repeated calls give independent components.
      return new TopOffersComponentImpl(parent);
    }
  }
}

/*
 * Builds the cards list router from a parent holding repository providers and a renderer given at
 * build time. The constructor only wires memoized providers. The first getState call builds the
 * router, which builds the interactor and the presenter on demand. The interactor is made once,
 * passed twice to the router factory and wrapped by the presenter, so all three work over one
 * object.
 */
package presentation.builder;

import analytics.AnalyticsTracker;
import app.architect.PresenterFactory;
import app.cards.Card;
import app.cards.CardListFactory;
import app.cards.CardsRepository;
import app.cards.ui.CardsListTransitionHandler;
import app.cards.ui.CardsListView;
import app.cards2.CardsRenderer;
import app.cards2.NotAuthenticatedCardsListInteractorFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device3.DeviceRepository;
import app.factories.core3.CustomerProfileRepository;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.LazyStreamProvider;
import app.router.ResultMapper;
import app.search2.CardsListPresenter;
import app.search2.CardsListWalletPresenter;
import app.search2.SearchIndexFactory;
import app.search2.SearchServiceFactory;
import app.wallet4.WalletPreconditionsUseCase;
import app.wallet4.WalletRepository;
import com.belleto.mobile.business.cards.notauth.list.NotAuthenticatedCardsListInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import telroNia.BioWalletUpdatePromotionNodeBuilder;

/**
 * The not-logged-in cards list's component ({@link ComponentContract}: the not-logged-in cards item
 * builds it through NotAuthenticatedCardsNodeBuilder when cards are on the device), written by hand
 * in the form that Dagger generates: its interactor (NotAuthenticatedCardsListInteractorImpl) over
 * the stored cards of the last logged-in customer (and every card on the phone's wallet), its
 * presenter (app.search2.CardsListPresenter) and view (CardsListView, layout view_cards_list), its
 * router (CardsListWalletPresenter), whose tapped card opens that card's details after a login
 * (CardDetailsFlowInput). Each build makes a new component.
 */
public final class NotAuthenticatedCardsListComponentImpl implements ComponentContract {
  private final Provider<CardsListWalletPresenter> routerProvider;

  @SuppressWarnings({"unchecked", "rawtypes"})
  private NotAuthenticatedCardsListComponentImpl(final Parent parent, final CardsRenderer renderer) {
    // The interactor's use cases are built here, each from fresh gets of the repository providers.
    // allCards is fetched twice, for the interactor and for the replenish use case, and
    // walletRepository is fetched three times. The raw casts let the precondition use case pass as
    // a StreamProvider and the card list factory's result pass as a ResultMapper without generic
    // checks; the constructor's SuppressWarnings covers them.
    final Provider<NotAuthenticatedCardsListInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        NotAuthenticatedCardsListInteractorFactory.newInstance(parent.customerProfileRepository.get(),
            parent.allCards.get(),
            (ResultMapper) CardListFactory.newInstance((app.router.StreamProvider) new WalletPreconditionsUseCase(
                parent.deviceRepository.get(), parent.walletRepository.get(), parent.featureRepository.get())),
            new app.cards.ReplenishCardsUseCase(parent.walletRepository.get(), parent.allCards.get()),
            renderer,
            new app.wallet4.CardDeletionAction(parent.cardsRepository.get(), parent.walletRepository.get()),
            app.cards.OverviewViewModelFactory.newInstance(parent.cardsRepository.get(),
                parent.featureRepository.get())));
    // Memoized, so the presenter map always holds one presenter over the memoized interactor.
    final Provider<CardsListPresenter> presenterProvider =
        DoubleCheck.provider(() -> SearchIndexFactory.newInstance(interactorProvider.get()));
    this.routerProvider = DoubleCheck.provider(() -> {
      // Fetched once and passed twice below, as the router factory's two interactor-typed
      // arguments.
      NotAuthenticatedCardsListInteractorImpl interactor = interactorProvider.get();
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>singletonMap(
          CardsListView.class, presenterProvider.get());
      // Each request for the view set makes a new CardsListView and calls the feature repository
      // provider again.
      Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
          new CardsListView(parent.featureRepository.get()));
      // The same transition handler fills both slots of the layout factory.
      ViewDetails viewDetails = new ViewDetails.ViewDetailsBuilder(lv.belleto.mobile.R.layout.view_cards_list,
          layout.LayoutFactoryKt.LayoutFactory(CardsListTransitionHandler.INSTANCE, CardsListTransitionHandler.INSTANCE),
          presenters, views);
      // The pay button use case is made here once per router, from the wallet repository and the
      // analytics tracker.
      return SearchServiceFactory.newInstance(parent.flowExecutionSource.get(), parent.bioWalletUpdatePromotionBuilder.get(),
          new app.factories.PayButtonEventUseCase(parent.walletRepository.get(), parent.analyticsTracker.get()),
          interactor, interactor, viewDetails, parent.viewManager.get());
    });
  }

  @Override
  public CardsListWalletPresenter getState() {
    // Builds the router, and with it the interactor and presenter, on the first call; later calls
    // return the same router.
    return routerProvider.get();
  }

  /** What the component takes from the one that builds it. */
  public static final class Parent {
    final Provider<CustomerProfileRepository> customerProfileRepository;

    final Provider<? extends LazyStreamProvider<List<Card>>> allCards;

    final Provider<CardsRepository> cardsRepository;

    final Provider<WalletRepository> walletRepository;

    final Provider<DeviceRepository> deviceRepository;

    final Provider<FeatureRepository> featureRepository;

    final Provider<AnalyticsTracker> analyticsTracker;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<BioWalletUpdatePromotionNodeBuilder> bioWalletUpdatePromotionBuilder;

    final Provider<ViewManager> viewManager;

    /**
     * Stores the providers without calling them, so no repository is touched until the router is
     * built.
     */
    public Parent(Provider<CustomerProfileRepository> customerProfileRepository,
        Provider<? extends LazyStreamProvider<List<Card>>> allCards, Provider<CardsRepository> cardsRepository,
        Provider<WalletRepository> walletRepository, Provider<DeviceRepository> deviceRepository,
        Provider<FeatureRepository> featureRepository, Provider<AnalyticsTracker> analyticsTracker,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<BioWalletUpdatePromotionNodeBuilder> bioWalletUpdatePromotionBuilder, Provider<ViewManager> viewManager) {
      this.customerProfileRepository = customerProfileRepository;
      this.allCards = allCards;
      this.cardsRepository = cardsRepository;
      this.walletRepository = walletRepository;
      this.deviceRepository = deviceRepository;
      this.featureRepository = featureRepository;
      this.analyticsTracker = analyticsTracker;
      this.flowExecutionSource = flowExecutionSource;
      this.bioWalletUpdatePromotionBuilder = bioWalletUpdatePromotionBuilder;
      this.viewManager = viewManager;
    }
  }

  /** The builder that NotAuthenticatedCardsNodeBuilder builds through. */
  public static final class Builder implements ComponentContract.ComponentBuilder {
    private final Parent parent;

    /**
     * Stays null until withRenderer runs. The setter does not reject null, so a null renderer
     * passed here is caught only when build checks it.
     */
    private CardsRenderer renderer;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder withRenderer(CardsRenderer renderer) {
      this.renderer = renderer;
      return this;
    }

    @Override
    public ComponentContract build() {
      // Throws IllegalStateException naming CardsRenderer when no renderer was set; otherwise the
      // component is built over the parent and this renderer.
      Preconditions.checkBuilderRequirement(renderer, CardsRenderer.class);
      return new NotAuthenticatedCardsListComponentImpl(parent, renderer);
    }
  }
}

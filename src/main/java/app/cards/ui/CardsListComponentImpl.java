/*
 * Builds, on first demand, the object graph behind the logged-in cards list and returns its router
 * as the component's state. The interactor, presenter and router providers are memoized with
 * DoubleCheck. The first getState assembles the interactor from the parent's repositories, builds
 * the presenter over it and then the router, which takes that same interactor in several roles.
 * Later calls return that router, and nothing from Parent is read before the first one. The
 * builder takes no input beyond Parent, so build never fails for a missing value and each call
 * yields a separate component.
 */
package app.cards.ui;

import analytics.AnalyticsTracker;
import app.architect.PresenterFactory;
import app.card.CardDetailsBuilder;
import app.cards.Card;
import app.cards.CardListFactory;
import app.cards.CardsRepository;
import app.cards.CardsRepository2;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device3.DeviceRepository;
import app.factories.core3.SelectedCustomer;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.onboarding3.OnboardingRepository;
import app.root.RootInteractor;
import app.router.LazyStreamProvider;
import app.router.ResultMapper;
import app.wallet4.WalletPreconditionResult;
import app.wallet4.WalletPreconditionsUseCase;
import app.wallet4.WalletRepository;
import app.wiring.ads.WalletOnboardingBuilder;
import cards.CardsListFactoryImpl;
import cards.order.OrderCardRouterBuilder;
import com.belleto.mobile.business.cards.list.CardsListInteractorImpl;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import prilaren.PluginRegistry;
import telroNia.BioWalletUpdatePromotionNodeBuilder;
import wallet.preconditions.PreconditionsPresenterBuilder;

/**
 * The logged-in cards list's component ({@link CardsListComponent}: the cards item's router builds
 * it through CardComponentProvider), written by hand in the form that Dagger generates: its
 * interactor (CardsListInteractorImpl, as CardsListFactoryImpl assembles it) over the customer's
 * cards, which it queries at the bank (CardsRepository2.queryCardDetails through
 * CustomerCardLookup) and reads as stored with their wallet state; its presenter (CardsListPresenter) and
 * view (CardsListView, layout view_cards_list); its router (WalletPresenter), which opens the card
 * details, the wallet onboarding, the wallet's preconditions, the card ordering, the biometric
 * wallet promotion and the list's dialogs. Each build makes a new component.
 */
public final class CardsListComponentImpl implements CardsListComponent {
  /**
   * Memoized, so the component hands out a single router for its whole life.
   */
  private final Provider<WalletPresenter> routerProvider;

  /**
   * The suppression covers the casts to the raw ResultMapper and StreamProvider in the
   * interactor's construction.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private CardsListComponentImpl(final Parent parent) {
    // Each argument fetches from the parent's provider anew; walletRepository.get(), for example,
    // runs four times here. The arguments share one repository only when that provider returns the
    // same instance. The plug-in registry is built empty.
    final Provider<CardsListInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        CardsListFactoryImpl.assemble(parent.selectedCustomer.get(),
            new PluginRegistry(Collections.emptySet()),
            (ResultMapper) app.wallet4.ConfigurationFactory.newInstance(parent.cardsRemoteRepository.get(),
                parent.selectedCustomer.get()),
            parent.allCards.get(),
            (ResultMapper) CardListFactory.newInstance((app.router.StreamProvider) new WalletPreconditionsUseCase(
                parent.deviceRepository.get(), parent.walletRepository.get(), parent.featureRepository.get())),
            new app.cards.ReplenishCardsUseCase(parent.walletRepository.get(), parent.allCards.get()),
            new app.wallet4.CardDeletionAction(parent.cardsRepository.get(), parent.walletRepository.get()),
            app.cards.OverviewViewModelFactory.newInstance(parent.cardsRepository.get(),
                parent.featureRepository.get()),
            parent.cardsRemoteRepository.get(), parent.walletRepository.get(),
            parent.deviceRepository.get(), parent.onboardingRepository.get()));
    // Memoized. Its first get builds the interactor too if the router has not done so yet.
    final Provider<CardsListPresenter> presenterProvider =
        DoubleCheck.provider(() -> new CardsListPresenter(interactorProvider.get()));
    this.routerProvider = DoubleCheck.provider(() -> {
      // Fetched once, so the router below receives this one interactor six times directly plus its
      // activation and status listeners.
      CardsListInteractorImpl interactor = interactorProvider.get();
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>singletonMap(
          CardsListView.class, presenterProvider.get());
      // Not memoized: each get makes a new CardsListView over the feature repository as provided
      // at that moment.
      Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
          new CardsListView(parent.featureRepository.get()));
      // The same transition handler object fills both of LayoutFactory's arguments.
      ViewDetails viewDetails = new ViewDetails.ViewDetailsBuilder(lv.belleto.mobile.R.layout.view_cards_list,
          layout.LayoutFactoryKt.LayoutFactory(CardsListTransitionHandler.INSTANCE, CardsListTransitionHandler.INSTANCE),
          presenters, views);
      // The dialog component is given the view manager's provider, while the router gets the
      // instance fetched now. The pay button use case is made once per router, since this lambda
      // runs only once.
      return new WalletPresenter(parent.flowExecutionSource.get(), parent.cardDetailsBuilder.get(),
          parent.walletOnboardingBuilder.get(), parent.preconditionsBuilder.get(),
          new ConfirmationDialogBuilder(new ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
          parent.bioWalletUpdatePromotionBuilder.get(), parent.orderCardBuilder.get(),
          new app.factories.PayButtonEventUseCase(parent.walletRepository.get(), parent.analyticsTracker.get()),
          interactor, interactor, interactor, interactor,
          interactor.getCardActivationListener(), interactor.getCardStatusListener(), interactor,
          interactor, viewDetails, parent.viewManager.get());
    });
  }

  @Override
  public WalletPresenter getState() {
    // If building throws, DoubleCheck keeps nothing, so the exception reaches the caller and the
    // next call retries the whole build.
    return routerProvider.get();
  }

  /** What the component takes from the one that builds it. */
  public static final class Parent {
    final Provider<SelectedCustomer> selectedCustomer;

    /**
     * The bank-side repository, used for the wallet configuration and passed straight to the
     * interactor; cardsRepository below serves card deletion and the overview view model.
     */
    final Provider<? extends CardsRepository2> cardsRemoteRepository;

    final Provider<CardsRepository> cardsRepository;

    /**
     * The card list stream, read both by the interactor and by the replenish use case.
     */
    final Provider<? extends LazyStreamProvider<List<Card>>> allCards;

    final Provider<WalletRepository> walletRepository;

    final Provider<DeviceRepository> deviceRepository;

    final Provider<OnboardingRepository> onboardingRepository;

    final Provider<FeatureRepository> featureRepository;

    final Provider<AnalyticsTracker> analyticsTracker;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<CardDetailsBuilder> cardDetailsBuilder;

    final Provider<WalletOnboardingBuilder> walletOnboardingBuilder;

    final Provider<PreconditionsPresenterBuilder> preconditionsBuilder;

    final Provider<BioWalletUpdatePromotionNodeBuilder> bioWalletUpdatePromotionBuilder;

    final Provider<OrderCardRouterBuilder> orderCardBuilder;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<SelectedCustomer> selectedCustomer,
        Provider<? extends CardsRepository2> cardsRemoteRepository, Provider<CardsRepository> cardsRepository,
        Provider<? extends LazyStreamProvider<List<Card>>> allCards, Provider<WalletRepository> walletRepository,
        Provider<DeviceRepository> deviceRepository, Provider<OnboardingRepository> onboardingRepository,
        Provider<FeatureRepository> featureRepository, Provider<AnalyticsTracker> analyticsTracker,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<CardDetailsBuilder> cardDetailsBuilder, Provider<WalletOnboardingBuilder> walletOnboardingBuilder,
        Provider<PreconditionsPresenterBuilder> preconditionsBuilder, Provider<BioWalletUpdatePromotionNodeBuilder> bioWalletUpdatePromotionBuilder,
        Provider<OrderCardRouterBuilder> orderCardBuilder, Provider<ViewManager> viewManager) {
      // Only the providers are stored; nothing is fetched until the component's first getState.
      this.selectedCustomer = selectedCustomer;
      this.cardsRemoteRepository = cardsRemoteRepository;
      this.cardsRepository = cardsRepository;
      this.allCards = allCards;
      this.walletRepository = walletRepository;
      this.deviceRepository = deviceRepository;
      this.onboardingRepository = onboardingRepository;
      this.featureRepository = featureRepository;
      this.analyticsTracker = analyticsTracker;
      this.flowExecutionSource = flowExecutionSource;
      this.cardDetailsBuilder = cardDetailsBuilder;
      this.walletOnboardingBuilder = walletOnboardingBuilder;
      this.preconditionsBuilder = preconditionsBuilder;
      this.bioWalletUpdatePromotionBuilder = bioWalletUpdatePromotionBuilder;
      this.orderCardBuilder = orderCardBuilder;
      this.viewManager = viewManager;
    }
  }

  /** The builder that the cards item's CardComponentProvider builds through. */
  public static final class Builder implements CardsListComponent.CardComponentBuilder {
    private final Parent parent;

    /**
     * No setters: the Parent is the builder's only input.
     */
    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public CardsListComponent build() {
      // Each call makes a new component with its own memoized interactor and router over the
      // shared Parent.
      return new CardsListComponentImpl(parent);
    }
  }
}

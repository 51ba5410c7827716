/*
 * Builds, on first demand, the object graph behind one card's details screen and returns its
 * router as the component's state. The constructor only wires providers. The interactor, presenter
 * and router are each memoized with DoubleCheck, so the first getState builds the interactor, then
 * the presenter over it, then the router over both, and later calls return that same router. The
 * card id and the refresh listener are fixed per component by the builder, which will not build
 * without either. Parent carries the enclosing scope's providers, and none of them is read before
 * that first getState.
 */
package app.carddetails;

import android.app.Application;
import app.architect.PresenterFactory;
import app.card.CardDetailsPresenter;
import app.card.CardDetailsRouter;
import app.card.CardDetailsView;
import app.card.ClientProviderFactory;
import app.card.ContextProviderFactory;
import app.card.ServiceProviderFactory;
import app.cards.CardsRepository2;
import app.cards.domain.CardDetailsInteractorImplFactory;
import app.cards.domain.CardDetailsListener;
import app.cards.domain.CardsRefreshable;
import app.cards.domain.LoadCardUseCase;
import app.cards.domain.ObserveCardUseCaseFactory;
import app.cards.domain.UnblockCardUseCase;
import app.cards.domain.UpdateCardUseCase;
import app.cards.googlepay.AccountFactory;
import app.cards.googlepay.ObserveCardGooglePayTokenOnDevice;
import app.cards.googlepay.SessionFactory;
import app.cards.googlepay.ViewModelFactory;
import app.cards.token.DigitizedTokenRepository;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.confirmation.Flow;
import app.device3.DeviceRepository;
import app.di.transactions.CardsInteractorFactory;
import app.di.transactions.GooglePayRepository;
import app.di.transactions.TransactionsInteractorFactory;
import app.factories.core3.SelectedCustomer;
import app.factories.feature.TokenControlNodeBuilder;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.lockscreen.ExternalActivityManager;
import app.root.RootInteractor;
import app.router.StreamProvider;
import app.wallet4.CardDeletionAction;
import app.wallet4.WalletRepository;
import app.wiring.ads.WalletOnboardingBuilder;
import cards.order.OrderCardRouterBuilder;
import com.belleto.mobile.business.cards.details.CardDetailsInteractorImpl;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;

/**
 * The card details' component ({@link CardDetailsScreen}: the cards list's router builds it
 * through CardDetailsBuilder for one card), written by hand in the form that Dagger generates: its
 * interactor (CardDetailsInteractorImpl, made by its factory) over the card as stored with its
 * wallet and Google Pay state (ObserveCardUseCase), the bank's card operations (block, unblock,
 * contactless, internet shopping: CardsRepository2), the phone's wallet (CardDeletionAction) and
 * Google Pay (ProvisionCardUseCase, ContinueGooglePayProvisioning, RemoveCardGooglePayToken,
 * GooglePayTokenSelector); its presenter (CardDetailsPresenter) and view (CardDetailsFragment,
 * layout view_card_details, with the card's move from the list: CardDetailsModule); its router
 * (CardDetailsRouter), which shows the details' dialogs, the token control, the card ordering and
 * the wallet onboarding. Each build makes a new component.
 */
public final class CardDetailsComponentImpl implements CardDetailsScreen {
  /**
   * Memoized, so the component hands out a single router for its whole life.
   */
  private final Provider<CardDetailsRouter> routerProvider;

  /**
   * The suppression covers the unchecked casts to the raw ResultMapper and to CardDetailsListener
   * below. A listener that is not a CardDetailsListener fails with ClassCastException only when
   * the interactor is first built, not at build().
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private CardDetailsComponentImpl(final Parent parent, final String cardId, final CardsRefreshable listener) {
    // Not wrapped in DoubleCheck, so each get makes a new instance. The interactor's construction
    // calls it four times, giving the observe-card use case, the cards interactor, the session
    // factory and the view model factory each their own.
    final Provider<ObserveCardGooglePayTokenOnDevice> tokenOnDevice = () -> AccountFactory.newInstance(
        parent.cardsRepository.get(), parent.googlePayRepository.get(), parent.tokenRepository.get());
    // Memoized, so the presenter and the router share one interactor. The locals let a single
    // fetched repository go to several of the factories below.
    final Provider<CardDetailsInteractorImpl> interactorProvider = DoubleCheck.provider(() -> {
      CardsRepository2 cards = parent.cardsRepository.get();
      WalletRepository wallet = parent.walletRepository.get();
      GooglePayRepository googlePay = parent.googlePayRepository.get();
      DigitizedTokenRepository tokens = parent.tokenRepository.get();
      // The builder's card id and listener are captured here. The listener is cast to
      // CardDetailsListener, whose refresh() forwards to onRefreshRequested.
      return CardDetailsInteractorImplFactory.newInstance((CardDetailsListener) listener,
          (app.router.ResultMapper) ObserveCardUseCaseFactory.newInstance(cards, wallet, (app.router.ResultMapper) tokenOnDevice.get()),
          cardId, new LoadCardUseCase(cards), new UnblockCardUseCase(cards), (app.router.ResultMapper) new UpdateCardUseCase(cards),
          new CardDeletionAction(cards, wallet),
          TransactionsInteractorFactory.newInstance(cards, wallet, googlePay, tokens,
              parent.externalActivityManager.get(), parent.mobileAppId.get()),
          CardsInteractorFactory.newInstance(cards, googlePay, tokens, (app.router.ResultMapper) tokenOnDevice.get()),
          (app.router.ResultMapper) SessionFactory.newInstance(cards, tokens, googlePay, (app.router.ResultMapper) tokenOnDevice.get()),
          (app.router.ResultMapper) ViewModelFactory.newInstance(cards, googlePay, (app.router.ResultMapper) tokenOnDevice.get()),
          parent.selectedCustomer.get(), cards, parent.deviceRepository.get(), wallet, parent.featureRepository.get());
    });
    // Memoized. Its first get also builds the interactor if the router has not done so yet.
    final Provider<CardDetailsPresenter> presenterProvider = DoubleCheck.provider(
        () -> ContextProviderFactory.newInstance(parent.application.get(), interactorProvider.get()));
    // Runs on the first getState. The interactor is fetched first, so the dialogs' flow, the
    // presenter and the router are all built over the same instance.
    this.routerProvider = DoubleCheck.provider(() -> {
      CardDetailsInteractorImpl interactor = interactorProvider.get();
      // This one Flow is passed twice to the router below, and the interactor four times, so
      // single objects fill several of the router's roles.
      Flow dialogs = CardDetailsFactory.provideCardDetails(interactor);
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>singletonMap(
          CardDetailsView.class, presenterProvider.get());
      // Not memoized: each get builds a new view listener over the feature repository and back
      // clicks as the parent provides them at that moment.
      javax.inject.Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
          ClientProviderFactory.newInstance(parent.featureRepository.get(), parent.backClicks.get()));
      // Pairs the presenter map with the lazy views provider; the views are not built here.
      ViewDetails viewDetails = CardDispatcherFactory.provideDispatcher(presenters, views);
      // The dialog component is given the view manager's provider rather than an instance, while
      // the router itself gets the instance fetched now.
      return ServiceProviderFactory.newInstance(parent.flowExecutionSource.get(),
          new ConfirmationDialogBuilder(new ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
          parent.walletOnboardingBuilder.get(), parent.orderCardBuilder.get(), parent.tokenControlBuilder.get(),
          dialogs, interactor, dialogs, interactor, interactor, interactor, viewDetails, parent.viewManager.get());
    });
  }

  @Override
  public CardDetailsRouter getState() {
    // DoubleCheck stores a result only after its factory returns, so if building throws here, the
    // exception reaches the caller and the next call tries the whole build again.
    return routerProvider.get();
  }

  /** What the component takes from the one that builds it. */
  public static final class Parent {
    final Provider<Application> application;

    final Provider<SelectedCustomer> selectedCustomer;

    /**
     * The wildcard lets the enclosing scope supply a provider of any CardsRepository2 subtype.
     */
    final Provider<? extends CardsRepository2> cardsRepository;

    final Provider<WalletRepository> walletRepository;

    final Provider<DeviceRepository> deviceRepository;

    final Provider<FeatureRepository> featureRepository;

    final Provider<? extends GooglePayRepository> googlePayRepository;

    final Provider<DigitizedTokenRepository> tokenRepository;

    final Provider<ExternalActivityManager> externalActivityManager;

    final Provider<StreamProvider> mobileAppId;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<WalletOnboardingBuilder> walletOnboardingBuilder;

    final Provider<OrderCardRouterBuilder> orderCardBuilder;

    final Provider<TokenControlNodeBuilder> tokenControlBuilder;

    final Provider<b40.o_2<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    /**
     * mobileAppId: the app's id at the bank (a StreamProvider of its Single), which the Google Pay
     * provisioning sends with the card's credentials; backClicks: the back presses that close the
     * details.
     */
    public Parent(Provider<Application> application, Provider<SelectedCustomer> selectedCustomer,
        Provider<? extends CardsRepository2> cardsRepository, Provider<WalletRepository> walletRepository,
        Provider<DeviceRepository> deviceRepository, Provider<FeatureRepository> featureRepository,
        Provider<? extends GooglePayRepository> googlePayRepository,
        Provider<DigitizedTokenRepository> tokenRepository,
        Provider<ExternalActivityManager> externalActivityManager, Provider<StreamProvider> mobileAppId,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<WalletOnboardingBuilder> walletOnboardingBuilder, Provider<OrderCardRouterBuilder> orderCardBuilder,
        Provider<TokenControlNodeBuilder> tokenControlBuilder, Provider<b40.o_2<Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      // Only the providers are stored; nothing is fetched until the component's first getState.
      this.application = application;
      this.selectedCustomer = selectedCustomer;
      this.cardsRepository = cardsRepository;
      this.walletRepository = walletRepository;
      this.deviceRepository = deviceRepository;
      this.featureRepository = featureRepository;
      this.googlePayRepository = googlePayRepository;
      this.tokenRepository = tokenRepository;
      this.externalActivityManager = externalActivityManager;
      this.mobileAppId = mobileAppId;
      this.flowExecutionSource = flowExecutionSource;
      this.walletOnboardingBuilder = walletOnboardingBuilder;
      this.orderCardBuilder = orderCardBuilder;
      this.tokenControlBuilder = tokenControlBuilder;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  /** The builder that the cards list's CardDetailsBuilder builds through. */
  public static final class Builder implements CardDetailsScreen.Builder {
    private final Parent parent;

    /**
     * Null until withCardId is called; a later call overwrites an earlier one.
     */
    private String cardId;

    /**
     * Must be set before build; it becomes the interactor's listener.
     */
    private CardsRefreshable cardsRefreshable;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder withCardId(String cardId) {
      this.cardId = cardId;
      return this;
    }

    @Override
    public Builder withCardsRefreshable(CardsRefreshable cardsRefreshable) {
      this.cardsRefreshable = cardsRefreshable;
      return this;
    }

    @Override
    public CardDetailsScreen build() {
      // checkBuilderRequirement throws IllegalStateException when cardId was never set or was set
      // to null; an empty string passes.
      dagger.internal.Preconditions.checkBuilderRequirement(cardId, String.class);
      dagger.internal.Preconditions.checkBuilderRequirement(cardsRefreshable, CardsRefreshable.class);
      // Each build makes a new component with its own memoized interactor and router, while the
      // Parent and its providers are shared by every component this builder makes.
      return new CardDetailsComponentImpl(parent, cardId, cardsRefreshable);
    }
  }
}

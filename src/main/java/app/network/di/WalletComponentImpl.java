/*
 * Builds the cards item's router lazily. The constructor only wires two memoized providers, so the
 * first router() call creates one CardsInteractorImpl over the onboarding, card, device, feature
 * and wallet repositories, and then the router over that interactor and the three child builders.
 * Later calls on the same component return that same router, and each Builder.build gives a fresh
 * component with its own interactor and router.
 */
package app.network.di;

import app.architect.Router;
import app.cards.Card;
import app.cards.CardsInteractorFactory;
import app.cards.CardsRepository;
import app.cards.ui.CardComponentProvider;
import app.cards.ui.CardsListComponent;
import app.common.ViewManager;
import app.device3.DeviceRepository;
import app.factories.ChannelFactory;
import app.feature3.FeatureRepository;
import app.onboarding3.OnboardingRepository;
import app.router.LazyStreamProvider;
import app.router.StreamProvider;
import app.wallet4.DeleteWalletAction;
import app.wallet4.WalletEligibilityUseCase;
import app.wallet4.WalletPreconditionsUseCase;
import app.wallet4.WalletRepository;
import app.wiring.ads.WalletOnboardingBuilder;
import com.belleto.mobile.business.cards.CardsInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.List;
import javax.inject.Provider;
import wallet.preconditions.PreconditionsPresenterBuilder;

/**
 * The logged-in cards item's component ({@link WalletComponent}: the customer navigation's cards
 * item builds it through WalletComponentProvider), written by hand in the form that Dagger
 * generates: its router (app.factories.CardsListPresenter, made by ChannelFactory) over
 * CardsInteractorImpl, which follows the wallet onboarding's progress (the device's wallet
 * eligibility, the wallet's preconditions) and shows the customer's cards list
 * ({@link CardsListComponent} through CardComponentProvider), the wallet onboarding or the
 * preconditions' resolver. Each build makes a new component.
 */
public final class WalletComponentImpl implements WalletComponent {
  private final Provider<Router> routerProvider;

  /**
   * The two use cases are cast to the raw StreamProvider type, which is what needs these warnings
   * suppressed.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private WalletComponentImpl(final Parent parent) {
    // There is one interactor per component: the memoized provider runs this lambda once, during
    // the router's first build, and reads each repository from the parent at that moment. The
    // onboarding repository is read twice, once for the interactor and once for
    // DeleteWalletAction, which also takes the wallet and cards repositories.
    final Provider<CardsInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        CardsInteractorFactory.newInstance(parent.onboardingRepository.get(), parent.allCards.get(),
            (StreamProvider) new WalletEligibilityUseCase(parent.deviceRepository.get(), parent.featureRepository.get(),
                new DeleteWalletAction(parent.walletRepository.get(), parent.cardsRepository.get(),
                    parent.onboardingRepository.get())),
            (StreamProvider) new WalletPreconditionsUseCase(parent.deviceRepository.get(),
                parent.walletRepository.get(), parent.featureRepository.get())));
    // The interactor is fetched once into a local and passed in two parameter positions, so both
    // roles are filled by the same object that the use cases feed.
    this.routerProvider = DoubleCheck.provider(() -> {
      CardsInteractorImpl interactor = interactorProvider.get();
      return ChannelFactory.newInstance(new CardComponentProvider(parent.cardsListBuilder.get()),
          parent.walletOnboardingBuilder.get(), parent.preconditionsBuilder.get(), interactor, interactor,
          parent.viewManager.get());
    });
  }

  /**
   * The first call runs both lambdas; later calls return the stored router.
   */
  @Override
  public Router router() {
    return routerProvider.get();
  }

  /** What the component takes from the app component. */
  public static final class Parent {
    final Provider<OnboardingRepository> onboardingRepository;

    /**
     * The wildcard lets the parent supply any subtype of LazyStreamProvider over the card list.
     */
    final Provider<? extends LazyStreamProvider<List<Card>>> allCards;

    final Provider<DeviceRepository> deviceRepository;

    final Provider<FeatureRepository> featureRepository;

    final Provider<WalletRepository> walletRepository;

    final Provider<CardsRepository> cardsRepository;

    final Provider<CardsListComponent.CardComponentBuilder> cardsListBuilder;

    final Provider<WalletOnboardingBuilder> walletOnboardingBuilder;

    final Provider<PreconditionsPresenterBuilder> preconditionsBuilder;

    final Provider<ViewManager> viewManager;

    /**
     * Only stores the providers; none is invoked until the router is first asked for.
     */
    public Parent(Provider<OnboardingRepository> onboardingRepository,
        Provider<? extends LazyStreamProvider<List<Card>>> allCards, Provider<DeviceRepository> deviceRepository,
        Provider<FeatureRepository> featureRepository, Provider<WalletRepository> walletRepository,
        Provider<CardsRepository> cardsRepository, Provider<CardsListComponent.CardComponentBuilder> cardsListBuilder,
        Provider<WalletOnboardingBuilder> walletOnboardingBuilder, Provider<PreconditionsPresenterBuilder> preconditionsBuilder,
        Provider<ViewManager> viewManager) {
      this.onboardingRepository = onboardingRepository;
      this.allCards = allCards;
      this.deviceRepository = deviceRepository;
      this.featureRepository = featureRepository;
      this.walletRepository = walletRepository;
      this.cardsRepository = cardsRepository;
      this.cardsListBuilder = cardsListBuilder;
      this.walletOnboardingBuilder = walletOnboardingBuilder;
      this.preconditionsBuilder = preconditionsBuilder;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements WalletComponent.ComponentBuilder {
    private final Parent parent;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    /**
     * Each call makes a new component, so two builds from one parent give two routers with
     * separate interactors, while sharing whatever the parent's providers return.
     */
    @Override
    public WalletComponent build() {
      return new WalletComponentImpl(parent);
    }
  }
}

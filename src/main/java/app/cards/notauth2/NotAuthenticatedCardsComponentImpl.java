package app.cards.notauth2;

import app.architect.Router;
import app.cards.CardsRepository;
import app.cards.notauth.NotAuthenticatedCardsInteractorFactory;
import app.common.ViewManager;
import app.plugins2.PluginsComponent;
import app.router.StreamProvider;
import app.search2.NotAuthenticatedCardsNodeBuilder;
import app.wallet4.WalletPreconditionResult;
import com.belleto.mobile.business.cards.notauth.NotAuthenticatedCardsInteractorImpl;
import confirmation.di.ConfirmationDialogComponentImpl;
import confirmation2.ConfirmationDialogBuilder;
import dagger.internal.DoubleCheck;
import factories.beta.SessionFactory;
import fc.WalletCardsRouter;
import functional.util.Optional;
import io.reactivex.Single;
import javax.inject.Provider;
import wallet.preconditions.PreconditionsPresenterBuilder;

/**
 * The not-logged-in cards item's component ({@link NotAuthenticatedCardsComponent}: the item's
 * EmptyStateBuilder builds its router), written by hand in the form that Dagger generates, over
 * the first commit's factories of app.cards.notauth and app.cards.notauth2: its router
 * (WalletCardsRouter) is over NotAuthenticatedCardsInteractorImpl, which shows the cards stored on
 * this device (with the wallet's preconditions) or, with none, the empty state: the given one, else
 * the empty cards screen (factories.beta.EmptyCardsComponent over {@link PluginsComponent}).
 * Each build makes a new component.
 */
public final class NotAuthenticatedCardsComponentImpl implements NotAuthenticatedCardsComponent {
  private final Provider<WalletCardsRouter> routerProvider;

  @SuppressWarnings({"unchecked", "rawtypes"})
  private NotAuthenticatedCardsComponentImpl(final Parent parent,
      final Optional<NotAuthenticatedCardsEmptyState> emptyState) {
    final Provider<NotAuthenticatedCardsInteractorImpl> interactorProvider = DoubleCheck.provider(
        NotAuthenticatedCardsInteractorFactory.create(parent.cardsRepository,
            (Provider) parent.walletPreconditions));
    this.routerProvider = DoubleCheck.provider(() -> {
      NotAuthenticatedCardsInteractorImpl interactor = interactorProvider.get();
      return new WalletCardsRouter(parent.cardsListBuilder.get(), parent.preconditionsBuilder.get(),
          new ConfirmationDialogBuilder(new ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
          StateStreamFactory.provideStream(emptyState,
              SessionFactory.newInstance(parent.emptyCardsFactory.get())),
          ActionFlowFactory.provideFlow(emptyState),
          interactor, interactor,
          AlternateNotAuthCardsFactory.provideAlternateCards(interactor),
          NotAuthenticatedCardsFactory.provideCardsInteractor(interactor),
          interactor, parent.viewManager.get());
    });
  }

  @Override
  public WalletCardsRouter getState() {
    return routerProvider.get();
  }

  /** What the component takes from the one that builds it. */
  public static final class Parent {
    final Provider<CardsRepository> cardsRepository;

    final Provider<StreamProvider<Single<WalletPreconditionResult>>> walletPreconditions;

    final Provider<NotAuthenticatedCardsNodeBuilder> cardsListBuilder;

    final Provider<PreconditionsPresenterBuilder> preconditionsBuilder;

    final Provider<PluginsComponent.Factory> emptyCardsFactory;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<CardsRepository> cardsRepository,
        Provider<StreamProvider<Single<WalletPreconditionResult>>> walletPreconditions,
        Provider<NotAuthenticatedCardsNodeBuilder> cardsListBuilder,
        Provider<PreconditionsPresenterBuilder> preconditionsBuilder,
        Provider<PluginsComponent.Factory> emptyCardsFactory, Provider<ViewManager> viewManager) {
      this.cardsRepository = cardsRepository;
      this.walletPreconditions = walletPreconditions;
      this.cardsListBuilder = cardsListBuilder;
      this.preconditionsBuilder = preconditionsBuilder;
      this.emptyCardsFactory = emptyCardsFactory;
      this.viewManager = viewManager;
    }
  }

  /** The builder that the not-logged-in cards item's EmptyStateBuilder builds through. */
  public static final class Builder
      implements NotAuthenticatedCardsComponent.NotAuthenticatedCardsComponentBuilder {
    private final Parent parent;

    private Optional<NotAuthenticatedCardsEmptyState> emptyState;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder withEmptyState(Optional<NotAuthenticatedCardsEmptyState> emptyState) {
      this.emptyState = emptyState;
      return this;
    }

    @Override
    public NotAuthenticatedCardsComponent build() {
      return new NotAuthenticatedCardsComponentImpl(parent, dagger.internal.Preconditions.checkNotNull(emptyState));
    }
  }
}

package cards.order.di;

import app.architect.Router;
import app.bottomsheet.BottomSheetBuilder;
import app.cards.CardsRepository2;
import app.common.ViewManager;
import app.factories.core3.SelectedCustomer;
import app.flow2.FlowExecutionSource;
import app.inject.bottomsheet.BottomSheetComponentImpl;
import app.navigation2.OrderCardInteractorFactory;
import app.navigation2.Reloadable;
import app.root.RootInteractor;
import cards.order.CardBottomSheetRouter;
import com.belleto.mobile.business.cards.order.OrderCardInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The card ordering's component ({@link RouterComponent}: OrderCardRouterBuilder builds it from the
 * cards list or a card's details), written by hand in the form that Dagger generates: its
 * interactor (OrderCardInteractorImpl) asks which card to order in a bottom sheet (debit or credit,
 * CardTypeSelectionSheet) and opens that card's ordering page in the internet bank (the business
 * customer's cards page for a business), through its router (CardBottomSheetRouter). Each build
 * makes a new component.
 */
public final class RouterComponentImpl implements RouterComponent {
  private final Provider<CardBottomSheetRouter> routerProvider;

  private RouterComponentImpl(final Parent parent, final Reloadable listener) {
    final Provider<OrderCardInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        OrderCardInteractorFactory.newInstance(parent.cardsRepository.get(), listener,
            parent.selectedCustomer.get()));
    this.routerProvider = DoubleCheck.provider(() -> {
      OrderCardInteractorImpl interactor = interactorProvider.get();
      return new CardBottomSheetRouter(new BottomSheetBuilder(new BottomSheetComponentImpl.Builder(parent.viewManager)),
          parent.flowExecutionSource.get(), interactor, interactor, parent.viewManager.get());
    });
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  /** What the component takes from the one that builds it. */
  public static final class Parent {
    final Provider<SelectedCustomer> selectedCustomer;

    final Provider<? extends CardsRepository2> cardsRepository;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<SelectedCustomer> selectedCustomer, Provider<? extends CardsRepository2> cardsRepository,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource, Provider<ViewManager> viewManager) {
      this.selectedCustomer = selectedCustomer;
      this.cardsRepository = cardsRepository;
      this.flowExecutionSource = flowExecutionSource;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements RouterComponent.Builder {
    private final Parent parent;

    private Reloadable listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder setListener(Reloadable listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public RouterComponent build() {
      Preconditions.checkBuilderRequirement(listener, Reloadable.class);
      return new RouterComponentImpl(parent, listener);
    }
  }
}

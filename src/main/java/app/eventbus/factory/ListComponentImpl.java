package app.eventbus.factory;

import app.accounts2.AccountListListener;
import app.accounts2.MilaDorInteractorFactory;
import app.architect.PresenterFactory;
import app.cards.Card;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.milador.MilaDorPresenter;
import app.milador.MilaDorRouter;
import app.milador.MilaDorScreen;
import app.milador.MilaDorView;
import com.belleto.mobile.business.cards.wallet.onboarding.googlepay.cardselection.MilaDorInteractorImpl;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;

/**
 * The Google Pay card selection's component ({@link ListComponent}: MilaDorBuilder builds it for the
 * Google Pay onboarding), written by hand in the form that Dagger generates: MilaDorInteractorImpl
 * over the cards to choose from and the listener; its router MilaDorRouter; the screen (MilaDorView,
 * layout view_milador: the cards list, the select and cancel buttons) with MilaDorPresenter.
 */
public final class ListComponentImpl implements ListComponent {
  private final MilaDorRouter router;

  private ListComponentImpl(Builder builder) {
    MilaDorInteractorImpl interactor = MilaDorInteractorFactory.newInstance(builder.cards, builder.listener);
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        new MilaDorView(builder.backClicks.get()));
    ViewDetails viewDetails = ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_milador, Priority.NORMAL,
        Collections.<Class<?>, PresenterFactory>singletonMap(MilaDorScreen.class, new MilaDorPresenter(interactor)),
        views);
    this.router = new MilaDorRouter(interactor, viewDetails, builder.viewManager.get());
  }

  @Override
  public MilaDorRouter getState() {
    return router;
  }

  /** The builder that MilaDorBuilder builds through, given the back presses and the view manager; each build makes a new component. */
  public static final class Builder implements ListComponent.Builder {
    private final Provider<ViewManager> viewManager;

    private final Provider<? extends Observable<Unit>> backClicks;

    private List<Card> cards;

    private AccountListListener listener;

    public Builder(Provider<ViewManager> viewManager, Provider<? extends Observable<Unit>> backClicks) {
      this.viewManager = viewManager;
      this.backClicks = backClicks;
    }

    @Override
    public ListComponent.Builder setItems(List<? extends Card> cards) {
      this.cards = Collections.unmodifiableList(Preconditions.checkNotNull(cards));
      return this;
    }

    @Override
    public ListComponent.Builder setViewState(AccountListListener listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public ListComponent build() {
      Preconditions.checkBuilderRequirement(cards, List.class);
      Preconditions.checkBuilderRequirement(listener, AccountListListener.class);
      return new ListComponentImpl(this);
    }
  }
}

package app.plugins2;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.cards.NotAuthenticatedEmptyCardsInteractorFactory;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import com.belleto.mobile.business.cards.notauth.empty.NotAuthenticatedEmptyCardsInteractorImpl;
import dagger.internal.DoubleCheck;
import factories.beta.ChannelFactory;
import factories.beta.EmptyFactory;
import factories.beta.NotAuthenticatedEmptyCardsView;
import factories.beta.TokenFactory;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import lv.belleto.mobile.R;
import prilaren.Plugin;
import prilaren.PluginRegistry;

/**
 * The not-logged-in empty cards screen's component ({@link PluginsComponent}), written by hand in
 * the form that Dagger generates, over the first commit's factories of factories.beta and
 * app.di.cards: its router (NotAuthenticatedLoginPresenter) is over
 * NotAuthenticatedEmptyCardsInteractorImpl (no plug-ins of its own); the screen
 * (NotAuthenticatedEmptyCardsViewImpl, layout view_not_authenticated_empty_cards) asks to log in,
 * and its login button starts the cards list flow, which logs in and opens the customer's cards.
 * Each create makes a new component.
 */
public final class PluginsComponentImpl implements PluginsComponent {
  private final Provider<Router> routerProvider;

  private PluginsComponentImpl(Provider<FlowExecutionSource<RootInteractor>> flows,
      Provider<ViewManager> viewManager) {
    Provider<NotAuthenticatedEmptyCardsInteractorImpl> interactorProvider = DoubleCheck.provider(
        NotAuthenticatedEmptyCardsInteractorFactory.create(
            () -> new PluginRegistry(Collections.<Plugin>emptySet())));
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        EmptyFactory.newInstance());
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> ViewDetails.Companion.Default(R.layout.view_not_authenticated_empty_cards,
            Collections.<Class<?>, PresenterFactory>singletonMap(NotAuthenticatedEmptyCardsView.class,
                TokenFactory.newInstance(interactorProvider.get())),
            viewsProvider));
    this.routerProvider = DoubleCheck.provider(() -> ChannelFactory.newInstance(flows.get(),
        interactorProvider.get(), viewDetailsProvider.get(), viewManager.get()));
  }

  @Override
  public Router router() {
    return routerProvider.get();
  }

  /** The factory that the not-logged-in cards' empty state (EmptyCardsComponent) creates through. */
  public static final class Factory implements PluginsComponent.Factory {
    private final Provider<FlowExecutionSource<RootInteractor>> flows;

    private final Provider<ViewManager> viewManager;

    public Factory(Provider<FlowExecutionSource<RootInteractor>> flows,
        Provider<ViewManager> viewManager) {
      this.flows = flows;
      this.viewManager = viewManager;
    }

    @Override
    public PluginsComponent create() {
      return new PluginsComponentImpl(flows, viewManager);
    }
  }
}

/*
 * Builds the widget preferences node's objects on demand. The builder keeps the parent's providers
 * and a NodeView listener that must be set. The first router() call creates a memoized interactor,
 * a presenter over it and a router over both. The screen set is rebuilt on each request.
 */
package widgetcomponent;

import account.selection.AccountService;
import app.agreements.api.WidgetPreferencesInteractorFactory;
import app.architect.PresenterFactory;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core3.CustomerListView;
import app.overview.nodes.NodeView;
import app.widget4.WidgetRepository;
import b40.o_2;
import com.belleto.mobile.business.widget.preferences.WidgetPreferencesInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import widget.preferences.WidgetPreferencesPresenter;
import widget.preferences.WidgetPreferencesRouter;
import widget.preferences.WidgetPreferencesScreen;
import widget.preferences.WidgetPreferencesView;

/**
 * The widget preferences node's component (WidgetPreferencesBuilder), written in the form of
 * Dagger's generated subcomponents: one interactor over the widget's store, the accounts and the
 * customers, which closes its node through the listener; its presenter; and a new preferences
 * screen (view_widget_preferences) each time the node's view is created, as a screen of its own.
 */
public final class WidgetPreferencesComponentImpl implements WidgetPreferencesComponent {
  /**
   * Memoized, so the presenter and the router share one interactor.
   */
  private final Provider<WidgetPreferencesInteractorImpl> interactorProvider;

  private final Provider<WidgetPreferencesPresenter> presenterProvider;

  private final Provider<WidgetPreferencesRouter> routerProvider;

  private WidgetPreferencesComponentImpl(Builder parent, NodeView listener) {
    // The method references delegate to the parent's providers, and () -> listener always returns
    // the listener fixed at build().
    this.interactorProvider = DoubleCheck.provider(WidgetPreferencesInteractorFactory.create(
        parent.widgetRepositoryProvider::get, parent.accountServiceProvider::get,
        parent.customerListProvider::get, () -> listener));
    // Built on the first get() from the memoized interactor.
    this.presenterProvider = DoubleCheck.provider(
        () -> new WidgetPreferencesPresenter(interactorProvider.get()));
    // Not memoized: each get() builds a new screen and reads the back-click provider again.
    final Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        new WidgetPreferencesScreen(parent.backClicksProvider.get()));
    this.routerProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(WidgetPreferencesView.class, presenterProvider.get());
      // NORMAL priority, where the configuration node's screen uses HIGH.
      ViewDetails viewDetails = ViewDetails.Companion.PrioritizedViewDetails(
          R.layout.view_widget_preferences, Priority.NORMAL, presenters, viewsProvider);
      // The router takes the same interactor instance the presenter holds, plus the view details
      // and the parent's view manager. Unlike the configuration router, it gets no activity
      // executor.
      return new WidgetPreferencesRouter(interactorProvider.get(), viewDetails,
          parent.viewManagerProvider.get());
    });
  }

  @Override
  public WidgetPreferencesRouter router() {
    // Returns the one router built on the first call.
    return routerProvider.get();
  }

  public static final class Builder implements WidgetPreferencesComponent.Builder {
    private final Provider<WidgetRepository> widgetRepositoryProvider;

    private final Provider<AccountService> accountServiceProvider;

    private final Provider<CustomerListView> customerListProvider;

    private final Provider<o_2<Unit>> backClicksProvider;

    private final Provider<ViewManager> viewManagerProvider;

    /**
     * Null until listener() sets it; build() checks it.
     */
    private NodeView listener;

    public Builder(Provider<WidgetRepository> widgetRepositoryProvider,
        Provider<AccountService> accountServiceProvider,
        Provider<CustomerListView> customerListProvider, Provider<o_2<Unit>> backClicksProvider,
        Provider<ViewManager> viewManagerProvider) {
      this.widgetRepositoryProvider = widgetRepositoryProvider;
      this.accountServiceProvider = accountServiceProvider;
      this.customerListProvider = customerListProvider;
      this.backClicksProvider = backClicksProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder listener(NodeView listener) {
      // A null listener fails here with NullPointerException.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public WidgetPreferencesComponent build() {
      // Throws IllegalStateException when listener() was never called before build().
      Preconditions.checkBuilderRequirement(listener, NodeView.class);
      return new WidgetPreferencesComponentImpl(this, listener);
    }
  }
}

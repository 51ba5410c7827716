/*
 * Wires the overview retry screen's router from the Retryable and OverviewRetryInformation that
 * the Builder requires. The interactor, the presenter and the router are each memoized through
 * DoubleCheck, and nothing is constructed until getState is first called. From then on getState
 * returns one router, and that router and its presenter share a single interactor. Only the views
 * provider is left unmemoized.
 */
package app.di.dispatch;

import app.architect.PresenterFactory;
import app.common.ViewListener;
import app.common.ViewManager;
import app.retry3.Retryable;
import app.retry3.TorbeTroInteractorFactory;
import app.torbetro.OverviewRetryInformation;
import app.torbetro.OverviewRetryPresenter;
import app.torbetro.OverviewRetryRouter;
import app.torbetro.OverviewRetryView;
import app.torbetro.OverviewRetryViewImpl;
import com.belleto.mobile.business.overview.retry.TorbeTroInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import prilaren.Plugin;
import prilaren.PluginRegistry;

/**
 * The overview's retry screen component ({@link RegistryComponent}), written by hand in the form
 * that Dagger generates for a subcomponent: one retry interactor (a tap on the button asks the
 * given {@link Retryable} to load again), its presenter showing the given information, and a new
 * retry view each time the screen's view is created. The screen has no plug-ins of its own.
 */
public final class RegistryComponentImpl implements RegistryComponent {
  private final Provider<OverviewRetryRouter> routerProvider;

  private RegistryComponentImpl(Provider<ViewManager> viewManagerProvider, Retryable retryable,
      OverviewRetryInformation information) {
    // The registry supplier gives the interactor an empty plug-in set, and the retryable supplier
    // returns the instance captured at build time.
    final Provider<TorbeTroInteractorImpl> interactorProvider = DoubleCheck.provider(
        TorbeTroInteractorFactory.create(() -> new PluginRegistry(Collections.<Plugin>emptySet()),
            () -> retryable));
    final Provider<OverviewRetryPresenter> presenterProvider = DoubleCheck.provider(
        () -> new OverviewRetryPresenter(interactorProvider.get(), information));
    // Not wrapped in DoubleCheck: every get creates a new OverviewRetryViewImpl.
    final Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(new OverviewRetryViewImpl());
    this.routerProvider = DoubleCheck.provider(() -> {
      // The presenter map is built inside the lazy router provider, so the presenter is also
      // created only on the first getState.
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(OverviewRetryView.class, presenterProvider.get());
      return new OverviewRetryRouter(interactorProvider.get(),
          DispatcherFactory.provideDispatcher(presenters, viewsProvider), viewManagerProvider.get());
    });
  }

  @Override
  public OverviewRetryRouter getState() {
    return routerProvider.get();
  }

  public static final class Builder implements RegistryComponent.RegistryComponentBuilder {
    private final Provider<ViewManager> viewManagerProvider;

    private Retryable retryable;

    private OverviewRetryInformation information;

    public Builder(Provider<ViewManager> viewManagerProvider) {
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder withPresenters(Retryable presenters) {
      // Stores the Retryable that the interactor gets; null is rejected here rather than at build.
      this.retryable = Preconditions.checkNotNull(presenters);
      return this;
    }

    @Override
    public Builder withViews(OverviewRetryInformation views) {
      this.information = Preconditions.checkNotNull(views);
      return this;
    }

    @Override
    public RegistryComponent build() {
      // Both values are mandatory. A missing one fails here with IllegalStateException before any
      // provider is touched.
      Preconditions.checkBuilderRequirement(retryable, Retryable.class);
      Preconditions.checkBuilderRequirement(information, OverviewRetryInformation.class);
      return new RegistryComponentImpl(viewManagerProvider, retryable, information);
    }
  }
}

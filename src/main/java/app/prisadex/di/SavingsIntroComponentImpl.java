/*
 * Wires the savings intro's router lazily. The builder holds the view manager and back-click
 * providers and requires the listener; build passes itself and the listener to the private
 * constructor, which only sets up providers. The first getRouter creates the interactor, its
 * presenter factory, the view details and the router, and later calls return that same router.
 */
package app.prisadex.di;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.common.navigation.PrisaDexInteractorFactory;
import app.common.navigation.ScreenLifecycleListener;
import app.prisadex.BankFactory;
import app.prisadex.ComponentFactory;
import app.prisadex.SavingsIntroActions;
import app.prisadex.ReceiverFactory;
import b40.o_2;
import com.belleto.mobile.business.services.savings.intro.PrisaDexInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;

/**
 * The savings intro screen's component (SavingsIntroBuilder), written in the form of Dagger's
 * generated subcomponents: one interactor over the listener, its presenter, and a new intro view
 * (view_savings_intro, a screen of its own) each time the node's view is created.
 */
public final class SavingsIntroComponentImpl implements SavingsIntroComponent {
  private final Provider<Router> routerProvider;

  /**
   * The lambdas below keep the builder and read its providers only when they are first called.
   */
  private SavingsIntroComponentImpl(Builder parent, ScreenLifecycleListener listener) {
    // Cached, so the presenter factory and the router get the same interactor.
    final Provider<PrisaDexInteractorImpl> interactorProvider =
        DoubleCheck.provider(PrisaDexInteractorFactory.create(() -> listener));
    // Not cached: every call makes a new listener set and reads the back clicks again.
    final Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        ReceiverFactory.newInstance(parent.backClicksProvider.get()));
    this.routerProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(SavingsIntroActions.class, BankFactory.newInstance(interactorProvider.get()));
      // The view details get viewsProvider itself, so they decide when the views are made.
      return ComponentFactory.newInstance(interactorProvider.get(), ViewDetails.Companion
          .PrioritizedViewDetails(R.layout.view_savings_intro, Priority.NORMAL, presenters,
              viewsProvider), parent.viewManagerProvider.get());
    });
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  public static final class Builder implements SavingsIntroComponent.Builder {
    private final Provider<ViewManager> viewManagerProvider;

    private final Provider<o_2<Unit>> backClicksProvider;

    private ScreenLifecycleListener listener;

    public Builder(Provider<ViewManager> viewManagerProvider, Provider<o_2<Unit>> backClicksProvider) {
      this.viewManagerProvider = viewManagerProvider;
      this.backClicksProvider = backClicksProvider;
    }

    @Override
    public Builder withListener(ScreenLifecycleListener listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public SavingsIntroComponent build() {
      // Throws IllegalStateException if withListener was never called.
      Preconditions.checkBuilderRequirement(listener, ScreenLifecycleListener.class);
      // Each build gives a new component with its own interactor and router.
      return new SavingsIntroComponentImpl(this, listener);
    }
  }
}

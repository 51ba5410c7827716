/*
 * Builds the onboarding loading screen's node around a log-out callback given for each build. The
 * constructor makes the interactor from that callback and wraps it as the presenter factory for
 * OnboardingLoadingView. It adds a single view listener made from the back clicks. These parts and
 * the view manager go to the resolver factory, whose result getState returns. setDependencies must
 * receive a non-null callback before build.
 */
package app.inject.interceptors;

import app.architect.PresenterFactory;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factory.onboarding.LogOutCallback;
import app.factory.onboarding.OnboardingLoadingInteractorFactory;
import app.settings2.CodecFactory;
import app.settings2.OnboardingLoadingNode;
import app.settings2.OnboardingLoadingView;
import app.settings2.ReaderFactory;
import app.settings2.ResolverFactory;
import com.belleto.mobile.business.onboarding.loading.OnboardingLoadingInteractorImpl;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;

/**
 * {@link PresenterComponent} as the generated code would make it, through the first commit's
 * factories: the onboarding's loading screen (OnboardingLoadingInteractorImpl, its presenter and
 * view; PresenterFactoryModule's view details), whose cancel is told to the given listener.
 */
public final class PresenterComponentImpl implements PresenterComponent {
  private final OnboardingLoadingNode router;

  private PresenterComponentImpl(Builder builder, LogOutCallback listener) {
    OnboardingLoadingInteractorImpl interactor = OnboardingLoadingInteractorFactory.newInstance(listener);
    // The set sits inside a Provider, so backClicks is read and a new listener is made each time
    // the provider is invoked, not once at construction.
    javax.inject.Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        ReaderFactory.newInstance(b40.o_2.from(builder.backClicks.get())));
    // The same interactor instance goes to the node and to the view's presenter factory, so the
    // router and the presenter act on one shared object.
    this.router = ResolverFactory.newInstance(interactor, InterceptorFactory.provideValue(
        Collections.<Class<?>, PresenterFactory>singletonMap(OnboardingLoadingView.class,
            CodecFactory.newInstance(interactor)), views), builder.viewManager.get());
  }

  @Override
  public OnboardingLoadingNode getState() {
    return router;
  }

  public static final class Builder implements PresenterComponent.Builder {
    private final Provider<? extends io.reactivex.Observable<Unit>> backClicks;

    private final Provider<ViewManager> viewManager;

    private LogOutCallback listener;

    public Builder(Provider<? extends io.reactivex.Observable<Unit>> backClicks, Provider<ViewManager> viewManager) {
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }

    @Override
    public Builder setDependencies(LogOutCallback listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public PresenterComponent build() {
      // Throws an IllegalStateException naming LogOutCallback when setDependencies was skipped.
      Preconditions.checkBuilderRequirement(listener, LogOutCallback.class);
      return new PresenterComponentImpl(this, listener);
    }
  }
}

/*
 * Builds the push onboarding step's router lazily. The builder collects providers from its parent
 * plus the listener. build checks that the listener is set and makes the component. getState
 * creates the router on its first call and returns that same router afterwards. The interactor
 * provider is memoized, so the router and the presenter factory inside its view details share one
 * interactor. The constructor only wraps lambdas, so no provider's get runs until the router is
 * first asked for.
 */
package pushonboarding;

import analytics.AnalyticsTracker;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.push.Dismissable;
import app.di.push.PushOnboardingInteractorFactory;
import app.factories.search.PushRepository;
import app.onboarding3.PaymentSetupView;
import app.router.StreamProvider;
import account.AccountComponent;
import app.wiring.account.AccountEmptyFactory;
import app.wiring.account.AccountInfoFactory;
import app.wiring.account.AccountManagerFactory;
import app.wiring.account.PushOnboardingInteractor;
import app.wiring.account.PushOnboardingNode;
import app.wiring.cache.OnboardingErrorNodeBuilder;
import b40.w_2;
import com.belleto.mobile.business.push.onboarding.PushOnboardingInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import functional.util.Either;
import functional.util.QueryResult;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * The push onboarding node's component (PushOnboardingBuilder), written in the form of Dagger's
 * generated subcomponents: one interactor over the push repository, the push service's activation
 * and the listener (the onboarding stream or what dismisses it), its presenter, and a new push
 * switch view each time the node's view is created, without a layout of its own: its switch goes
 * into the onboarding screen's plug-in container, as the step's other switches do.
 */
public final class PushOnboardingComponentImpl implements PushOnboardingComponent {
  /**
   * Wrapped in DoubleCheck, so the first get creates the interactor and every later get returns
   * it. It is assigned before routerProvider because the router's lambda reads this final field,
   * and Java rejects that read if the field is not yet definitely assigned.
   */
  private final Provider<PushOnboardingInteractorImpl> interactorProvider;

  private final Provider<PushOnboardingNode> routerProvider;

  private PushOnboardingComponentImpl(Builder parent,
      Either<PaymentSetupView, Dismissable> listener) {
    // The listener is the constructor's argument, captured here, so a later listener call on the
    // same builder doesn't reach this component.
    this.interactorProvider = DoubleCheck.provider(() -> PushOnboardingInteractorFactory.newInstance(
        parent.pushRepositoryProvider.get(), parent.activatePushServiceProvider.get(), listener));
    // Left without DoubleCheck, so every get builds a new one-element set around a new instance
    // rather than handing back the first.
    final Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(AccountEmptyFactory.newInstance());
    this.routerProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(PushOnboardingInteractor.class, AccountInfoFactory.newInstance(interactorProvider.get()));
      // interactorProvider.get() is passed twice and returns the same memoized instance, so one
      // interactor fills both parameters.
      return AccountManagerFactory.newInstance(parent.analyticsTrackerProvider.get(),
          parent.onboardingErrorNodeBuilderProvider.get(), interactorProvider.get(),
          interactorProvider.get(), ViewDetails.Companion.WithoutView(presenters, viewsProvider),
          parent.viewManagerProvider.get());
    });
  }

  @Override
  public Router getState() {
    return routerProvider.get();
  }

  public static final class Builder implements AccountComponent.Builder {
    private final Provider<PushRepository> pushRepositoryProvider;

    private final Provider<StreamProvider<w_2<QueryResult>>> activatePushServiceProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<OnboardingErrorNodeBuilder> onboardingErrorNodeBuilderProvider;

    private final Provider<ViewManager> viewManagerProvider;

    private Either<PaymentSetupView, Dismissable> listener;

    public Builder(Provider<PushRepository> pushRepositoryProvider,
        Provider<StreamProvider<w_2<QueryResult>>> activatePushServiceProvider,
        Provider<AnalyticsTracker> analyticsTrackerProvider,
        Provider<OnboardingErrorNodeBuilder> onboardingErrorNodeBuilderProvider,
        Provider<ViewManager> viewManagerProvider) {
      this.pushRepositoryProvider = pushRepositoryProvider;
      this.activatePushServiceProvider = activatePushServiceProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      this.onboardingErrorNodeBuilderProvider = onboardingErrorNodeBuilderProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Builder listener(Either<? extends PaymentSetupView, ? extends Dismissable> listener) {
      // checkNotNull throws NullPointerException on null. The unchecked cast only narrows the
      // static wildcard type to the exact type the interactor factory takes, and nothing checks it
      // at run time.
      this.listener = (Either<PaymentSetupView, Dismissable>) Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public PushOnboardingComponent build() {
      // Throws IllegalStateException if listener was never called, before any component exists.
      Preconditions.checkBuilderRequirement(listener, Either.class);
      return new PushOnboardingComponentImpl(this, listener);
    }
  }
}

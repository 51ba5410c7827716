/*
 * Produces SuggestedPaymentsRouter instances for Dagger. The constructor or create() captures
 * three providers once. Each get() reads them in order (events, model, service), and newInstance()
 * passes the resulting FlowExecutionSource, RouterInteractor and ViewManager by position to the
 * router constructor, building a new router on each call.
 */
package di.onboarding;

import dagger.internal.Factory;

import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import app.router.RouterInteractor;

import javax.inject.Provider;

public final class OnboardingInteractorFactory implements Factory<SuggestedPaymentsRouter> {
  public final Provider<FlowExecutionSource<RootInteractor>> eventsProvider;

  /**
   * Wildcard-typed, so a RouterInteractor of any type argument can be supplied.
   */
  public final Provider<RouterInteractor<?>> modelProvider;

  public final Provider<ViewManager> serviceProvider;

  public OnboardingInteractorFactory(
      Provider<FlowExecutionSource<RootInteractor>> eventsProvider,
      Provider<RouterInteractor<?>> modelProvider,
      Provider<ViewManager> serviceProvider) {
    this.eventsProvider = eventsProvider;
    this.modelProvider = modelProvider;
    this.serviceProvider = serviceProvider;
  }

  public static OnboardingInteractorFactory create(
      Provider<FlowExecutionSource<RootInteractor>> eventsProvider,
      Provider<RouterInteractor<?>> modelProvider,
      Provider<ViewManager> serviceProvider) {
    return new OnboardingInteractorFactory(eventsProvider, modelProvider, serviceProvider);
  }

  public static SuggestedPaymentsRouter newInstance(FlowExecutionSource<RootInteractor> events, RouterInteractor<?> model,
      ViewManager service) {
    return new SuggestedPaymentsRouter(events, model, service);
  }

  /**
   * If a provider throws, the call stops before the later providers are read.
   */
  @Override
  public SuggestedPaymentsRouter get() {
    return newInstance(
        eventsProvider.get(), modelProvider.get(), serviceProvider.get());
  }
}

/*
 * Dagger factory for BiometricOnboardingRouter, which takes nine dependencies: two analytics
 * trackers, the biometric auth and error-handler node builders, the login presenter, an error
 * retry handler, a router interactor, view details and a view manager. The constructor and of only
 * store the nine providers, so no dependency is resolved until get runs. get then resolves each
 * provider and passes the values to the static create, which calls the router constructor.
 */
package app.biometric.onboarding;

import dagger.internal.Factory;

import analytics.AnalyticsTracker;

import app.auth2.ErrorRetryHandler;

import app.biometric6.BiometricAuthNodeBuilder;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.di.firebase.FirebaseAnalyticsTracker;

import app.presentation.factories.ErrorHandlerNodeBuilder;

import app.router.RouterInteractor;

import biometric.authentication.BiometricLoginPresenter;

import javax.inject.Provider;

public final class ManagerFactory implements Factory<BiometricOnboardingRouter> {
  /**
   * Field names do not follow their types: session holds the AnalyticsTracker provider, gateway
   * the FirebaseAnalyticsTracker one, and so on. What ties each field to its argument is its
   * position in the constructor, of, create and get.
   */
  public final Provider<AnalyticsTracker> session;

  public final Provider<FirebaseAnalyticsTracker> gateway;

  public final Provider<BiometricAuthNodeBuilder> storage;

  public final Provider<ErrorHandlerNodeBuilder> crypto;

  public final Provider<BiometricLoginPresenter> clock;

  public final Provider<ErrorRetryHandler> network;

  public final Provider<RouterInteractor<?>> listener;

  public final Provider<ViewDetails> policy;

  public final Provider<ViewManager> settings;

  public ManagerFactory(Provider<AnalyticsTracker> session,
      Provider<FirebaseAnalyticsTracker> gateway, Provider<BiometricAuthNodeBuilder> storage,
      Provider<ErrorHandlerNodeBuilder> crypto, Provider<BiometricLoginPresenter> clock,
      Provider<ErrorRetryHandler> network, Provider<RouterInteractor<?>> listener,
      Provider<ViewDetails> policy, Provider<ViewManager> settings) {
    this.session = session;
    this.gateway = gateway;
    this.storage = storage;
    this.crypto = crypto;
    this.clock = clock;
    this.network = network;
    this.listener = listener;
    this.policy = policy;
    this.settings = settings;
  }

  public static ManagerFactory of(Provider<AnalyticsTracker> session,
      Provider<FirebaseAnalyticsTracker> gateway, Provider<BiometricAuthNodeBuilder> storage,
      Provider<ErrorHandlerNodeBuilder> crypto, Provider<BiometricLoginPresenter> clock,
      Provider<ErrorRetryHandler> network, Provider<RouterInteractor<?>> listener,
      Provider<ViewDetails> policy, Provider<ViewManager> settings) {
    return new ManagerFactory(session, gateway, storage, crypto, clock, network, listener, policy,
        settings);
  }

  public static BiometricOnboardingRouter create(AnalyticsTracker session,
      FirebaseAnalyticsTracker gateway, BiometricAuthNodeBuilder storage,
      ErrorHandlerNodeBuilder crypto, BiometricLoginPresenter clock, ErrorRetryHandler network,
      RouterInteractor<?> listener, ViewDetails policy, ViewManager settings) {
    return new BiometricOnboardingRouter(session, gateway, storage, crypto, clock, network,
        listener, policy, settings);
  }

  @Override
  public BiometricOnboardingRouter get() {
    // Arguments follow the router constructor's parameter order. Each call resolves all nine
    // providers again and returns a new router.
    return create(session.get(), gateway.get(), storage.get(), crypto.get(), clock.get(),
        network.get(), listener.get(), policy.get(), settings.get());
  }
}

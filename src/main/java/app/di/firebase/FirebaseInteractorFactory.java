/*
 * Wires six dependencies into a FirebaseInteractorImpl for the injection graph. The constructor
 * stores one provider per dependency, get() resolves each provider once per call, and newInstance
 * passes the six values by position to the FirebaseInteractorImpl constructor. create() is a
 * static shortcut for the constructor and resolves nothing on its own.
 */
package app.di.firebase;

import com.belleto.mobile.business.firebase.FirebaseInteractorImpl;

import app.crypto.CryptoService;
import app.factories.core3.CustomerProfileRepository;
import app.login.domain.LoginCredentialsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseInteractorFactory implements Factory<FirebaseInteractorImpl> {
  public final Provider<CustomerProfileRepository> messagingProvider;

  public final Provider<LoginCredentialsRepository> tokenProvider;

  public final Provider<FeatureToggleSource> registrationProvider;

  public final Provider<CryptoService> analyticsProvider;

  public final Provider<FirebaseAnalyticsTracker> configProvider;

  public final Provider<RemoteConfigUpdater> sessionProvider;

  /**
   * Only stores the providers, so building the factory creates none of the six dependencies; they
   * are produced later, each time get() runs.
   */
  public FirebaseInteractorFactory(Provider<CustomerProfileRepository> messagingProvider,
      Provider<LoginCredentialsRepository> tokenProvider,
      Provider<FeatureToggleSource> registrationProvider,
      Provider<CryptoService> analyticsProvider,
      Provider<FirebaseAnalyticsTracker> configProvider,
      Provider<RemoteConfigUpdater> sessionProvider) {
    this.messagingProvider = messagingProvider;
    this.tokenProvider = tokenProvider;
    this.registrationProvider = registrationProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FirebaseInteractorImpl get() {
    // Java evaluates these provider calls left to right, in constructor-parameter order; all six
    // types differ, so putting an argument in the wrong slot fails to compile rather than silently
    // passing the wrong object.
    return newInstance(messagingProvider.get(), tokenProvider.get(), registrationProvider.get(), analyticsProvider.get(), configProvider.get(), sessionProvider.get());
  }

  public static FirebaseInteractorFactory create(
      Provider<CustomerProfileRepository> messagingProvider,
      Provider<LoginCredentialsRepository> tokenProvider,
      Provider<FeatureToggleSource> registrationProvider,
      Provider<CryptoService> analyticsProvider, Provider<FirebaseAnalyticsTracker> configProvider,
      Provider<RemoteConfigUpdater> sessionProvider) {
    return new FirebaseInteractorFactory(messagingProvider, tokenProvider, registrationProvider, analyticsProvider, configProvider, sessionProvider);
  }

  /**
   * Constructs a new FirebaseInteractorImpl on every call, so two get() calls give two distinct
   * interactors even when the providers hand back shared dependencies.
   */
  public static FirebaseInteractorImpl newInstance(CustomerProfileRepository messaging,
      LoginCredentialsRepository token, FeatureToggleSource registration, CryptoService analytics,
      FirebaseAnalyticsTracker config, RemoteConfigUpdater session) {
    return new FirebaseInteractorImpl(messaging, token, registration, analytics, config, session);
  }
}

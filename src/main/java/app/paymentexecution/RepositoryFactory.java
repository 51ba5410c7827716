/*
 * Dagger factory that builds a PaymentConfirmationPresenter from nine collaborators: an
 * AnalyticsTracker, a FirebaseAnalyticsTracker, a ChallengeComponent, PIN and biometric node
 * builders, ChallengeActions, a MessageView, a RouterInteractor and a ViewManager. Providers are
 * stored by the constructor; get then reads each one and forwards the values positionally through
 * newInstance. The type of each provider, not its field name, shows what it supplies.
 */
package app.paymentexecution;

import analytics.AnalyticsTracker;
import app.biometric6.BiometricAuthNodeBuilder;
import app.challenge.ChallengeActions;
import app.common.ViewManager;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.calleza.PinChallengeNodeBuilder;
import app.bririnia.MessageView;
import app.router.RouterInteractor;
import dagger.internal.Factory;
import challenge.ChallengeComponent;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<PaymentConfirmationPresenter> {
  public final Provider<AnalyticsTracker> sessionProvider;

  public final Provider<FirebaseAnalyticsTracker> tokenProvider;

  public final Provider<ChallengeComponent> settingsProvider;

  public final Provider<PinChallengeNodeBuilder> preferencesProvider;

  public final Provider<BiometricAuthNodeBuilder> cacheProvider;

  public final Provider<ChallengeActions> clockProvider;

  public final Provider<MessageView> sourceProvider;

  /**
   * The wildcard accepts a router interactor of any type argument; the presenter receives it as
   * RouterInteractor<?>.
   */
  public final Provider<RouterInteractor<?>> clientProvider;

  public final Provider<ViewManager> storeProvider;

  public RepositoryFactory(Provider<AnalyticsTracker> sessionProvider,
      Provider<FirebaseAnalyticsTracker> tokenProvider, Provider<ChallengeComponent> settingsProvider,
      Provider<PinChallengeNodeBuilder> preferencesProvider,
      Provider<BiometricAuthNodeBuilder> cacheProvider, Provider<ChallengeActions> clockProvider,
      Provider<MessageView> sourceProvider, Provider<RouterInteractor<?>> clientProvider,
      Provider<ViewManager> storeProvider) {
    // Each provider is kept as given; none is invoked during construction.
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
    this.sourceProvider = sourceProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
  }

  public static RepositoryFactory create(Provider<AnalyticsTracker> sessionProvider,
      Provider<FirebaseAnalyticsTracker> tokenProvider, Provider<ChallengeComponent> settingsProvider,
      Provider<PinChallengeNodeBuilder> preferencesProvider,
      Provider<BiometricAuthNodeBuilder> cacheProvider, Provider<ChallengeActions> clockProvider,
      Provider<MessageView> sourceProvider, Provider<RouterInteractor<?>> clientProvider,
      Provider<ViewManager> storeProvider) {
    // No provider is asked for a value here; values are read later, on each get.
    return new RepositoryFactory(sessionProvider, tokenProvider, settingsProvider, preferencesProvider, cacheProvider, clockProvider, sourceProvider, clientProvider, storeProvider);
  }

  public static PaymentConfirmationPresenter newInstance(AnalyticsTracker sessionRepository,
      FirebaseAnalyticsTracker tokenRepository, ChallengeComponent signingService,
      PinChallengeNodeBuilder settings, BiometricAuthNodeBuilder serializer,
      ChallengeActions clock, MessageView source,
      RouterInteractor<?> client, ViewManager store) {
    // Arguments follow the presenter constructor's parameter order; the values are passed
    // unchanged, without null checks.
    return new PaymentConfirmationPresenter(sessionRepository, tokenRepository, signingService, settings, serializer, clock, source, client, store);
  }

  @Override
  public PaymentConfirmationPresenter get() {
    // Providers are read left to right, analytics tracker first and view manager last, and a new
    // presenter is returned on every call.
    return newInstance(
        sessionProvider.get(), tokenProvider.get(), settingsProvider.get(), preferencesProvider.get(), cacheProvider.get(), clockProvider.get(), sourceProvider.get(), clientProvider.get(), storeProvider.get());
  }
}

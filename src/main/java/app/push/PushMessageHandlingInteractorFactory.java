/*
 * Dagger factory for PushMessageHandlingInteractorImpl, which takes six dependencies. They are a
 * FeatureRepository, an EncryptedPushMessageSource, a CryptoService, a PushRepository, a
 * NotificationHandler and a Set of PushHandler. get() reads each provider once and passes the
 * values by position to newInstance, which calls the constructor. create() builds the factory from
 * the same six providers in the same order.
 */
package app.push;

import dagger.internal.Factory;

import app.crypto.CryptoService;
import app.device3.NotificationHandler;
import app.factories.search.EncryptedPushMessageSource;
import app.factories.search.PushRepository;
import app.feature3.FeatureRepository;

import com.belleto.mobile.business.push.handling.PushMessageHandlingInteractorImpl;

import javax.inject.Provider;

import java.util.Set;

public final class PushMessageHandlingInteractorFactory implements Factory<PushMessageHandlingInteractorImpl> {
  public final Provider<FeatureRepository> sessionProvider;

  public final Provider<EncryptedPushMessageSource> pushProvider;

  /**
   * Supplies the CryptoService, passed third as cryptoService.
   */
  public final Provider<CryptoService> tokenProvider;

  public final Provider<PushRepository> handlerProvider;

  public final Provider<NotificationHandler> notificationProvider;

  /**
   * Provides the whole Set of PushHandler in one get(); as far as this factory is concerned, the
   * set may hold any number of handlers, including none.
   */
  public final Provider<Set<PushHandler>> handlersProvider;

  public PushMessageHandlingInteractorFactory(Provider<FeatureRepository> sessionProvider,
      Provider<EncryptedPushMessageSource> pushProvider, Provider<CryptoService> tokenProvider,
      Provider<PushRepository> handlerProvider,
      Provider<NotificationHandler> notificationProvider,
      Provider<Set<PushHandler>> handlersProvider) {
    this.sessionProvider = sessionProvider;
    this.pushProvider = pushProvider;
    this.tokenProvider = tokenProvider;
    this.handlerProvider = handlerProvider;
    this.notificationProvider = notificationProvider;
    this.handlersProvider = handlersProvider;
  }

  @Override
  public PushMessageHandlingInteractorImpl get() {
    // Each call yields a new interactor, and the six get() calls run left to right in argument
    // order.
    return newInstance(sessionProvider.get(), pushProvider.get(), tokenProvider.get(), handlerProvider.get(), notificationProvider.get(), handlersProvider.get());
  }

  public static PushMessageHandlingInteractorFactory create(
      Provider<FeatureRepository> sessionProvider,
      Provider<EncryptedPushMessageSource> pushProvider, Provider<CryptoService> tokenProvider,
      Provider<PushRepository> handlerProvider,
      Provider<NotificationHandler> notificationProvider,
      Provider<Set<PushHandler>> handlersProvider) {
    return new PushMessageHandlingInteractorFactory(sessionProvider, pushProvider, tokenProvider, handlerProvider, notificationProvider, handlersProvider);
  }

  /**
   * Parameter order must match the constructor: session, userPushMessageStream, cryptoService,
   * pushRepository, pushNotificationSource, pushHandlers.
   */
  public static PushMessageHandlingInteractorImpl newInstance(FeatureRepository session,
      EncryptedPushMessageSource userPushMessageStream, CryptoService cryptoService,
      PushRepository pushRepository, NotificationHandler pushNotificationSource,
      Set<PushHandler> pushHandlers) {
    return new PushMessageHandlingInteractorImpl(session, userPushMessageStream, cryptoService, pushRepository, pushNotificationSource, pushHandlers);
  }
}

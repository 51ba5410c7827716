package app.di3;

import a40.d_2;

import app.device2.IntentMatcher;

import app.di.storage.RestorePushServiceNotifier;

import app.factories.config.GenericBusinessPushHandler;

import app.factories.config.MessageCenterUpdatePushHandler;

import java.util.Set;

/**
 * Builds the Set<IntentMatcher> from three push-related components via
 * AppProviders.provideNotificationIntentHandlers. A new set is requested on each get().
 */
public final class HandlerSetFactory implements d_2<Set<IntentMatcher>> {
  public final f50.a_2<GenericBusinessPushHandler> registryProvider;

  public final f50.a_2<MessageCenterUpdatePushHandler> listenerProvider;

  public final f50.a_2<RestorePushServiceNotifier> handlerProvider;

  public HandlerSetFactory(f50.a_2<GenericBusinessPushHandler> registryProvider,
      f50.a_2<MessageCenterUpdatePushHandler> listenerProvider,
      f50.a_2<RestorePushServiceNotifier> handlerProvider) {
    this.registryProvider = registryProvider;
    this.listenerProvider = listenerProvider;
    this.handlerProvider = handlerProvider;
  }

  public static HandlerSetFactory create(
      f50.a_2<GenericBusinessPushHandler> registryProvider,
      f50.a_2<MessageCenterUpdatePushHandler> listenerProvider,
      f50.a_2<RestorePushServiceNotifier> handlerProvider) {
    return new HandlerSetFactory(registryProvider, listenerProvider, handlerProvider);
  }

  /**
   * GenericBusinessPushHandler and MessageCenterUpdatePushHandler also feed ListenerSetFactory.
   * Among these factories, RestorePushServiceNotifier is used only here.
   */
  public static Set<IntentMatcher> newInstance(GenericBusinessPushHandler registry,
      MessageCenterUpdatePushHandler listener, RestorePushServiceNotifier handler) {
    return a40.h_2.d(AppProviders.provideNotificationIntentHandlers(registry, listener, handler));
  }

  @Override
  public Set<IntentMatcher> get() {
    return newInstance(registryProvider.get(), listenerProvider.get(), handlerProvider.get());
  }
}

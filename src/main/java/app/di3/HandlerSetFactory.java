/*
 * Dagger factory for a Set of IntentMatcher. Each get() pulls a GenericBusinessPushHandler, a
 * MessageCenterUpdatePushHandler and a RestorePushServiceNotifier and hands them to
 * AppProviders.provideNotificationIntentHandlers, which builds the set. ListenerSetFactory takes
 * the first two of the same handler types to build a Set of PushHandler instead.
 */
package app.di3;

import dagger.internal.Factory;

import app.device2.IntentMatcher;

import app.di.storage.RestorePushServiceNotifier;

import app.factories.config.GenericBusinessPushHandler;

import app.factories.config.MessageCenterUpdatePushHandler;

import java.util.Set;

public final class HandlerSetFactory implements Factory<Set<IntentMatcher>> {
  /**
   * The field names registry, listener and handler do not describe their types. registryProvider
   * holds the GenericBusinessPushHandler and listenerProvider the MessageCenterUpdatePushHandler.
   */
  public final javax.inject.Provider<GenericBusinessPushHandler> registryProvider;

  public final javax.inject.Provider<MessageCenterUpdatePushHandler> listenerProvider;

  public final javax.inject.Provider<RestorePushServiceNotifier> handlerProvider;

  public HandlerSetFactory(javax.inject.Provider<GenericBusinessPushHandler> registryProvider,
      javax.inject.Provider<MessageCenterUpdatePushHandler> listenerProvider,
      javax.inject.Provider<RestorePushServiceNotifier> handlerProvider) {
    this.registryProvider = registryProvider;
    this.listenerProvider = listenerProvider;
    this.handlerProvider = handlerProvider;
  }

  public static HandlerSetFactory create(
      javax.inject.Provider<GenericBusinessPushHandler> registryProvider,
      javax.inject.Provider<MessageCenterUpdatePushHandler> listenerProvider,
      javax.inject.Provider<RestorePushServiceNotifier> handlerProvider) {
    return new HandlerSetFactory(registryProvider, listenerProvider, handlerProvider);
  }

  public static Set<IntentMatcher> newInstance(GenericBusinessPushHandler registry,
      MessageCenterUpdatePushHandler listener, RestorePushServiceNotifier handler) {
    // The set comes back from the provider method unchanged apart from the non-null check, so its
    // contents and mutability are decided there.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppProviders.provideNotificationIntentHandlers(registry, listener, handler));
  }

  @Override
  public Set<IntentMatcher> get() {
    // Each call reads all three providers once, in declaration order, before the set is built.
    return newInstance(registryProvider.get(), listenerProvider.get(), handlerProvider.get());
  }
}

package app.di3;

import a40.d_2;

import app.factories.config.GenericBusinessPushHandler;

import app.factories.config.MessageCenterUpdatePushHandler;

import app.push.PushHandler;

import java.util.Set;

/**
 * Supplies the Set<PushHandler> from AppProviders.provideNotificationProviders, using the generic
 * business and message-center handlers. HandlerSetFactory takes these same two types plus
 * RestorePushServiceNotifier.
 */
public final class ListenerSetFactory implements d_2<Set<PushHandler>> {
  public final f50.a_2<GenericBusinessPushHandler> registryProvider;

  public final f50.a_2<MessageCenterUpdatePushHandler> listenerProvider;

  public ListenerSetFactory(f50.a_2<GenericBusinessPushHandler> registryProvider,
      f50.a_2<MessageCenterUpdatePushHandler> listenerProvider) {
    this.registryProvider = registryProvider;
    this.listenerProvider = listenerProvider;
  }

  public static ListenerSetFactory create(
      f50.a_2<GenericBusinessPushHandler> registryProvider,
      f50.a_2<MessageCenterUpdatePushHandler> listenerProvider) {
    return new ListenerSetFactory(registryProvider, listenerProvider);
  }

  public static Set<PushHandler> newInstance(GenericBusinessPushHandler registry,
      MessageCenterUpdatePushHandler listener) {
    return a40.h_2.d(AppProviders.provideNotificationProviders(registry, listener));
  }

  @Override
  public Set<PushHandler> get() {
    return newInstance(registryProvider.get(), listenerProvider.get());
  }
}

/*
 * Dagger factory that builds a Set of PushHandler on each get(). It fetches a
 * GenericBusinessPushHandler and a MessageCenterUpdatePushHandler from two providers and passes
 * them to AppProviders.provideNotificationProviders.
 */
package app.di3;

import dagger.internal.Factory;

import app.factories.config.GenericBusinessPushHandler;

import app.factories.config.MessageCenterUpdatePushHandler;

import app.push.PushHandler;

import java.util.Set;

public final class ListenerSetFactory implements Factory<Set<PushHandler>> {
  /**
   * registryProvider yields the GenericBusinessPushHandler, which newInstance passes first.
   */
  public final javax.inject.Provider<GenericBusinessPushHandler> registryProvider;

  public final javax.inject.Provider<MessageCenterUpdatePushHandler> listenerProvider;

  public ListenerSetFactory(javax.inject.Provider<GenericBusinessPushHandler> registryProvider,
      javax.inject.Provider<MessageCenterUpdatePushHandler> listenerProvider) {
    this.registryProvider = registryProvider;
    this.listenerProvider = listenerProvider;
  }

  public static ListenerSetFactory create(
      javax.inject.Provider<GenericBusinessPushHandler> registryProvider,
      javax.inject.Provider<MessageCenterUpdatePushHandler> listenerProvider) {
    return new ListenerSetFactory(registryProvider, listenerProvider);
  }

  public static Set<PushHandler> newInstance(GenericBusinessPushHandler registry,
      MessageCenterUpdatePushHandler listener) {
    // The returned set is whatever the provider method builds, after a non-null check that throws
    // NullPointerException on null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppProviders.provideNotificationProviders(registry, listener));
  }

  @Override
  public Set<PushHandler> get() {
    return newInstance(registryProvider.get(), listenerProvider.get());
  }
}

/*
 * Supplies the set of PushDataListener handlers that AppProviders.providePushMessageHandlers
 * builds from a PushRemoteConfigRefresher, a SystemPushMessageRepository and a PushMessageRelay.
 * The arguments are passed in that order, and checkNotNull turns a null result into a
 * NullPointerException.
 */
package app.di.bindings2;

import static dagger.internal.Preconditions.checkNotNull;

import app.di.providers3.SystemPushMessageRepository;

import dagger.internal.Factory;

import java.util.Set;

import push.PushDataListener;
import push.PushMessageRelay;

import app.storage.di.PushRemoteConfigRefresher;

public final class PushMessageHandlerSetFactory implements Factory<Set<PushDataListener>> {
  public static Set<PushDataListener> provideSet(AppProviders instance,
      PushRemoteConfigRefresher pushConfigRefresher,
      SystemPushMessageRepository systemPushRepository, PushMessageRelay messageRelay) {
    return checkNotNull(instance.providePushMessageHandlers(pushConfigRefresher, systemPushRepository, messageRelay));
  }

  @Override
  public Set<PushDataListener> get() {
    return provideSet(null, null, null, null);
  }
}

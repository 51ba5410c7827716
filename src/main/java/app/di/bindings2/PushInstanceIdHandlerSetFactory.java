/*
 * Supplies the set of PushTokenListener handlers that AppProviders.providePushInstanceIdHandlers
 * builds from a PushRemoteConfigRefresher and a PushTokenRefreshListener. provideSet passes the
 * result through checkNotNull, so a null set fails at once.
 */
package app.di.bindings2;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import java.util.Set;

import push.PushTokenListener;

import app.storage.di.PushRemoteConfigRefresher;

import app.push2.PushTokenRefreshListener;

public final class PushInstanceIdHandlerSetFactory implements Factory<Set<PushTokenListener>> {
  public static Set<PushTokenListener> provideSet(AppProviders instance,
      PushRemoteConfigRefresher refresher, PushTokenRefreshListener refreshListener) {
    return checkNotNull(instance.providePushInstanceIdHandlers(refresher, refreshListener));
  }

  @Override
  public Set<PushTokenListener> get() {
    return provideSet(null, null, null);
  }
}

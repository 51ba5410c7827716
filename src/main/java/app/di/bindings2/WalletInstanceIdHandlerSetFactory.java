/*
 * Supplies the set of PushTokenListener handlers built by
 * WalletProviders.provideWalletInstanceIdHandlers for a TokenRefreshListener. checkNotNull makes a
 * null set fail at once.
 */
package app.di.bindings2;

import static dagger.internal.Preconditions.checkNotNull;

import app.wallet3.TokenRefreshListener;

import dagger.internal.Factory;

import java.util.Set;

import push.PushTokenListener;

/**
 * A {@link Factory} for the set of {@link PushTokenListener} instances.
 */
public final class WalletInstanceIdHandlerSetFactory implements Factory<Set<PushTokenListener>> {
  public static Set<PushTokenListener> provideSet(TokenRefreshListener resolver) {
    return checkNotNull(WalletProviders.provideWalletInstanceIdHandlers(resolver));
  }

  @Override
  public Set<PushTokenListener> get() {
    return provideSet(null);
  }
}

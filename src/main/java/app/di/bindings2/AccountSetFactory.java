/*
 * Supplies the set of PushDataListener handlers built by WalletProviders.provideWalletPushHandlers
 * for a MeaRemoteMessageHandler. checkNotNull turns a null set into an immediate
 * NullPointerException.
 */
package app.di.bindings2;

import static dagger.internal.Preconditions.checkNotNull;

import app.wallet3.MeaRemoteMessageHandler;

import dagger.internal.Factory;

import java.util.Set;

import push.PushDataListener;

/**
 * A {@link Factory} for the set of {@link PushDataListener} instances.
 */
public final class AccountSetFactory implements Factory<Set<PushDataListener>> {
  public static Set<PushDataListener> provideSet(MeaRemoteMessageHandler resolver) {
    return checkNotNull(WalletProviders.provideWalletPushHandlers(resolver));
  }

  @Override
  public Set<PushDataListener> get() {
    return provideSet(null);
  }
}

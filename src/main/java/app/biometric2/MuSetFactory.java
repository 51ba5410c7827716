/*
 * Dagger factory for a Set of PushDataListener, obtained by handing a PushMessageHandler to
 * BiometricModule.provideExternalRequestStreams.
 */
package app.biometric2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.json.PushMessageHandler;

import javax.inject.Provider;

import push.PushDataListener;

import java.util.Set;

public final class MuSetFactory implements Factory<Set<PushDataListener>> {
  public final Provider<PushMessageHandler> handlerProvider;

  public MuSetFactory(Provider<PushMessageHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Set<PushDataListener> get() {
    // The handler lookup and the module call both happen again on every get(), because this
    // factory stores nothing but the provider.
    return provideSet(handlerProvider.get());
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static Set<PushDataListener> provideSet(PushMessageHandler handler) {
    // A null set from the module makes this throw NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(BiometricModule.provideExternalRequestStreams(handler));
  }
}

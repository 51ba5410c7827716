package app.factories.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import sessionstore.SessionStoreComponent;

/**
 * A factory for creating PaymentToOwnAccountNodeBuilder objects.
 */
public final class SessionStoreFactory implements Factory<PaymentToOwnAccountNodeBuilder> {
  public final Provider<SessionStoreComponent.Builder> storeProvider;

  public SessionStoreFactory(Provider<SessionStoreComponent.Builder> provider1) {
    this.storeProvider = provider1;
  }

  public static SessionStoreFactory create(Provider<SessionStoreComponent.Builder> provider1) {
    return new SessionStoreFactory(provider1);
  }

  /**
   * The name stateFactory is only a label. The argument is the SessionStoreComponent builder.
   */
  public static PaymentToOwnAccountNodeBuilder newInstance(SessionStoreComponent.Builder stateFactory) {
    return new PaymentToOwnAccountNodeBuilder(stateFactory);
  }

  @Override
  public PaymentToOwnAccountNodeBuilder get() {
    // Nothing is cached here: every get() pulls a builder and wraps it in a new node builder.
    return newInstance(storeProvider.get());
  }
}

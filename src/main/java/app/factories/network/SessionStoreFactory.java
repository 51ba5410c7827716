/*
 * Builds PaymentToOwnAccountNodeBuilder objects for Dagger from a provider of
 * PaymentToOwnAccountComponent.Builder. Each get() takes one builder and passes it to the
 * constructor through newInstance.
 */
package app.factories.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.ownaccount.di.PaymentToOwnAccountComponent;

/**
 * A factory for creating PaymentToOwnAccountNodeBuilder objects.
 */
public final class SessionStoreFactory implements Factory<PaymentToOwnAccountNodeBuilder> {
  /**
   * This provider is read on every get(), so each call makes a new node builder around whatever
   * component builder the provider returns.
   */
  public final Provider<PaymentToOwnAccountComponent.Builder> storeProvider;

  public SessionStoreFactory(Provider<PaymentToOwnAccountComponent.Builder> provider1) {
    this.storeProvider = provider1;
  }

  public static SessionStoreFactory create(Provider<PaymentToOwnAccountComponent.Builder> provider1) {
    return new SessionStoreFactory(provider1);
  }

  /**
   * The name stateFactory is only a label. The argument is the PaymentToOwnAccountComponent builder.
   */
  public static PaymentToOwnAccountNodeBuilder newInstance(PaymentToOwnAccountComponent.Builder stateFactory) {
    return new PaymentToOwnAccountNodeBuilder(stateFactory);
  }

  @Override
  public PaymentToOwnAccountNodeBuilder get() {
    return newInstance(storeProvider.get());
  }
}

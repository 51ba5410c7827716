/*
 * Supplies BankLinkIntentHandler objects for Dagger: get() takes a FlowExecutionSource of
 * RootInteractor from the stored Provider and passes it through newInstance to the handler's
 * constructor, so a new handler is built on each call.
 */
package app.wiring.notifications;

import dagger.internal.Factory;

import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;

import javax.inject.Provider;

public final class NotificationFactory implements Factory<BankLinkIntentHandler> {
  /**
   * Asked again on each get().
   */
  public final Provider<FlowExecutionSource<RootInteractor>> provider;

  public NotificationFactory(Provider<FlowExecutionSource<RootInteractor>> provider) {
    this.provider = provider;
  }

  public static NotificationFactory create(
      Provider<FlowExecutionSource<RootInteractor>> provider) {
    return new NotificationFactory(provider);
  }

  public static BankLinkIntentHandler newInstance(FlowExecutionSource<RootInteractor> rootProvider) {
    return new BankLinkIntentHandler(rootProvider);
  }

  @Override
  public BankLinkIntentHandler get() {
    return newInstance(provider.get());
  }
}

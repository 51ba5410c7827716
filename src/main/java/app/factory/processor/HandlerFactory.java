/*
 * Creates a MessageCenterHandler from a MessageCenterAccessComponent. The component is resolved
 * from its provider on each get(), and a new handler is constructed each time. ObserverSetFactory
 * in this package takes MessageCenterHandler as one of its inputs.
 */
package app.factory.processor;

import dagger.internal.Factory;

import javax.inject.Provider;

import messagecenter.MessageCenterAccessComponent;

public final class HandlerFactory implements Factory<MessageCenterHandler> {
  public final Provider<MessageCenterAccessComponent> contextProvider;

  public HandlerFactory(Provider<MessageCenterAccessComponent> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageCenterHandler get() {
    return newInstance(contextProvider.get());
  }

  public static HandlerFactory create(
      Provider<MessageCenterAccessComponent> contextProvider) {
    return new HandlerFactory(contextProvider);
  }

  public static MessageCenterHandler newInstance(MessageCenterAccessComponent context) {
    return new MessageCenterHandler(context);
  }
}

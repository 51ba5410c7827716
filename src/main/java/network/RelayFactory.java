package network;

import dagger.internal.Factory;

import javax.inject.Provider;

import http.RelayMessage;

import kotlin.jvm.functions.Function1;

/**
 * Each get() creates a new HeaderInterceptor around the payload-to-payload function that
 * relayProvider returns at that moment.
 */
public final class RelayFactory implements Factory<HeaderInterceptor> {
  public final Provider<Function1<RelayMessage.Payload, RelayMessage.Payload>> relayProvider;

  public RelayFactory(
      Provider<Function1<RelayMessage.Payload, RelayMessage.Payload>> relayProvider) {
    this.relayProvider = relayProvider;
  }

  public static RelayFactory create(
      Provider<Function1<RelayMessage.Payload, RelayMessage.Payload>> relayProvider) {
    return new RelayFactory(relayProvider);
  }

  public static HeaderInterceptor newInstance(
      Function1<RelayMessage.Payload, RelayMessage.Payload> relay) {
    return new HeaderInterceptor(relay);
  }

  @Override
  public HeaderInterceptor get() {
    return newInstance(relayProvider.get());
  }
}

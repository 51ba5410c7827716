/*
 * Wraps a function from Request.Builder to Request.Builder in a new HeaderInterceptor on every
 * get().
 */
package network;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Request;

import kotlin.jvm.functions.Function1;

public final class RelayFactory implements Factory<HeaderInterceptor> {
  /**
   * The function is passed through untouched; the factory never invokes it, so no request builder
   * is touched while the interceptor is created.
   */
  public final Provider<Function1<Request.Builder, Request.Builder>> relayProvider;

  public RelayFactory(
      Provider<Function1<Request.Builder, Request.Builder>> relayProvider) {
    this.relayProvider = relayProvider;
  }

  public static RelayFactory create(
      Provider<Function1<Request.Builder, Request.Builder>> relayProvider) {
    return new RelayFactory(relayProvider);
  }

  public static HeaderInterceptor newInstance(
      Function1<Request.Builder, Request.Builder> relay) {
    return new HeaderInterceptor(relay);
  }

  @Override
  public HeaderInterceptor get() {
    return newInstance(relayProvider.get());
  }
}

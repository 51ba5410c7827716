/*
 * Produces an OkHttpClient by taking a client and an Interceptor from their providers and handing
 * both to addRequestInterceptor in NetworkModulesKt.
 */
package network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import okhttp3.Interceptor;

/**
 * Both input and output are OkHttpClient. clientProvider must supply a base client rather than this
 * factory, or get() recurses without end.
 */
public final class AuthenticatedClientFactory implements Factory<OkHttpClient> {
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Interceptor> authProvider;

  public AuthenticatedClientFactory(Provider<OkHttpClient> clientProvider,
      Provider<Interceptor> authProvider) {
    this.clientProvider = clientProvider;
    this.authProvider = authProvider;
  }

  public static AuthenticatedClientFactory create(Provider<OkHttpClient> clientProvider,
      Provider<Interceptor> authProvider) {
    return new AuthenticatedClientFactory(clientProvider, authProvider);
  }

  /**
   * The helper's result goes through checkNotNull, so a null from it surfaces here as a
   * NullPointerException instead of reaching the consumers of the client.
   */
  public static OkHttpClient newInstance(OkHttpClient client, Interceptor auth) {
    return Preconditions.checkNotNull(NetworkModulesKt.addRequestInterceptor(client, auth));
  }

  @Override
  public OkHttpClient get() {
    return newInstance(clientProvider.get(), authProvider.get());
  }
}

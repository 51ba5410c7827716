package network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import http.HttpClient;

import http.HttpConfig;

/**
 * Both input and output are HttpClient. clientProvider must supply a base client rather than this
 * factory, or get() recurses without end.
 */
public final class AuthenticatedClientFactory implements Factory<HttpClient> {
  public final Provider<HttpClient> clientProvider;

  public final Provider<HttpConfig> authProvider;

  public AuthenticatedClientFactory(Provider<HttpClient> clientProvider,
      Provider<HttpConfig> authProvider) {
    this.clientProvider = clientProvider;
    this.authProvider = authProvider;
  }

  public static AuthenticatedClientFactory create(Provider<HttpClient> clientProvider,
      Provider<HttpConfig> authProvider) {
    return new AuthenticatedClientFactory(clientProvider, authProvider);
  }

  public static HttpClient newInstance(HttpClient client, HttpConfig auth) {
    return Preconditions.checkNotNull(NetworkModulesKt.addRequestInterceptor(client, auth));
  }

  @Override
  public HttpClient get() {
    return newInstance(clientProvider.get(), authProvider.get());
  }
}

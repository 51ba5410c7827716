/*
 * Builds a ConnectivityInterceptor around a NetworkStatus: get() resolves the status from
 * helperProvider, and newInstance wraps it in a new interceptor on each call.
 */
package network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelperFactory implements Factory<ConnectivityInterceptor> {
  /**
   * Resolved on every get(), so each interceptor receives whatever instance the provider hands out
   * at that moment.
   */
  public final Provider<NetworkStatus> helperProvider;

  public HelperFactory(Provider<NetworkStatus> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static HelperFactory create(Provider<NetworkStatus> helperProvider) {
    return new HelperFactory(helperProvider);
  }

  public static ConnectivityInterceptor newInstance(NetworkStatus helper) {
    return new ConnectivityInterceptor(helper);
  }

  @Override
  public ConnectivityInterceptor get() {
    return newInstance(helperProvider.get());
  }
}

/*
 * Turns the Android Application into a ConnectivityNetworkStatus: get() reads the Application from
 * its provider, and newInstance constructs a new status object around it on every call.
 */
package network;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<ConnectivityNetworkStatus> {
  public final Provider<Application> applicationProvider;

  public ApplicationFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationFactory create(Provider<Application> applicationProvider) {
    return new ApplicationFactory(applicationProvider);
  }

  /**
   * Usable without a provider when an Application is already at hand.
   */
  public static ConnectivityNetworkStatus newInstance(Application application) {
    return new ConnectivityNetworkStatus(application);
  }

  @Override
  public ConnectivityNetworkStatus get() {
    return newInstance(applicationProvider.get());
  }
}

/*
 * Creates a FeatureDiscoveryRepository from a FirebaseAnalyticsTracker and an AppPreferences.
 * get() resolves the tracker and then the preferences and passes both to the constructor, which
 * yields a new repository on every call.
 */
package app.factory.profile;

import dagger.internal.Factory;

import app.di.firebase.FirebaseAnalyticsTracker;

import app.preferences3.AppPreferences;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<FeatureDiscoveryRepository> {
  public final Provider<FirebaseAnalyticsTracker> clientProvider;

  public final Provider<AppPreferences> sessionProvider;

  public ProfileFactory(Provider<FirebaseAnalyticsTracker> clientProvider,
      Provider<AppPreferences> sessionProvider) {
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FeatureDiscoveryRepository get() {
    return newInstance(clientProvider.get(), sessionProvider.get());
  }

  public static ProfileFactory create(Provider<FirebaseAnalyticsTracker> clientProvider,
      Provider<AppPreferences> sessionProvider) {
    return new ProfileFactory(clientProvider, sessionProvider);
  }

  public static FeatureDiscoveryRepository newInstance(FirebaseAnalyticsTracker client,
      AppPreferences session) {
    // newInstance uses no providers, so a caller that already holds both objects can build the
    // repository directly.
    return new FeatureDiscoveryRepository(client, session);
  }
}

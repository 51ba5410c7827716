/*
 * Builds a new UserPreferencesRepository from the AppPreferences its single provider yields, once
 * per get(). newInstance does the same without a provider.
 */
package app.privacy3;

import dagger.internal.Factory;

import app.preferences3.AppPreferences;

import javax.inject.Provider;

public final class NetworkFactory implements Factory<UserPreferencesRepository> {
  /**
   * Read only inside get(), so the AppPreferences is fetched lazily.
   */
  public final Provider<AppPreferences> apiProvider;

  public NetworkFactory(Provider<AppPreferences> api) {
    this.apiProvider = api;
  }

  public static NetworkFactory create(Provider<AppPreferences> api) {
    return new NetworkFactory(api);
  }

  public static UserPreferencesRepository newInstance(AppPreferences api) {
    return new UserPreferencesRepository(api);
  }

  @Override
  public UserPreferencesRepository get() {
    return newInstance(apiProvider.get());
  }
}

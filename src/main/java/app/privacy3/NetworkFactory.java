package app.privacy3;

import a40.d_2;

import app.preferences3.AppPreferences;

import f50.a_2;

/**
 * Produces a new UserPreferencesRepository per get(), wrapping whatever AppPreferences the
 * provider returns.
 */
public final class NetworkFactory implements d_2<UserPreferencesRepository> {
  public final a_2<AppPreferences> apiProvider;

  public NetworkFactory(a_2<AppPreferences> api) {
    this.apiProvider = api;
  }

  public static NetworkFactory create(a_2<AppPreferences> api) {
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

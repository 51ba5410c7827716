/*
 * Creates NavigationReselectSource objects from a StringPreferences dependency: get() takes one
 * value from the stored provider and forwards it to newInstance, which constructs a new
 * NavigationReselectSource on each call, while create() only wraps the provider and resolves
 * nothing.
 */
package app.di.misc;

import dagger.internal.Factory;

import app.flow.StringPreferences;

import javax.inject.Provider;

public final class ConfigurationProviderFactory implements Factory<NavigationReselectSource> {
  public final Provider<StringPreferences> dependencyProvider;

  public ConfigurationProviderFactory(Provider<StringPreferences> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public NavigationReselectSource get() {
    return newInstance(dependencyProvider.get());
  }

  public static ConfigurationProviderFactory create(
      Provider<StringPreferences> dependencyProvider) {
    return new ConfigurationProviderFactory(dependencyProvider);
  }

  public static NavigationReselectSource newInstance(StringPreferences dependency) {
    return new NavigationReselectSource(dependency);
  }
}

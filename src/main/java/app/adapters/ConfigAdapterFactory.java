/*
 * Builds an IbankServicePaths from a LanguageRepository. get() takes the repository from the
 * stored provider and passes it to newInstance, so every get() call constructs a fresh
 * IbankServicePaths instead of reusing one.
 */
package app.adapters;

import dagger.internal.Factory;

import app.locale.LanguageRepository;

import javax.inject.Provider;

public final class ConfigAdapterFactory implements Factory<IbankServicePaths> {
  public final Provider<LanguageRepository> configProvider;

  public ConfigAdapterFactory(Provider<LanguageRepository> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public IbankServicePaths get() {
    return newInstance(configProvider.get());
  }

  public static ConfigAdapterFactory create(Provider<LanguageRepository> configProvider) {
    return new ConfigAdapterFactory(configProvider);
  }

  public static IbankServicePaths newInstance(LanguageRepository config) {
    return new IbankServicePaths(config);
  }
}

/*
 * Supplies a new PreferenceNodeBuilder on each get(), built from the PreferencesFeature.Config
 * that the provider returns at that moment; create() and the constructor only store the provider.
 */
package preferences;

import dagger.internal.Factory;
import javax.inject.Provider;
import i10.PreferencesFeature.Config;

public final class ModelFactory implements Factory<PreferenceNodeBuilder> {
  public final Provider<Config> configProvider;

  public ModelFactory(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  public static ModelFactory create(Provider<Config> configProvider) {
    return new ModelFactory(configProvider);
  }

  public static PreferenceNodeBuilder newInstance(Config config) {
    return new PreferenceNodeBuilder(config);
  }

  @Override
  public PreferenceNodeBuilder get() {
    return newInstance(configProvider.get());
  }
}

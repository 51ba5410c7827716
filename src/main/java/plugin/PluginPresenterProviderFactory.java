/*
 * Supplies PluginPresenterProvider instances, each wrapping the FirebaseComponent.Builder returned
 * by the held provider.
 */
package plugin;

import dagger.internal.Factory;

import app.overview.plugin.PluginPresenterProvider;
import firebasedi.FirebaseComponent;

public final class PluginPresenterProviderFactory implements Factory<PluginPresenterProvider> {
  public final javax.inject.Provider<FirebaseComponent.Builder> source;

  public PluginPresenterProviderFactory(final javax.inject.Provider<FirebaseComponent.Builder> source) {
    this.source = source;
  }

  public static PluginPresenterProviderFactory create(final javax.inject.Provider<FirebaseComponent.Builder> source) {
    return new PluginPresenterProviderFactory(source);
  }

  /**
   * Creates a new PluginPresenterProvider on every call; nothing here caches or reuses an earlier
   * instance.
   */
  public static PluginPresenterProvider newInstance(final FirebaseComponent.Builder builder) {
    return new PluginPresenterProvider(builder);
  }

  @Override
  public PluginPresenterProvider get() {
    // The builder is fetched when get() is called, not when the factory is constructed.
    return newInstance(source.get());
  }
}

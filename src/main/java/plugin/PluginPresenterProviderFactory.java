package plugin;

import a40.d_2;

import app.overview.plugin.PluginPresenterProvider;
import firebasedi.FirebaseComponent;

/**
 * Each get() wraps the FirebaseComponent.Builder from source in a new PluginPresenterProvider. No
 * instance is reused.
 */
public final class PluginPresenterProviderFactory implements d_2<PluginPresenterProvider> {
  public final f50.a_2<FirebaseComponent.Builder> source;

  public PluginPresenterProviderFactory(final f50.a_2<FirebaseComponent.Builder> source) {
    this.source = source;
  }

  public static PluginPresenterProviderFactory create(final f50.a_2<FirebaseComponent.Builder> source) {
    return new PluginPresenterProviderFactory(source);
  }

  public static PluginPresenterProvider newInstance(final FirebaseComponent.Builder builder) {
    return new PluginPresenterProvider(builder);
  }

  @Override
  public PluginPresenterProvider get() {
    return newInstance(source.get());
  }
}

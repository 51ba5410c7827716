/*
 * Supplies ComponentProvider objects built from the PluginComponent.Builder that the stored
 * provider returns when get() is called. Nothing is fetched at construction time, and newInstance
 * performs the single constructor call that get() uses.
 */
package app.wiring.playback;

import dagger.internal.Factory;
import app.plugin2.PluginComponent;
import javax.inject.Provider;

public final class PlaybackStateFactory implements Factory<ComponentProvider> {
  public final Provider<PluginComponent.Builder> builderProvider;

  public PlaybackStateFactory(Provider<PluginComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public ComponentProvider get() {
    return newInstance(builderProvider.get());
  }

  public static PlaybackStateFactory create(Provider<PluginComponent.Builder> builderProvider) {
    return new PlaybackStateFactory(builderProvider);
  }

  public static ComponentProvider newInstance(PluginComponent.Builder builder) {
    return new ComponentProvider(builder);
  }
}

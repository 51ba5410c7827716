package app.logging.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import renvaza.RenvaZaBuilder;

import app.listplugin.PluginMetadata;

import javax.inject.Provider;

/**
 * Produces PluginMetadata from an RenvaZaBuilder. A new result is made on every
 * get().
 */
public final class LogWriterFactory implements Factory<PluginMetadata> {
  public final Provider<RenvaZaBuilder> renvaZaBuilderProvider;

  public LogWriterFactory(
      Provider<RenvaZaBuilder> renvaZaBuilderProvider) {
    this.renvaZaBuilderProvider = renvaZaBuilderProvider;
  }

  @Override
  public PluginMetadata get() {
    return newInstance(renvaZaBuilderProvider.get());
  }

  public static LogWriterFactory create(
      Provider<RenvaZaBuilder> renvaZaBuilderProvider) {
    return new LogWriterFactory(renvaZaBuilderProvider);
  }

  public static PluginMetadata newInstance(RenvaZaBuilder renvaZaBuilder) {
    // A null from createMelleNixFeature fails here instead of reaching the plugin list.
    return Preconditions.checkNotNull(MelleNixFeatureFactory.createMelleNixFeature(renvaZaBuilder));
  }
}

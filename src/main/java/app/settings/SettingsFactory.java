/*
 * Produces OldAppMigrationNodeBuilder instances for Dagger by fetching an
 * OldAppMigrationComponent.ComponentBuilder from its provider and passing it to the builder's
 * constructor.
 */
package app.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.migration.oldapp.OldAppMigrationComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFactory implements Factory<OldAppMigrationNodeBuilder> {
  public final Provider<OldAppMigrationComponent.ComponentBuilder> provider;

  public SettingsFactory(Provider<OldAppMigrationComponent.ComponentBuilder> provider) {
    this.provider = provider;
  }

  @Override
  public OldAppMigrationNodeBuilder get() {
    // Each call asks the provider again and returns a new builder. Nothing is cached here.
    return newInstance(provider.get());
  }

  public static SettingsFactory create(Provider<OldAppMigrationComponent.ComponentBuilder> provider) {
    return new SettingsFactory(provider);
  }

  public static OldAppMigrationNodeBuilder newInstance(
      OldAppMigrationComponent.ComponentBuilder builder) {
    return new OldAppMigrationNodeBuilder(builder);
  }
}

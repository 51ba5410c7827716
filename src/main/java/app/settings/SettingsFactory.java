package app.settings;

import a40.d_2;

import f50.a_2;

import app.migration.oldapp.OldAppMigrationComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFactory implements d_2<OldAppMigrationNodeBuilder> {
  public final a_2<OldAppMigrationComponent.ComponentBuilder> provider;

  public SettingsFactory(a_2<OldAppMigrationComponent.ComponentBuilder> provider) {
    this.provider = provider;
  }

  @Override
  public OldAppMigrationNodeBuilder get() {
    return newInstance(provider.get());
  }

  public static SettingsFactory create(a_2<OldAppMigrationComponent.ComponentBuilder> provider) {
    return new SettingsFactory(provider);
  }

  public static OldAppMigrationNodeBuilder newInstance(
      OldAppMigrationComponent.ComponentBuilder builder) {
    return new OldAppMigrationNodeBuilder(builder);
  }
}

/*
 * Creates OldAppMigrationInteractorImpl objects for injection from four providers: a PluginHost, a
 * LoginCredentialsRepository, a DeviceRepository and a FirebaseAnalyticsTracker. The constructor
 * or create stores them. get draws one value from each, in that order, and newInstance passes the
 * four values straight to the interactor constructor.
 */
package app.interactor.contract;

import com.belleto.mobile.business.oldappmigration.OldAppMigrationInteractorImpl;

import javax.inject.Provider;

import app.device3.DeviceRepository;

import app.di.firebase.FirebaseAnalyticsTracker;

import app.login.domain.LoginCredentialsRepository;

import prilaren.PluginHost;

public final class OldAppMigrationInteractorFactory implements dagger.internal.Factory<OldAppMigrationInteractorImpl> {
  /**
   * Field names differ from what they hold: settingsProvider yields the PluginHost and
   * migrationProvider the DeviceRepository.
   */
  public final Provider<PluginHost> settingsProvider;

  public final Provider<LoginCredentialsRepository> sessionProvider;

  public final Provider<DeviceRepository> migrationProvider;

  public final Provider<FirebaseAnalyticsTracker> analyticsProvider;

  public OldAppMigrationInteractorFactory(
      Provider<PluginHost> settingsProvider,
      Provider<LoginCredentialsRepository> sessionProvider,
      Provider<DeviceRepository> migrationProvider,
      Provider<FirebaseAnalyticsTracker> analyticsProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.migrationProvider = migrationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OldAppMigrationInteractorImpl get() {
    // A new interactor is built on every call; nothing is cached here, so any sharing of
    // dependencies comes from the bindings behind the providers.
    return newInstance(settingsProvider.get(), sessionProvider.get(), migrationProvider.get(), analyticsProvider.get());
  }

  public static OldAppMigrationInteractorFactory create(
      Provider<PluginHost> settingsProvider,
      Provider<LoginCredentialsRepository> sessionProvider,
      Provider<DeviceRepository> migrationProvider,
      Provider<FirebaseAnalyticsTracker> analyticsProvider) {
    return new OldAppMigrationInteractorFactory(settingsProvider, sessionProvider, migrationProvider, analyticsProvider);
  }

  public static OldAppMigrationInteractorImpl newInstance(PluginHost settings,
      LoginCredentialsRepository session, DeviceRepository migration,
      FirebaseAnalyticsTracker analytics) {
    // Argument order mirrors the interactor constructor; reordering parameters here needs a
    // matching change in get.
    return new OldAppMigrationInteractorImpl(settings, session, migration, analytics);
  }
}

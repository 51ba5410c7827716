package app.interactor.contract;

import com.belleto.mobile.business.oldappmigration.OldAppMigrationInteractorImpl;

import f50.a_2;

import app.device3.DeviceRepository;

import app.di.firebase.FirebaseAnalyticsTracker;

import app.login.domain.LoginCredentialsRepository;

import prilaren.PluginHost;

/**
 * Builds OldAppMigrationInteractorImpl from four providers. The constructor only stores them, so
 * no dependency is resolved until get() is called.
 */
public final class OldAppMigrationInteractorFactory implements a40.d_2<OldAppMigrationInteractorImpl> {
  public final a_2<PluginHost> settingsProvider;

  public final a_2<LoginCredentialsRepository> sessionProvider;

  public final a_2<DeviceRepository> migrationProvider;

  public final a_2<FirebaseAnalyticsTracker> analyticsProvider;

  public OldAppMigrationInteractorFactory(
      a_2<PluginHost> settingsProvider,
      a_2<LoginCredentialsRepository> sessionProvider,
      a_2<DeviceRepository> migrationProvider,
      a_2<FirebaseAnalyticsTracker> analyticsProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.migrationProvider = migrationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OldAppMigrationInteractorImpl get() {
    // Each call resolves all four providers, left to right, and returns a new interactor instance.
    return newInstance(settingsProvider.get(), sessionProvider.get(), migrationProvider.get(), analyticsProvider.get());
  }

  public static OldAppMigrationInteractorFactory create(
      a_2<PluginHost> settingsProvider,
      a_2<LoginCredentialsRepository> sessionProvider,
      a_2<DeviceRepository> migrationProvider,
      a_2<FirebaseAnalyticsTracker> analyticsProvider) {
    return new OldAppMigrationInteractorFactory(settingsProvider, sessionProvider, migrationProvider, analyticsProvider);
  }

  /**
   * Arguments reach the constructor by position in this order. Each value's type, not its
   * parameter name, decides which slot it fills.
   */
  public static OldAppMigrationInteractorImpl newInstance(PluginHost settings,
      LoginCredentialsRepository session, DeviceRepository migration,
      FirebaseAnalyticsTracker analytics) {
    return new OldAppMigrationInteractorImpl(settings, session, migration, analytics);
  }
}

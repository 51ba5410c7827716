package app.migration.oldapp;

import app.architect.Router;
import app.common.ViewManager;
import app.device3.DeviceRepository;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.login.domain.LoginCredentialsRepository;
import app.settings.SettingsStoreFactory;
import com.belleto.mobile.business.oldappmigration.OldAppMigrationInteractorImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prilaren.PluginHost;

/**
 * {@link OldAppMigrationComponent} as the generated code would make it: the old app migration's
 * node (OldAppMigrationNode over OldAppMigrationInteractorImpl). Where the old app's databases are
 * present it clears them, the old app's preferences and the analytics properties, keeps the old
 * app's user id as the last logged-in one, and then takes itself off its plug-in host.
 */
public final class OldAppMigrationComponentImpl implements OldAppMigrationComponent {
  private final Router router;

  private OldAppMigrationComponentImpl(Builder builder, PluginHost listener) {
    this.router = SettingsStoreFactory.newInstance(app.interactor.contract.OldAppMigrationInteractorFactory.newInstance(listener,
        builder.loginCredentialsRepository.get(), builder.deviceRepository.get(), builder.firebaseRepository.get()),
        builder.viewManager.get());
  }

  @Override
  public Router getRouter() {
    return router;
  }

  public static final class Builder implements OldAppMigrationComponent.ComponentBuilder {
    private final Provider<? extends LoginCredentialsRepository> loginCredentialsRepository;

    private final Provider<? extends DeviceRepository> deviceRepository;

    private final Provider<? extends FirebaseAnalyticsTracker> firebaseRepository;

    private final Provider<ViewManager> viewManager;

    private PluginHost listener;

    public Builder(Provider<? extends LoginCredentialsRepository> loginCredentialsRepository,
        Provider<? extends DeviceRepository> deviceRepository,
        Provider<? extends FirebaseAnalyticsTracker> firebaseRepository, Provider<ViewManager> viewManager) {
      this.loginCredentialsRepository = loginCredentialsRepository;
      this.deviceRepository = deviceRepository;
      this.firebaseRepository = firebaseRepository;
      this.viewManager = viewManager;
    }

    @Override
    public Builder withPlugin(PluginHost listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public OldAppMigrationComponent create() {
      Preconditions.checkBuilderRequirement(listener, PluginHost.class);
      return new OldAppMigrationComponentImpl(this, listener);
    }
  }
}

package firebasedi;

import app.architect.Router;
import app.common.ViewManager;
import app.crypto.CryptoService;
import app.di.firebase.FeatureToggleSource;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.di.firebase.FirebaseInteractorFactory;
import app.di.firebase.RemoteConfigUpdater;
import app.factories.core3.CustomerProfileRepository;
import app.login.domain.LoginCredentialsRepository;
import app.overview.plugin.PluginPresenter;
import javax.inject.Provider;

/**
 * The analytics' user properties node's component ({@link FirebaseComponent}, PluginPresenterProvider),
 * written by hand in the form of Dagger's generated subcomponents: FirebaseInteractorImpl keeps the
 * analytics' user properties (the last logged-in user's hashed id, the bleeding edge status, the
 * logged-in customer's employee status) in step while its node, with no view, is attached.
 */
public final class FirebaseComponentImpl implements FirebaseComponent {
  private final Router router;

  private FirebaseComponentImpl(Builder builder) {
    this.router = new PluginPresenter(FirebaseInteractorFactory.newInstance(
        builder.customerProfileRepository.get(), builder.loginCredentialsRepository.get(),
        builder.bleedingEdgeStatus.get(), builder.cryptoService.get(), builder.analytics.get(),
        builder.remoteConfigUpdater.get()), builder.viewManager.get());
  }

  @Override
  public Router getRouter() {
    return router;
  }

  public static final class Builder implements FirebaseComponent.Builder {
    private final Provider<CustomerProfileRepository> customerProfileRepository;

    private final Provider<LoginCredentialsRepository> loginCredentialsRepository;

    private final Provider<FeatureToggleSource> bleedingEdgeStatus;

    private final Provider<CryptoService> cryptoService;

    private final Provider<FirebaseAnalyticsTracker> analytics;

    private final Provider<RemoteConfigUpdater> remoteConfigUpdater;

    private final Provider<ViewManager> viewManager;

    public Builder(Provider<CustomerProfileRepository> customerProfileRepository,
        Provider<LoginCredentialsRepository> loginCredentialsRepository,
        Provider<FeatureToggleSource> bleedingEdgeStatus, Provider<CryptoService> cryptoService,
        Provider<FirebaseAnalyticsTracker> analytics, Provider<RemoteConfigUpdater> remoteConfigUpdater,
        Provider<ViewManager> viewManager) {
      this.customerProfileRepository = customerProfileRepository;
      this.loginCredentialsRepository = loginCredentialsRepository;
      this.bleedingEdgeStatus = bleedingEdgeStatus;
      this.cryptoService = cryptoService;
      this.analytics = analytics;
      this.remoteConfigUpdater = remoteConfigUpdater;
      this.viewManager = viewManager;
    }

    @Override
    public FirebaseComponent build() {
      return new FirebaseComponentImpl(this);
    }
  }
}

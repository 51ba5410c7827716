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
import com.belleto.mobile.business.firebase.FirebaseInteractorImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The analytics user properties' node ({@link FirebaseComponent}: PluginPresenterProvider builds it
 * for FirebaseFeature, a plug-in of the root), written by hand in the form that Dagger generates:
 * FirebaseInteractorImpl, which keeps the analytics user properties (the last logged-in user's
 * hashed id, the bleeding edge and employee flags) in step while the root is active, under its
 * router PluginPresenter.
 */
public final class FirebaseComponentImpl implements FirebaseComponent {
  private final Provider<FirebaseInteractorImpl> interactorProvider;

  private final Provider<PluginPresenter> routerProvider;

  private FirebaseComponentImpl(Builder builder) {
    this.interactorProvider = DoubleCheck.provider(FirebaseInteractorFactory.create(
        builder.customerProfileRepository, builder.loginCredentialsRepository, builder.bleedingEdgeStore,
        builder.cryptoService, builder.firebaseRepository, builder.remoteConfigUpdater));
    this.routerProvider = DoubleCheck.provider(
        () -> new PluginPresenter(interactorProvider.get(), builder.viewManager.get()));
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  /**
   * The builder that PluginPresenterProvider builds through, over what the node takes from the app
   * component: the customers, the login credentials, the bleeding edge setting, the crypto, the
   * analytics, the remote configuration and the view manager. Each build makes a new component.
   */
  public static final class Builder implements FirebaseComponent.Builder {
    final Provider<CustomerProfileRepository> customerProfileRepository;

    final Provider<LoginCredentialsRepository> loginCredentialsRepository;

    final Provider<FeatureToggleSource> bleedingEdgeStore;

    final Provider<CryptoService> cryptoService;

    final Provider<FirebaseAnalyticsTracker> firebaseRepository;

    final Provider<RemoteConfigUpdater> remoteConfigUpdater;

    final Provider<ViewManager> viewManager;

    public Builder(Provider<CustomerProfileRepository> customerProfileRepository,
        Provider<LoginCredentialsRepository> loginCredentialsRepository,
        Provider<FeatureToggleSource> bleedingEdgeStore, Provider<CryptoService> cryptoService,
        Provider<FirebaseAnalyticsTracker> firebaseRepository,
        Provider<RemoteConfigUpdater> remoteConfigUpdater, Provider<ViewManager> viewManager) {
      this.customerProfileRepository = customerProfileRepository;
      this.loginCredentialsRepository = loginCredentialsRepository;
      this.bleedingEdgeStore = bleedingEdgeStore;
      this.cryptoService = cryptoService;
      this.firebaseRepository = firebaseRepository;
      this.remoteConfigUpdater = remoteConfigUpdater;
      this.viewManager = viewManager;
    }

    @Override
    public FirebaseComponent build() {
      return new FirebaseComponentImpl(this);
    }
  }
}

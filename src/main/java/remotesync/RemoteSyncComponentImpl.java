/*
 * Makes the remote sync node's router once, on the first router() call, and returns that instance
 * after. The builder keeps three providers from its parent, and build only goes ahead once a
 * listener has been set.
 */
package remotesync;

import app.architect.Router;
import app.common.ViewManager;
import app.common.view.RemoteSyncInteractorFactory;
import app.factories.search.PushRepository;
import app.router.StreamProvider;
import b40.w_2;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prilaren.PluginHost;
import registration.RegistrationResult;
import remote.sync.RemoteSyncNode;
import remote.sync.SessionConfigFactory;

/**
 * The remote sync node's component (remote.sync.RemoteSyncBuilder), written in the form of Dagger's
 * generated subcomponents: RemoteSyncInteractorImpl activates the mobile app at the bank with the
 * push token at the session's start and with each pending token; its node has no view.
 */
public final class RemoteSyncComponentImpl implements RemoteSyncComponent {
  private final Provider<RemoteSyncNode> routerProvider;

  private RemoteSyncComponentImpl(Builder builder) {
    // The interactor is created inside the router's lambda rather than through its own provider.
    // It therefore exists only once, with the router, and only the router holds it. The repository
    // and the activation stream are fetched at that moment.
    this.routerProvider = DoubleCheck.provider(() -> SessionConfigFactory.newInstance(
        RemoteSyncInteractorFactory.newInstance(builder.pushRepository.get(), builder.syncMobileAppId.get()),
        builder.viewManager.get()));
  }

  @Override
  public Router router() {
    return routerProvider.get();
  }

  public static final class Builder implements RemoteSyncComponent.ComponentBuilder {
    private final Provider<PushRepository> pushRepository;

    private final Provider<StreamProvider<w_2<RegistrationResult>>> syncMobileAppId;

    private final Provider<ViewManager> viewManager;

    private PluginHost listener;

    public Builder(Provider<PushRepository> pushRepository,
        Provider<StreamProvider<w_2<RegistrationResult>>> syncMobileAppId, Provider<ViewManager> viewManager) {
      this.pushRepository = pushRepository;
      this.syncMobileAppId = syncMobileAppId;
      this.viewManager = viewManager;
    }

    @Override
    public Builder listener(PluginHost listener) {
      // Throws NullPointerException on null.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public RemoteSyncComponent build() {
      // Throws IllegalStateException if listener was never called.
      Preconditions.checkBuilderRequirement(listener, PluginHost.class);
      return new RemoteSyncComponentImpl(this);
    }
  }
}

/*
 * Creates AccountPreferencesRouter objects from five dependencies: a node builder, a Refreshable,
 * a router interactor, view details and a view manager. The constructor and create store one
 * Provider per dependency, and get resolves all five and hands them to newInstance in the router
 * constructor's positional order. Nothing is cached, so every get yields a separate router.
 */
package account.preferences;

import dagger.internal.Factory;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.messaging.Refreshable;
import app.overview.accountpreferences.AccountPreferencesNodeBuilder;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class AccountPreferencesRouterFactory implements Factory<AccountPreferencesRouter> {
    public final Provider<AccountPreferencesNodeBuilder> nodeBuilderProvider;
    public final Provider<Refreshable> refreshableProvider;
    public final Provider<RouterInteractor<?>> routerInteractorProvider;
    public final Provider<ViewDetails> viewDetailsProvider;
    public final Provider<ViewManager> viewManagerProvider;

    public AccountPreferencesRouterFactory(Provider<AccountPreferencesNodeBuilder> nodeBuilderProvider, Provider<Refreshable> refreshableProvider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
        this.nodeBuilderProvider = nodeBuilderProvider;
        this.refreshableProvider = refreshableProvider;
        this.routerInteractorProvider = routerInteractorProvider;
        this.viewDetailsProvider = viewDetailsProvider;
        this.viewManagerProvider = viewManagerProvider;
    }

    public static AccountPreferencesRouterFactory create(Provider<AccountPreferencesNodeBuilder> nodeBuilderProvider, Provider<Refreshable> refreshableProvider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
        return new AccountPreferencesRouterFactory(nodeBuilderProvider, refreshableProvider, routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
    }

    /**
     * Passes its arguments straight through in constructor order, so adding a router dependency
     * means changing this signature, the fields, the constructor, create and get together.
     */
    public static AccountPreferencesRouter newInstance(AccountPreferencesNodeBuilder accountPreferencesNodeBuilder, Refreshable refreshable, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new AccountPreferencesRouter(accountPreferencesNodeBuilder, refreshable, routerInteractor, viewDetails, viewManager);
    }

    @Override
    public AccountPreferencesRouter get() {
        // Java evaluates these arguments left to right, so the node builder Provider is queried
        // first and the view manager Provider last; if one throws, the later ones are not called
        // and no router is made.
        return newInstance(this.nodeBuilderProvider.get(), this.refreshableProvider.get(), this.routerInteractorProvider.get(), this.viewDetailsProvider.get(), this.viewManagerProvider.get());
    }
}

package account.preferences;

import a40.d_2;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.messaging.Refreshable;
import app.overview.accountpreferences.AccountPreferencesNodeBuilder;
import app.router.RouterInteractor;
import f50.a_2;

/**
 * A new router per get(). All five dependencies are fetched again from their providers each time.
 */
public final class AccountPreferencesRouterFactory implements d_2<AccountPreferencesRouter> {
    public final a_2<AccountPreferencesNodeBuilder> nodeBuilderProvider;
    public final a_2<Refreshable> refreshableProvider;
    public final a_2<RouterInteractor<?>> routerInteractorProvider;
    public final a_2<ViewDetails> viewDetailsProvider;
    public final a_2<ViewManager> viewManagerProvider;

    /**
     * Providers arrive in the same order newInstance takes its values. Adding a dependency means
     * updating the fields, this constructor, create(), newInstance() and get() together.
     */
    public AccountPreferencesRouterFactory(a_2<AccountPreferencesNodeBuilder> nodeBuilderProvider, a_2<Refreshable> refreshableProvider, a_2<RouterInteractor<?>> routerInteractorProvider, a_2<ViewDetails> viewDetailsProvider, a_2<ViewManager> viewManagerProvider) {
        this.nodeBuilderProvider = nodeBuilderProvider;
        this.refreshableProvider = refreshableProvider;
        this.routerInteractorProvider = routerInteractorProvider;
        this.viewDetailsProvider = viewDetailsProvider;
        this.viewManagerProvider = viewManagerProvider;
    }

    public static AccountPreferencesRouterFactory create(a_2<AccountPreferencesNodeBuilder> nodeBuilderProvider, a_2<Refreshable> refreshableProvider, a_2<RouterInteractor<?>> routerInteractorProvider, a_2<ViewDetails> viewDetailsProvider, a_2<ViewManager> viewManagerProvider) {
        return new AccountPreferencesRouterFactory(nodeBuilderProvider, refreshableProvider, routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
    }

    public static AccountPreferencesRouter newInstance(AccountPreferencesNodeBuilder accountPreferencesNodeBuilder, Refreshable refreshable, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new AccountPreferencesRouter(accountPreferencesNodeBuilder, refreshable, routerInteractor, viewDetails, viewManager);
    }

    @Override
    public AccountPreferencesRouter get() {
        // Arguments are evaluated left to right, so the node builder is fetched first and the view
        // manager last.
        return newInstance(this.nodeBuilderProvider.get(), this.refreshableProvider.get(), this.routerInteractorProvider.get(), this.viewDetailsProvider.get(), this.viewManagerProvider.get());
    }
}

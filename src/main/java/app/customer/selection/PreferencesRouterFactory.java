/*
 * Builds a PreferencesRouter from eight dependencies: a FlowExecutionSource over RootInteractor,
 * builders for preference and privacy-settings nodes, two view types, and the router interactor,
 * view details and view manager. The factory holds one Provider per dependency and resolves none
 * of them until get is called. get then draws all eight and forwards them to newInstance, which
 * calls the router constructor in that same order. That argument order is therefore a fixed
 * positional contract between this class and PreferencesRouter.
 */
package app.customer.selection;

import dagger.internal.Factory;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.overview.nodes.ReloadableView;
import app.providers.sixth.PrivacySettingsNodeBuilder;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import javax.inject.Provider;
import onboarding.RefreshableView;
import preferences.PreferenceNodeBuilder;

public final class PreferencesRouterFactory implements Factory<PreferencesRouter> {
    /**
     * Supplies the FlowExecutionSource that newInstance receives as its first argument.
     */
    public final Provider<FlowExecutionSource<RootInteractor>> nodeProvider;
    public final Provider<PreferenceNodeBuilder> preferenceNodeBuilderProvider;
    public final Provider<PrivacySettingsNodeBuilder> privacySettingsNodeBuilderProvider;
    /**
     * ReloadableView and RefreshableView come from different packages and have separate Providers;
     * they are passed as the fourth and fifth constructor arguments, reloadable first.
     */
    public final Provider<ReloadableView> reloadableViewProvider;
    public final Provider<RefreshableView> refreshableViewProvider;
    public final Provider<RouterInteractor<?>> routerInteractorProvider;
    public final Provider<ViewDetails> viewDetailsProvider;
    public final Provider<ViewManager> viewManagerProvider;

    /**
     * Stores each Provider without calling it, so building this factory builds none of the
     * router's dependencies.
     */
    public PreferencesRouterFactory(Provider<FlowExecutionSource<RootInteractor>> nodeProvider, Provider<PreferenceNodeBuilder> preferenceNodeBuilderProvider, Provider<PrivacySettingsNodeBuilder> privacySettingsNodeBuilderProvider, Provider<ReloadableView> reloadableViewProvider, Provider<RefreshableView> refreshableViewProvider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
        this.nodeProvider = nodeProvider;
        this.preferenceNodeBuilderProvider = preferenceNodeBuilderProvider;
        this.privacySettingsNodeBuilderProvider = privacySettingsNodeBuilderProvider;
        this.reloadableViewProvider = reloadableViewProvider;
        this.refreshableViewProvider = refreshableViewProvider;
        this.routerInteractorProvider = routerInteractorProvider;
        this.viewDetailsProvider = viewDetailsProvider;
        this.viewManagerProvider = viewManagerProvider;
    }

    public static PreferencesRouterFactory create(Provider<FlowExecutionSource<RootInteractor>> nodeProvider, Provider<PreferenceNodeBuilder> preferenceNodeBuilderProvider, Provider<PrivacySettingsNodeBuilder> privacySettingsNodeBuilderProvider, Provider<ReloadableView> reloadableViewProvider, Provider<RefreshableView> refreshableViewProvider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
        return new PreferencesRouterFactory(nodeProvider, preferenceNodeBuilderProvider, privacySettingsNodeBuilderProvider, reloadableViewProvider, refreshableViewProvider, routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
    }

    /**
     * Every argument goes to the constructor unchanged; adding, removing or reordering a router
     * dependency needs matching edits to the fields, the constructor, create and get.
     */
    public static PreferencesRouter newInstance(FlowExecutionSource<RootInteractor> flowExecutionSource, PreferenceNodeBuilder preferenceNodeBuilder, PrivacySettingsNodeBuilder privacySettingsNodeBuilder, ReloadableView reloadableView, RefreshableView refreshableView, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new PreferencesRouter(flowExecutionSource, preferenceNodeBuilder, privacySettingsNodeBuilder, reloadableView, refreshableView, routerInteractor, viewDetails, viewManager);
    }

    @Override
    public PreferencesRouter get() {
        // The eight Provider calls run left to right, from the FlowExecutionSource to the
        // ViewManager; if one throws, no router is made and the later Providers are not queried.
        return newInstance(this.nodeProvider.get(), this.preferenceNodeBuilderProvider.get(), this.privacySettingsNodeBuilderProvider.get(), this.reloadableViewProvider.get(), this.refreshableViewProvider.get(), this.routerInteractorProvider.get(), this.viewDetailsProvider.get(), this.viewManagerProvider.get());
    }
}

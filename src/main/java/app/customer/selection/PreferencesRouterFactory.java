package app.customer.selection;

import a40.d_2;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.overview.nodes.ReloadableView;
import app.providers.sixth.PrivacySettingsNodeBuilder;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import f50.a_2;
import onboarding.RefreshableView;
import preferences.PreferenceNodeBuilder;

/**
 * Eight providers feed one router. Each get() queries all of them and builds a new
 * PreferencesRouter, so nothing is cached here.
 */
public final class PreferencesRouterFactory implements d_2<PreferencesRouter> {
    /**
     * Supplies the flow execution source typed to RootInteractor. newInstance receives it as its
     * first argument.
     */
    public final a_2<FlowExecutionSource<RootInteractor>> nodeProvider;
    public final a_2<PreferenceNodeBuilder> preferenceNodeBuilderProvider;
    public final a_2<PrivacySettingsNodeBuilder> privacySettingsNodeBuilderProvider;
    /**
     * ReloadableView and RefreshableView are separate types and both are required. Each comes from
     * its own provider.
     */
    public final a_2<ReloadableView> reloadableViewProvider;
    public final a_2<RefreshableView> refreshableViewProvider;
    public final a_2<RouterInteractor<?>> routerInteractorProvider;
    public final a_2<ViewDetails> viewDetailsProvider;
    public final a_2<ViewManager> viewManagerProvider;

    /**
     * The constructor and create() take the providers in the same order that newInstance takes the
     * values. Keep the three lists aligned when adding one.
     */
    public PreferencesRouterFactory(a_2<FlowExecutionSource<RootInteractor>> nodeProvider, a_2<PreferenceNodeBuilder> preferenceNodeBuilderProvider, a_2<PrivacySettingsNodeBuilder> privacySettingsNodeBuilderProvider, a_2<ReloadableView> reloadableViewProvider, a_2<RefreshableView> refreshableViewProvider, a_2<RouterInteractor<?>> routerInteractorProvider, a_2<ViewDetails> viewDetailsProvider, a_2<ViewManager> viewManagerProvider) {
        this.nodeProvider = nodeProvider;
        this.preferenceNodeBuilderProvider = preferenceNodeBuilderProvider;
        this.privacySettingsNodeBuilderProvider = privacySettingsNodeBuilderProvider;
        this.reloadableViewProvider = reloadableViewProvider;
        this.refreshableViewProvider = refreshableViewProvider;
        this.routerInteractorProvider = routerInteractorProvider;
        this.viewDetailsProvider = viewDetailsProvider;
        this.viewManagerProvider = viewManagerProvider;
    }

    public static PreferencesRouterFactory create(a_2<FlowExecutionSource<RootInteractor>> nodeProvider, a_2<PreferenceNodeBuilder> preferenceNodeBuilderProvider, a_2<PrivacySettingsNodeBuilder> privacySettingsNodeBuilderProvider, a_2<ReloadableView> reloadableViewProvider, a_2<RefreshableView> refreshableViewProvider, a_2<RouterInteractor<?>> routerInteractorProvider, a_2<ViewDetails> viewDetailsProvider, a_2<ViewManager> viewManagerProvider) {
        return new PreferencesRouterFactory(nodeProvider, preferenceNodeBuilderProvider, privacySettingsNodeBuilderProvider, reloadableViewProvider, refreshableViewProvider, routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
    }

    public static PreferencesRouter newInstance(FlowExecutionSource<RootInteractor> flowExecutionSource, PreferenceNodeBuilder preferenceNodeBuilder, PrivacySettingsNodeBuilder privacySettingsNodeBuilder, ReloadableView reloadableView, RefreshableView refreshableView, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new PreferencesRouter(flowExecutionSource, preferenceNodeBuilder, privacySettingsNodeBuilder, reloadableView, refreshableView, routerInteractor, viewDetails, viewManager);
    }

    @Override
    public PreferencesRouter get() {
        // Providers are queried left to right, so any side effects of their get() calls happen in
        // this order.
        return newInstance(this.nodeProvider.get(), this.preferenceNodeBuilderProvider.get(), this.privacySettingsNodeBuilderProvider.get(), this.reloadableViewProvider.get(), this.refreshableViewProvider.get(), this.routerInteractorProvider.get(), this.viewDetailsProvider.get(), this.viewManagerProvider.get());
    }
}

/*
 * Dagger factory that builds a WidgetSessionPresenter, a type from this package, out of seven
 * dependencies: two node builders, a widget updater, a session listener registry, a widget flow
 * listener, a router interactor and a view manager. create and the constructor only store one
 * provider per dependency. get resolves all seven when called and passes them to newInstance,
 * which forwards them unchanged to the presenter constructor.
 */
package app.di.core;

import dagger.internal.Factory;

import app.common.ViewManager;

import app.factories.dashboard.WidgetUpdateNodeBuilder;

import app.router.RouterInteractor;

import app.session4.SessionNodeBuilder;

import app.widget.WidgetUpdater;

import app.widget.di.WidgetFlowListener;

import factory.session.SessionListenerRegistry;

import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory<WidgetSessionPresenter> {
    public final Provider<SessionNodeBuilder> sessionNodeBuilderProvider;
    public final Provider<WidgetUpdateNodeBuilder> widgetUpdateNodeBuilderProvider;
    public final Provider<WidgetUpdater> widgetUpdaterProvider;
    public final Provider<SessionListenerRegistry> sessionListenerRegistryProvider;
    public final Provider<WidgetFlowListener> widgetFlowListenerProvider;
    /**
     * The wildcard lets a RouterInteractor with any type argument be bound here, and the presenter
     * receives it as RouterInteractor<?>.
     */
    public final Provider<RouterInteractor<?>> routerInteractorProvider;
    public final Provider<ViewManager> viewManagerProvider;

    public ServiceBundleFactory(Provider<SessionNodeBuilder> sessionNodeBuilderProvider, Provider<WidgetUpdateNodeBuilder> widgetUpdateNodeBuilderProvider, Provider<WidgetUpdater> widgetUpdaterProvider, Provider<SessionListenerRegistry> sessionListenerRegistryProvider, Provider<WidgetFlowListener> widgetFlowListenerProvider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewManager> viewManagerProvider) {
        this.sessionNodeBuilderProvider = sessionNodeBuilderProvider;
        this.widgetUpdateNodeBuilderProvider = widgetUpdateNodeBuilderProvider;
        this.widgetUpdaterProvider = widgetUpdaterProvider;
        this.sessionListenerRegistryProvider = sessionListenerRegistryProvider;
        this.widgetFlowListenerProvider = widgetFlowListenerProvider;
        this.routerInteractorProvider = routerInteractorProvider;
        this.viewManagerProvider = viewManagerProvider;
    }

    public static ServiceBundleFactory create(Provider<SessionNodeBuilder> sessionNodeBuilderProvider, Provider<WidgetUpdateNodeBuilder> widgetUpdateNodeBuilderProvider, Provider<WidgetUpdater> widgetUpdaterProvider, Provider<SessionListenerRegistry> sessionListenerRegistryProvider, Provider<WidgetFlowListener> widgetFlowListenerProvider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewManager> viewManagerProvider) {
        return new ServiceBundleFactory(sessionNodeBuilderProvider, widgetUpdateNodeBuilderProvider, widgetUpdaterProvider, sessionListenerRegistryProvider, widgetFlowListenerProvider, routerInteractorProvider, viewManagerProvider);
    }

    /**
     * Parameters follow the presenter constructor one for one. Any change to that constructor must
     * be mirrored here and also in get, in create and in the fields.
     */
    public static WidgetSessionPresenter newInstance(SessionNodeBuilder sessionNodeBuilder, WidgetUpdateNodeBuilder widgetUpdateNodeBuilder, WidgetUpdater widgetUpdater, SessionListenerRegistry sessionListenerRegistry, WidgetFlowListener widgetFlowListener, RouterInteractor<?> routerInteractor, ViewManager viewManager) {
        return new WidgetSessionPresenter(sessionNodeBuilder, widgetUpdateNodeBuilder, widgetUpdater, sessionListenerRegistry, widgetFlowListener, routerInteractor, viewManager);
    }

    @Override
    public WidgetSessionPresenter get() {
        // Java evaluates the arguments left to right, so the providers are asked in field order,
        // from the session node builder to the view manager. If one throws, the providers after it
        // are never called and no presenter is built.
        return newInstance(this.sessionNodeBuilderProvider.get(), this.widgetUpdateNodeBuilderProvider.get(), this.widgetUpdaterProvider.get(), this.sessionListenerRegistryProvider.get(), this.widgetFlowListenerProvider.get(), this.routerInteractorProvider.get(), this.viewManagerProvider.get());
    }
}

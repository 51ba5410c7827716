package app.di.core;

import a40.d_2;

import app.common.ViewManager;

import app.factories.dashboard.WidgetUpdateNodeBuilder;

import app.router.RouterInteractor;

import app.session4.SessionNodeBuilder;

import app.widget.WidgetUpdater;

import app.widget.di.WidgetFlowListener;

import factory.session.SessionListenerRegistry;

import f50.a_2;

/**
 * Produces WidgetSessionPresenter instances from the seven dependency sources held in the fields
 * below. No presenter is kept between calls.
 */
public final class ServiceBundleFactory implements d_2<WidgetSessionPresenter> {
    public final a_2<SessionNodeBuilder> sessionNodeBuilderProvider;
    public final a_2<WidgetUpdateNodeBuilder> widgetUpdateNodeBuilderProvider;
    public final a_2<WidgetUpdater> widgetUpdaterProvider;
    public final a_2<SessionListenerRegistry> sessionListenerRegistryProvider;
    public final a_2<WidgetFlowListener> widgetFlowListenerProvider;
    public final a_2<RouterInteractor<?>> routerInteractorProvider;
    public final a_2<ViewManager> viewManagerProvider;

    public ServiceBundleFactory(a_2<SessionNodeBuilder> sessionNodeBuilderProvider, a_2<WidgetUpdateNodeBuilder> widgetUpdateNodeBuilderProvider, a_2<WidgetUpdater> widgetUpdaterProvider, a_2<SessionListenerRegistry> sessionListenerRegistryProvider, a_2<WidgetFlowListener> widgetFlowListenerProvider, a_2<RouterInteractor<?>> routerInteractorProvider, a_2<ViewManager> viewManagerProvider) {
        this.sessionNodeBuilderProvider = sessionNodeBuilderProvider;
        this.widgetUpdateNodeBuilderProvider = widgetUpdateNodeBuilderProvider;
        this.widgetUpdaterProvider = widgetUpdaterProvider;
        this.sessionListenerRegistryProvider = sessionListenerRegistryProvider;
        this.widgetFlowListenerProvider = widgetFlowListenerProvider;
        this.routerInteractorProvider = routerInteractorProvider;
        this.viewManagerProvider = viewManagerProvider;
    }

    public static ServiceBundleFactory create(a_2<SessionNodeBuilder> sessionNodeBuilderProvider, a_2<WidgetUpdateNodeBuilder> widgetUpdateNodeBuilderProvider, a_2<WidgetUpdater> widgetUpdaterProvider, a_2<SessionListenerRegistry> sessionListenerRegistryProvider, a_2<WidgetFlowListener> widgetFlowListenerProvider, a_2<RouterInteractor<?>> routerInteractorProvider, a_2<ViewManager> viewManagerProvider) {
        return new ServiceBundleFactory(sessionNodeBuilderProvider, widgetUpdateNodeBuilderProvider, widgetUpdaterProvider, sessionListenerRegistryProvider, widgetFlowListenerProvider, routerInteractorProvider, viewManagerProvider);
    }

    /**
     * Argument order mirrors the WidgetSessionPresenter constructor. The constructor, create and
     * get all repeat this seven-item list, so when a dependency is added or removed, keep all four
     * lists in step.
     */
    public static WidgetSessionPresenter newInstance(SessionNodeBuilder sessionNodeBuilder, WidgetUpdateNodeBuilder widgetUpdateNodeBuilder, WidgetUpdater widgetUpdater, SessionListenerRegistry sessionListenerRegistry, WidgetFlowListener widgetFlowListener, RouterInteractor<?> routerInteractor, ViewManager viewManager) {
        return new WidgetSessionPresenter(sessionNodeBuilder, widgetUpdateNodeBuilder, widgetUpdater, sessionListenerRegistry, widgetFlowListener, routerInteractor, viewManager);
    }

    @Override
    public WidgetSessionPresenter get() {
        // Java evaluates arguments left to right, so the seven get() calls run in field order. A
        // failure in any one means no presenter is built.
        return newInstance(this.sessionNodeBuilderProvider.get(), this.widgetUpdateNodeBuilderProvider.get(), this.widgetUpdaterProvider.get(), this.sessionListenerRegistryProvider.get(), this.widgetFlowListenerProvider.get(), this.routerInteractorProvider.get(), this.viewManagerProvider.get());
    }
}

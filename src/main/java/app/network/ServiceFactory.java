/*
 * Supplies VirtualAssistantRouter instances from seven providers: a chat node builder, a chat
 * alert view, a router interactor, view details, a view manager, the Application and a flow
 * execution source for the root interactor. Get draws one value from every provider in constructor
 * order and passes them through newInstance, so each call builds a new router. Nothing is cached,
 * and every provider is asked again on each call.
 */
package app.network;

import android.app.Application;

import app.cards.view.ChatNodeBuilder;

import app.assistant.ChatAlertView;

import app.router.RouterInteractor;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<VirtualAssistantRouter> {
    public final Provider<Application> appProvider;
    /**
     * The field names do not describe what the fields hold. For example, configProvider holds the
     * ChatNodeBuilder provider and storeProvider the ViewDetails one, so match fields by their
     * type parameters, not their names.
     */
    public final Provider<ChatNodeBuilder> configProvider;
    public final Provider<ViewManager> coordinatorProvider;
    public final Provider<ChatAlertView> contextProvider;
    public final Provider<FlowExecutionSource<RootInteractor>> listenerProvider;
    public final Provider<RouterInteractor<?>> managerProvider;
    public final Provider<ViewDetails> storeProvider;

    /**
     * This argument order, with the chat node builder first and the flow execution source last, is
     * repeated in create, newInstance and get. All four must stay in step when a dependency is
     * added or moved.
     */
    public ServiceFactory(Provider<ChatNodeBuilder> configProvider, Provider<ChatAlertView> contextProvider, Provider<RouterInteractor<?>> managerProvider, Provider<ViewDetails> storeProvider, Provider<ViewManager> coordinatorProvider, Provider<Application> appProvider, Provider<FlowExecutionSource<RootInteractor>> listenerProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
        this.storeProvider = storeProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.appProvider = appProvider;
        this.listenerProvider = listenerProvider;
    }

    public static ServiceFactory create(Provider<ChatNodeBuilder> configProvider, Provider<ChatAlertView> contextProvider, Provider<RouterInteractor<?>> managerProvider, Provider<ViewDetails> storeProvider, Provider<ViewManager> coordinatorProvider, Provider<Application> appProvider, Provider<FlowExecutionSource<RootInteractor>> listenerProvider) {
        return new ServiceFactory(configProvider, contextProvider, managerProvider, storeProvider, coordinatorProvider, appProvider, listenerProvider);
    }

    public static VirtualAssistantRouter newInstance(ChatNodeBuilder config, ChatAlertView context, RouterInteractor<?> manager, ViewDetails store, ViewManager coordinator, Application app, FlowExecutionSource<RootInteractor> listener) {
        return new VirtualAssistantRouter(config, context, manager, store, coordinator, app, listener);
    }

    @Override
    public VirtualAssistantRouter get() {
        return newInstance(this.configProvider.get(), this.contextProvider.get(), this.managerProvider.get(), this.storeProvider.get(), this.coordinatorProvider.get(), this.appProvider.get(), this.listenerProvider.get());
    }
}

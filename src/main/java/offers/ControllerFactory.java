/*
 * Supplies OffersNode instances from five providers: a flow execution source for the root
 * interactor, the Application, an activity executor, a router interactor and a view manager. On
 * each get call one value is drawn from every provider, in constructor order, and passed through
 * newInstance to build a new node. No node or dependency is held between calls.
 */
package offers;

import android.app.Application;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import app.device2.ActivityExecutor;

import app.router.RouterInteractor;

import app.common.ViewManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<OffersNode> {
    /**
     * contextProvider supplies the Application and storeProvider supplies the ActivityExecutor, so
     * go by the type parameters rather than the names when rewiring.
     */
    public final Provider<Application> contextProvider;
    public final Provider<ViewManager> configProvider;
    public final Provider<FlowExecutionSource<RootInteractor>> listenerProvider;
    public final Provider<RouterInteractor<?>> managerProvider;
    public final Provider<ActivityExecutor> storeProvider;

    /**
     * This parameter order, starting with the flow execution source and ending with the view
     * manager, is repeated by create, newInstance and get. It must stay identical across all four.
     */
    public ControllerFactory(Provider<FlowExecutionSource<RootInteractor>> listenerProvider, Provider<Application> contextProvider, Provider<ActivityExecutor> storeProvider, Provider<RouterInteractor<?>> managerProvider, Provider<ViewManager> configProvider) {
        this.listenerProvider = listenerProvider;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.managerProvider = managerProvider;
        this.configProvider = configProvider;
    }

    public static ControllerFactory create(Provider<FlowExecutionSource<RootInteractor>> listenerProvider, Provider<Application> contextProvider, Provider<ActivityExecutor> storeProvider, Provider<RouterInteractor<?>> managerProvider, Provider<ViewManager> configProvider) {
        return new ControllerFactory(listenerProvider, contextProvider, storeProvider, managerProvider, configProvider);
    }

    public static OffersNode newInstance(FlowExecutionSource<RootInteractor> listener, Application context, ActivityExecutor store, RouterInteractor<?> manager, ViewManager config) {
        return new OffersNode(listener, context, store, manager, config);
    }

    @Override
    public OffersNode get() {
        return newInstance(this.listenerProvider.get(), this.contextProvider.get(), this.storeProvider.get(), this.managerProvider.get(), this.configProvider.get());
    }
}

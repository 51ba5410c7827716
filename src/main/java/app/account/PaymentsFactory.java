/*
 * Builds a PushMessageNode from four injected providers. get() pulls one value from each provider
 * and passes them to newInstance, which calls the constructor directly. create and newInstance let
 * callers supply either providers or ready values.
 */
package app.account;

import analytics.AnalyticsTracker;

import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import app.router.RouterInteractor;

public final class PaymentsFactory implements dagger.internal.Factory<PushMessageNode> {
    public final javax.inject.Provider<AnalyticsTracker> context;
    public final javax.inject.Provider<RouterInteractor<?>> bus;
    public final javax.inject.Provider<ViewManager> session;
    public final javax.inject.Provider<FlowExecutionSource<RootInteractor>> observers;

    /**
     * The parameters run context, observers, bus, session, which differs from the field
     * declaration order. create, newInstance and get all keep this parameter order, and it must
     * match the PushMessageNode constructor.
     */
    public PaymentsFactory(javax.inject.Provider<AnalyticsTracker> context, javax.inject.Provider<FlowExecutionSource<RootInteractor>> observers, javax.inject.Provider<RouterInteractor<?>> bus, javax.inject.Provider<ViewManager> session) {
        this.context = context;
        this.observers = observers;
        this.bus = bus;
        this.session = session;
    }

    public static PaymentsFactory create(javax.inject.Provider<AnalyticsTracker> context, javax.inject.Provider<FlowExecutionSource<RootInteractor>> observers, javax.inject.Provider<RouterInteractor<?>> bus, javax.inject.Provider<ViewManager> session) {
        return new PaymentsFactory(context, observers, bus, session);
    }

    public static PushMessageNode newInstance(AnalyticsTracker context, FlowExecutionSource<RootInteractor> observers, RouterInteractor<?> bus, ViewManager session) {
        return new PushMessageNode(context, observers, bus, session);
    }

    @Override
    public PushMessageNode get() {
        // Each call reads every provider once and builds a new PushMessageNode.
        return newInstance(this.context.get(), this.observers.get(), this.bus.get(), this.session.get());
    }
}

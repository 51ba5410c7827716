package app.account;

import analytics.AnalyticsTracker;

import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import app.router.RouterInteractor;

public final class PaymentsFactory implements a40.d_2<PushMessageNode> {
    public final f50.a_2<AnalyticsTracker> context;
    public final f50.a_2<RouterInteractor<?>> bus;
    public final f50.a_2<ViewManager> session;
    public final f50.a_2<FlowExecutionSource<RootInteractor>> observers;

    /**
     * observers is the second parameter even though it is declared last among the fields. create,
     * newInstance and get must keep the order context, observers, bus, session.
     */
    public PaymentsFactory(f50.a_2<AnalyticsTracker> context, f50.a_2<FlowExecutionSource<RootInteractor>> observers, f50.a_2<RouterInteractor<?>> bus, f50.a_2<ViewManager> session) {
        this.context = context;
        this.observers = observers;
        this.bus = bus;
        this.session = session;
    }

    public static PaymentsFactory create(f50.a_2<AnalyticsTracker> context, f50.a_2<FlowExecutionSource<RootInteractor>> observers, f50.a_2<RouterInteractor<?>> bus, f50.a_2<ViewManager> session) {
        return new PaymentsFactory(context, observers, bus, session);
    }

    public static PushMessageNode newInstance(AnalyticsTracker context, FlowExecutionSource<RootInteractor> observers, RouterInteractor<?> bus, ViewManager session) {
        return new PushMessageNode(context, observers, bus, session);
    }

    @Override
    public PushMessageNode get() {
        // All four dependencies are fetched left to right on each call. This class keeps no
        // PushMessageNode between calls.
        return newInstance(this.context.get(), this.observers.get(), this.bus.get(), this.session.get());
    }
}

/*
 * Wraps the OverviewFlow from its provider with OverviewFlowKt.asFlow so it can be supplied
 * wherever this FlowRunner type is expected. get() resolves the flow and calls newInstance, while
 * create() only stores the provider for later calls.
 */
package app.factory.eventbus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.flow2.FlowRunner;

import app.overview4.OverviewFlow;
import app.overview4.OverviewFlowInput;
import app.overview4.OverviewCombinedInteractor;

import app.root.RootInteractor;

import javax.inject.Provider;

/**
 * Adapts an OverviewFlow into a FlowRunner typed on RootInteractor, with OverviewFlowInput as
 * input and OverviewCombinedInteractor as output.
 */
public final class EventHandlerFactory implements
        Factory<FlowRunner<RootInteractor, OverviewFlowInput, OverviewCombinedInteractor>> {
    public final Provider<OverviewFlow> handlerProvider;

    public EventHandlerFactory(Provider<OverviewFlow> provider) {
        this.handlerProvider = provider;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public FlowRunner<RootInteractor, OverviewFlowInput, OverviewCombinedInteractor> get() {
        return newInstance(this.handlerProvider.get());
    }

    public static EventHandlerFactory create(Provider<OverviewFlow> provider) {
        return new EventHandlerFactory(provider);
    }

    public static FlowRunner<RootInteractor, OverviewFlowInput, OverviewCombinedInteractor> newInstance(
            OverviewFlow overviewFlow) {
        // checkNotNullFromProvides throws a NullPointerException if asFlow returns null. A missing
        // runner therefore fails here, when it is injected, rather than later when the runner is
        // used.
        return Preconditions.checkNotNullFromProvides(OverviewFlowKt.asFlow(overviewFlow));
    }
}

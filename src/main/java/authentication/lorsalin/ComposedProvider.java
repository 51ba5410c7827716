/*
 * Dagger factory for PinCalculatorLoginRouter that stores five providers and, on each get,
 * resolves them in a fixed order and hands the results to newInstance, which forwards them
 * positionally to the router constructor. The constructor and create only store the providers, so
 * nothing is resolved until get runs. The field names do not describe the types they supply;
 * parameter position is what ties each provider to its router argument.
 */
package authentication.lorsalin;

import dagger.internal.Factory;

import app.router.RouterInteractor;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.factories.authentication.AuthenticationViewModel;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;

import javax.inject.Provider;

public final class ComposedProvider implements Factory<PinCalculatorLoginRouter> {

    public final Provider<FlowExecutionSource<RootInteractor>> sourceProvider;
    public final Provider<AuthenticationViewModel> dispatcherProvider;
    public final Provider<RouterInteractor<?>> handlerProvider;
    public final Provider<ViewDetails> policyProvider;
    public final Provider<ViewManager> listenerProvider;

    /**
     * Keeps the providers unresolved, so a failing dependency only surfaces when get is called.
     */
    public ComposedProvider(Provider<FlowExecutionSource<RootInteractor>> sourceProvider,
                            Provider<AuthenticationViewModel> dispatcherProvider,
                            Provider<RouterInteractor<?>> handlerProvider,
                            Provider<ViewDetails> policyProvider,
                            Provider<ViewManager> listenerProvider) {
        this.sourceProvider = sourceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.handlerProvider = handlerProvider;
        this.policyProvider = policyProvider;
        this.listenerProvider = listenerProvider;
    }

    public static ComposedProvider create(Provider<FlowExecutionSource<RootInteractor>> sourceProvider,
                                          Provider<AuthenticationViewModel> dispatcherProvider,
                                          Provider<RouterInteractor<?>> handlerProvider,
                                          Provider<ViewDetails> policyProvider,
                                          Provider<ViewManager> listenerProvider
    ) {
        return new ComposedProvider(
                sourceProvider,
                dispatcherProvider,
                handlerProvider,
                policyProvider,
                listenerProvider
        );
    }

    /**
     * Builds a router directly from already resolved values, bypassing the providers; arguments go
     * to the constructor in the order they are received.
     */
    public static PinCalculatorLoginRouter newInstance(FlowExecutionSource<RootInteractor> source,
                                                       AuthenticationViewModel dispatcher,
                                                       RouterInteractor<?> handler,
                                                       ViewDetails policy,
                                                       ViewManager listener) {
        return new PinCalculatorLoginRouter(
                source,
                dispatcher,
                handler,
                policy,
                listener
        );
    }

    @Override
    public PinCalculatorLoginRouter get() {
        // Each provider's get runs once per invocation, so whether routers share dependencies or
        // receive fresh ones depends only on how those providers are scoped.
        return newInstance(
                sourceProvider.get(),
                dispatcherProvider.get(),
                handlerProvider.get(),
                policyProvider.get(),
                listenerProvider.get()
        );
    }
}

/*
 * Creates GooglePayRepository objects from a FlowExecutionSource of RootInteractor. On every get()
 * it takes that source from the stored provider and passes it to the constructor through
 * newInstance.
 */
package app.providers;

import dagger.internal.Factory;

import app.root.RootInteractor;

import app.flow2.FlowExecutionSource;

public final class SessionFactory implements Factory<GooglePayRepository> {
    public final javax.inject.Provider<FlowExecutionSource<RootInteractor>> nodeProvider;

    public SessionFactory(javax.inject.Provider<FlowExecutionSource<RootInteractor>> provider) {
        this.nodeProvider = provider;
    }

    public static SessionFactory create(javax.inject.Provider<FlowExecutionSource<RootInteractor>> provider) {
        return new SessionFactory(provider);
    }

    @Override
    public GooglePayRepository get() {
        // No instance is kept, so each call gives a separate repository built from the provider's
        // current value.
        return newInstance(this.nodeProvider.get());
    }

    public static GooglePayRepository newInstance(FlowExecutionSource<RootInteractor> flowExecutionSource) {
        return new GooglePayRepository(flowExecutionSource);
    }
}

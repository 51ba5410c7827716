package app.providers;

import a40.d_2;

import app.root.RootInteractor;

import app.flow2.FlowExecutionSource;

/**
 * Each get() wraps the FlowExecutionSource the provider returns in a new GooglePayRepository. No
 * repository is reused between calls.
 */
public final class SessionFactory implements d_2<GooglePayRepository> {
    public final f50.a_2<FlowExecutionSource<RootInteractor>> nodeProvider;

    public SessionFactory(f50.a_2<FlowExecutionSource<RootInteractor>> provider) {
        this.nodeProvider = provider;
    }

    public static SessionFactory create(f50.a_2<FlowExecutionSource<RootInteractor>> provider) {
        return new SessionFactory(provider);
    }

    @Override
    public GooglePayRepository get() {
        return newInstance(this.nodeProvider.get());
    }

    public static GooglePayRepository newInstance(FlowExecutionSource<RootInteractor> flowExecutionSource) {
        return new GooglePayRepository(flowExecutionSource);
    }
}

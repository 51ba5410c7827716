/*
 * Creates a RegularTopupRouter from four providers: a flow execution source over RootInteractor, a
 * router interactor, view details and a view manager. create only stores them. get() reads all
 * four and passes the values to newInstance, which calls the router constructor in the same order.
 */
package overview.saving.topup;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class SessionFactory implements Factory<RegularTopupRouter> {
    public final Provider<FlowExecutionSource<RootInteractor>> connectionProvider;
    public final Provider<RouterInteractor<?>> metricsProvider;
    public final Provider<ViewDetails> readerProvider;
    public final Provider<ViewManager> writerProvider;

    public SessionFactory(Provider<FlowExecutionSource<RootInteractor>> connectionProvider, Provider<RouterInteractor<?>> metricsProvider, Provider<ViewDetails> readerProvider, Provider<ViewManager> writerProvider) {
        this.connectionProvider = connectionProvider;
        this.metricsProvider = metricsProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
    }

    public static SessionFactory create(Provider<FlowExecutionSource<RootInteractor>> connectionProvider, Provider<RouterInteractor<?>> metricsProvider, Provider<ViewDetails> readerProvider, Provider<ViewManager> writerProvider) {
        return new SessionFactory(connectionProvider, metricsProvider, readerProvider, writerProvider);
    }

    /**
     * Use this directly when the four values are already at hand. The arguments go to the router
     * constructor by position, so their order must stay in step with it.
     */
    public static RegularTopupRouter newInstance(FlowExecutionSource<RootInteractor> connection, RouterInteractor<?> metrics, ViewDetails reader, ViewManager writer) {
        return new RegularTopupRouter(connection, metrics, reader, writer);
    }

    @Override
    public RegularTopupRouter get() {
        // Providers are read left to right on every call.
        return newInstance(connectionProvider.get(), metricsProvider.get(), readerProvider.get(), writerProvider.get());
    }
}

/*
 * Creates a NotAuthTransferRouter from four providers: a flow execution source over
 * RootInteractor, a router interactor, view details and a view manager. create stores the
 * providers without reading them. get() reads all four and passes the values to newInstance, which
 * calls the router constructor with them in the same order.
 */
package feature.notauthtransfer;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class ExporterFactory implements Factory<NotAuthTransferRouter> {
    public final Provider<FlowExecutionSource<RootInteractor>> connectionProvider;
    public final Provider<RouterInteractor<?>> metricsProvider;
    public final Provider<ViewDetails> readerProvider;
    public final Provider<ViewManager> writerProvider;

    public ExporterFactory(Provider<FlowExecutionSource<RootInteractor>> connectionProvider, Provider<RouterInteractor<?>> metricsProvider, Provider<ViewDetails> readerProvider, Provider<ViewManager> writerProvider) {
        this.connectionProvider = connectionProvider;
        this.metricsProvider = metricsProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
    }

    public static ExporterFactory create(Provider<FlowExecutionSource<RootInteractor>> connectionProvider, Provider<RouterInteractor<?>> metricsProvider, Provider<ViewDetails> readerProvider, Provider<ViewManager> writerProvider) {
        return new ExporterFactory(connectionProvider, metricsProvider, readerProvider, writerProvider);
    }

    /**
     * Callers that already hold the values can use this directly and skip the providers. The
     * arguments go to the router constructor by position, so their order must match it.
     */
    public static NotAuthTransferRouter newInstance(FlowExecutionSource<RootInteractor> connection, RouterInteractor<?> metrics, ViewDetails reader, ViewManager writer) {
        return new NotAuthTransferRouter(connection, metrics, reader, writer);
    }

    @Override
    public NotAuthTransferRouter get() {
        // Every call reads each provider again and returns a new router.
        return newInstance(connectionProvider.get(), metricsProvider.get(), readerProvider.get(), writerProvider.get());
    }
}

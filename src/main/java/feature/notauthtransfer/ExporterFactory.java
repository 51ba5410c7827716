package feature.notauthtransfer;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;

import f50.a_2;

/**
 * Builds a new NotAuthTransferRouter on every get(). All four sources are read again on each call,
 * and none of their results is kept.
 */
public final class ExporterFactory implements d_2<NotAuthTransferRouter> {
    public final a_2<FlowExecutionSource<RootInteractor>> connectionProvider;
    public final a_2<RouterInteractor<?>> metricsProvider;
    public final a_2<ViewDetails> readerProvider;
    public final a_2<ViewManager> writerProvider;

    public ExporterFactory(a_2<FlowExecutionSource<RootInteractor>> connectionProvider, a_2<RouterInteractor<?>> metricsProvider, a_2<ViewDetails> readerProvider, a_2<ViewManager> writerProvider) {
        this.connectionProvider = connectionProvider;
        this.metricsProvider = metricsProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
    }

    public static ExporterFactory create(a_2<FlowExecutionSource<RootInteractor>> connectionProvider, a_2<RouterInteractor<?>> metricsProvider, a_2<ViewDetails> readerProvider, a_2<ViewManager> writerProvider) {
        return new ExporterFactory(connectionProvider, metricsProvider, readerProvider, writerProvider);
    }

    public static NotAuthTransferRouter newInstance(FlowExecutionSource<RootInteractor> connection, RouterInteractor<?> metrics, ViewDetails reader, ViewManager writer) {
        return new NotAuthTransferRouter(connection, metrics, reader, writer);
    }

    /**
     * Sources are read as connection, metrics, reader, writer. This order must keep matching
     * NotAuthTransferRouter's constructor parameters.
     */
    @Override
    public NotAuthTransferRouter get() {
        return newInstance(connectionProvider.get(), metricsProvider.get(), readerProvider.get(), writerProvider.get());
    }
}

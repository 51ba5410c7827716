package overview.saving.topup;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;

import f50.a_2;

/**
 * Builds a new RegularTopupRouter on every get(). The four sources are read anew on each call, and
 * nothing is cached between calls.
 */
public final class SessionFactory implements d_2<RegularTopupRouter> {
    public final a_2<FlowExecutionSource<RootInteractor>> connectionProvider;
    public final a_2<RouterInteractor<?>> metricsProvider;
    public final a_2<ViewDetails> readerProvider;
    public final a_2<ViewManager> writerProvider;

    public SessionFactory(a_2<FlowExecutionSource<RootInteractor>> connectionProvider, a_2<RouterInteractor<?>> metricsProvider, a_2<ViewDetails> readerProvider, a_2<ViewManager> writerProvider) {
        this.connectionProvider = connectionProvider;
        this.metricsProvider = metricsProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
    }

    public static SessionFactory create(a_2<FlowExecutionSource<RootInteractor>> connectionProvider, a_2<RouterInteractor<?>> metricsProvider, a_2<ViewDetails> readerProvider, a_2<ViewManager> writerProvider) {
        return new SessionFactory(connectionProvider, metricsProvider, readerProvider, writerProvider);
    }

    public static RegularTopupRouter newInstance(FlowExecutionSource<RootInteractor> connection, RouterInteractor<?> metrics, ViewDetails reader, ViewManager writer) {
        return new RegularTopupRouter(connection, metrics, reader, writer);
    }

    /**
     * Sources are read as connection, metrics, reader, writer. That order must keep matching
     * RegularTopupRouter's constructor parameters.
     */
    @Override
    public RegularTopupRouter get() {
        return newInstance(connectionProvider.get(), metricsProvider.get(), readerProvider.get(), writerProvider.get());
    }
}

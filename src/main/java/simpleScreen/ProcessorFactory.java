package simpleScreen;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import f50.a_2;

/**
 * Builds a new SimpleNode on every get(). The three sources are read fresh on each call and their
 * results are not kept.
 */
public final class ProcessorFactory implements d_2<SimpleNode> {
    public final a_2<RouterInteractor<?>> metricsProvider;
    public final a_2<ViewDetails> readerProvider;
    public final a_2<ViewManager> writerProvider;

    public ProcessorFactory(a_2<RouterInteractor<?>> metricsProvider, a_2<ViewDetails> readerProvider, a_2<ViewManager> writerProvider) {
        this.metricsProvider = metricsProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
    }

    public static ProcessorFactory create(a_2<RouterInteractor<?>> metricsProvider, a_2<ViewDetails> readerProvider, a_2<ViewManager> writerProvider) {
        return new ProcessorFactory(metricsProvider, readerProvider, writerProvider);
    }

    public static SimpleNode newInstance(RouterInteractor<?> metrics, ViewDetails reader, ViewManager writer) {
        return new SimpleNode(metrics, reader, writer);
    }

    /**
     * Sources are read in the order metrics, reader, writer. This order must match SimpleNode's
     * constructor parameters.
     */
    @Override
    public SimpleNode get() {
        return newInstance(metricsProvider.get(), readerProvider.get(), writerProvider.get());
    }
}

/*
 * Creates a SimpleNode from three providers. get() reads the router interactor, view details and
 * view manager providers and passes the values to newInstance, which calls the node constructor in
 * that order. create only stores the providers.
 */
package simpleScreen;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory<SimpleNode> {
    public final Provider<RouterInteractor<?>> metricsProvider;
    public final Provider<ViewDetails> readerProvider;
    public final Provider<ViewManager> writerProvider;

    public ProcessorFactory(Provider<RouterInteractor<?>> metricsProvider, Provider<ViewDetails> readerProvider, Provider<ViewManager> writerProvider) {
        this.metricsProvider = metricsProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
    }

    public static ProcessorFactory create(Provider<RouterInteractor<?>> metricsProvider, Provider<ViewDetails> readerProvider, Provider<ViewManager> writerProvider) {
        return new ProcessorFactory(metricsProvider, readerProvider, writerProvider);
    }

    /**
     * Takes ready values instead of providers, and passes the three arguments to SimpleNode's
     * constructor by position.
     */
    public static SimpleNode newInstance(RouterInteractor<?> metrics, ViewDetails reader, ViewManager writer) {
        return new SimpleNode(metrics, reader, writer);
    }

    @Override
    public SimpleNode get() {
        // Each call returns a new node.
        return newInstance(metricsProvider.get(), readerProvider.get(), writerProvider.get());
    }
}

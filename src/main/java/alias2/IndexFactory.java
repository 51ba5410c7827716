/*
 * Creates an AliasPromotionNode from three providers. get() reads the router interactor, view
 * details and view manager providers and passes the values to newInstance, which calls the node
 * constructor in that order. create only wraps the providers, and nothing is resolved until get()
 * runs.
 */
package alias2;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class IndexFactory implements Factory<AliasPromotionNode> {
    public final Provider<RouterInteractor<?>> metricsProvider;
    public final Provider<ViewDetails> readerProvider;
    public final Provider<ViewManager> writerProvider;

    public IndexFactory(Provider<RouterInteractor<?>> metricsProvider, Provider<ViewDetails> readerProvider, Provider<ViewManager> writerProvider) {
        this.metricsProvider = metricsProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
    }

    public static IndexFactory create(Provider<RouterInteractor<?>> metricsProvider, Provider<ViewDetails> readerProvider, Provider<ViewManager> writerProvider) {
        return new IndexFactory(metricsProvider, readerProvider, writerProvider);
    }

    public static AliasPromotionNode newInstance(RouterInteractor<?> metrics, ViewDetails reader, ViewManager writer) {
        return new AliasPromotionNode(metrics, reader, writer);
    }

    @Override
    public AliasPromotionNode get() {
        // Providers are read in argument order on every call, and each call returns a new node
        // because nothing is cached.
        return newInstance(metricsProvider.get(), readerProvider.get(), writerProvider.get());
    }
}

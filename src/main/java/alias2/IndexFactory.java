package alias2;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import f50.a_2;

/**
 * Builds a new AliasPromotionNode on every get(). Its three sources are read fresh on each call
 * and their results are not kept.
 */
public final class IndexFactory implements d_2<AliasPromotionNode> {
    public final a_2<RouterInteractor<?>> metricsProvider;
    public final a_2<ViewDetails> readerProvider;
    public final a_2<ViewManager> writerProvider;

    public IndexFactory(a_2<RouterInteractor<?>> metricsProvider, a_2<ViewDetails> readerProvider, a_2<ViewManager> writerProvider) {
        this.metricsProvider = metricsProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
    }

    public static IndexFactory create(a_2<RouterInteractor<?>> metricsProvider, a_2<ViewDetails> readerProvider, a_2<ViewManager> writerProvider) {
        return new IndexFactory(metricsProvider, readerProvider, writerProvider);
    }

    public static AliasPromotionNode newInstance(RouterInteractor<?> metrics, ViewDetails reader, ViewManager writer) {
        return new AliasPromotionNode(metrics, reader, writer);
    }

    /**
     * Read order is metrics, reader, writer. It must stay aligned with AliasPromotionNode's
     * constructor parameters.
     */
    @Override
    public AliasPromotionNode get() {
        return newInstance(metricsProvider.get(), readerProvider.get(), writerProvider.get());
    }
}

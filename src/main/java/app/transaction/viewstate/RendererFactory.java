package app.transaction.viewstate;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import f50.a_2;

public final class RendererFactory implements d_2<TransactionDetailsRouter> {
    public final a_2<RouterInteractor<?>> mediatorProvider;
    public final a_2<ViewDetails> sourceProvider;
    public final a_2<ViewManager> schedulerProvider;

    /**
     * Only stores the providers; a null one is not rejected until get() dereferences it.
     */
    public RendererFactory(a_2<RouterInteractor<?>> mediator, a_2<ViewDetails> source, a_2<ViewManager> scheduler) {
        this.mediatorProvider = mediator;
        this.sourceProvider = source;
        this.schedulerProvider = scheduler;
    }

    public static RendererFactory create(a_2<RouterInteractor<?>> mediator, a_2<ViewDetails> source, a_2<ViewManager> scheduler) {
        return new RendererFactory(mediator, source, scheduler);
    }

    public static TransactionDetailsRouter newInstance(RouterInteractor<?> mediator, ViewDetails source, ViewManager scheduler) {
        return new TransactionDetailsRouter(mediator, source, scheduler);
    }

    /**
     * Every call resolves all three providers and returns a new router. The argument order follows
     * the TransactionDetailsRouter constructor.
     */
    @Override
    public TransactionDetailsRouter get() {
        return newInstance(this.mediatorProvider.get(), this.sourceProvider.get(), this.schedulerProvider.get());
    }
}

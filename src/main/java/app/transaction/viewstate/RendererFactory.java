/*
 * Builds TransactionDetailsRouter instances from a router interactor, view details and a view
 * manager, each held behind its own provider. create stores the providers without resolving them;
 * get resolves all three and passes them to newInstance, which calls the router constructor.
 */
package app.transaction.viewstate;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class RendererFactory implements Factory<TransactionDetailsRouter> {
    public final Provider<RouterInteractor<?>> mediatorProvider;
    public final Provider<ViewDetails> sourceProvider;
    public final Provider<ViewManager> schedulerProvider;

    public RendererFactory(Provider<RouterInteractor<?>> mediator, Provider<ViewDetails> source, Provider<ViewManager> scheduler) {
        this.mediatorProvider = mediator;
        this.sourceProvider = source;
        this.schedulerProvider = scheduler;
    }

    public static RendererFactory create(Provider<RouterInteractor<?>> mediator, Provider<ViewDetails> source, Provider<ViewManager> scheduler) {
        return new RendererFactory(mediator, source, scheduler);
    }

    public static TransactionDetailsRouter newInstance(RouterInteractor<?> mediator, ViewDetails source, ViewManager scheduler) {
        return new TransactionDetailsRouter(mediator, source, scheduler);
    }

    @Override
    public TransactionDetailsRouter get() {
        // Arguments are evaluated left to right, so the interactor is requested first and the view
        // manager last. An exception from an earlier provider stops the later ones from being
        // asked.
        return newInstance(this.mediatorProvider.get(), this.sourceProvider.get(), this.schedulerProvider.get());
    }
}

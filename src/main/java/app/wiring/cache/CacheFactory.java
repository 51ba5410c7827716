/*
 * Supplies OnboardingErrorNode instances, built from a router interactor, view details and a view
 * manager that each come from their own provider. get resolves the three in that order and hands
 * them to newInstance, which calls the node constructor; create just stores the providers.
 */
package app.wiring.cache;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class CacheFactory implements Factory<OnboardingErrorNode> {
    public final Provider<RouterInteractor<?>> mediatorProvider;
    public final Provider<ViewDetails> sourceProvider;
    public final Provider<ViewManager> schedulerProvider;

    public CacheFactory(Provider<RouterInteractor<?>> mediator, Provider<ViewDetails> source, Provider<ViewManager> scheduler) {
        this.mediatorProvider = mediator;
        this.sourceProvider = source;
        this.schedulerProvider = scheduler;
    }

    public static CacheFactory create(Provider<RouterInteractor<?>> mediator, Provider<ViewDetails> source, Provider<ViewManager> scheduler) {
        return new CacheFactory(mediator, source, scheduler);
    }

    /**
     * Lets callers that already hold resolved values build a node without providers; the arguments
     * reach the constructor in the same order.
     */
    public static OnboardingErrorNode newInstance(RouterInteractor<?> mediator, ViewDetails source, ViewManager scheduler) {
        return new OnboardingErrorNode(mediator, source, scheduler);
    }

    @Override
    public OnboardingErrorNode get() {
        return newInstance(this.mediatorProvider.get(), this.sourceProvider.get(), this.schedulerProvider.get());
    }
}

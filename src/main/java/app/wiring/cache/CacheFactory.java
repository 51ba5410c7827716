package app.wiring.cache;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import f50.a_2;

public final class CacheFactory implements d_2<OnboardingErrorNode> {
    public final a_2<RouterInteractor<?>> mediatorProvider;
    public final a_2<ViewDetails> sourceProvider;
    public final a_2<ViewManager> schedulerProvider;

    /**
     * Nothing is fetched at construction; all values are pulled in get().
     */
    public CacheFactory(a_2<RouterInteractor<?>> mediator, a_2<ViewDetails> source, a_2<ViewManager> scheduler) {
        this.mediatorProvider = mediator;
        this.sourceProvider = source;
        this.schedulerProvider = scheduler;
    }

    public static CacheFactory create(a_2<RouterInteractor<?>> mediator, a_2<ViewDetails> source, a_2<ViewManager> scheduler) {
        return new CacheFactory(mediator, source, scheduler);
    }

    public static OnboardingErrorNode newInstance(RouterInteractor<?> mediator, ViewDetails source, ViewManager scheduler) {
        return new OnboardingErrorNode(mediator, source, scheduler);
    }

    /**
     * Each call resolves all three providers and builds a separate node. The argument order
     * mirrors the OnboardingErrorNode constructor.
     */
    @Override
    public OnboardingErrorNode get() {
        return newInstance(this.mediatorProvider.get(), this.sourceProvider.get(), this.schedulerProvider.get());
    }
}

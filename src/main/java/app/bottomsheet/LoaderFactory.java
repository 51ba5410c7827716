package app.bottomsheet;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import f50.a_2;

public final class LoaderFactory implements d_2<BottomSheetScreen> {
    public final a_2<RouterInteractor<?>> loaderProvider;
    public final a_2<ViewDetails> sourceProvider;
    public final a_2<ViewManager> schedulerProvider;

    /**
     * Providers are stored as given; none is checked or resolved here.
     */
    public LoaderFactory(a_2<RouterInteractor<?>> mediator, a_2<ViewDetails> source, a_2<ViewManager> scheduler) {
        this.loaderProvider = mediator;
        this.sourceProvider = source;
        this.schedulerProvider = scheduler;
    }

    public static LoaderFactory create(a_2<RouterInteractor<?>> mediator, a_2<ViewDetails> source, a_2<ViewManager> scheduler) {
        return new LoaderFactory(mediator, source, scheduler);
    }

    public static BottomSheetScreen newInstance(RouterInteractor<?> mediator, ViewDetails source, ViewManager scheduler) {
        return new BottomSheetScreen(mediator, source, scheduler);
    }

    /**
     * Reads the three providers on every call, in constructor order (router interactor, view
     * details, view manager), so no screen instance is reused between calls.
     */
    @Override
    public BottomSheetScreen get() {
        return newInstance(this.loaderProvider.get(), this.sourceProvider.get(), this.schedulerProvider.get());
    }
}

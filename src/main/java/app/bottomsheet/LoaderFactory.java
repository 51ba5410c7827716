/*
 * Supplies BottomSheetScreen instances to the injector. Each get call asks the router interactor,
 * view details and view manager providers for values, in that order, and hands them to the
 * screen's constructor through newInstance. create only wraps the providers, while newInstance
 * builds from values already resolved.
 */
package app.bottomsheet;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class LoaderFactory implements Factory<BottomSheetScreen> {
    /**
     * Holds the RouterInteractor provider passed in as the constructor's mediator argument; get
     * resolves it before the other two.
     */
    public final Provider<RouterInteractor<?>> loaderProvider;
    public final Provider<ViewDetails> sourceProvider;
    public final Provider<ViewManager> schedulerProvider;

    public LoaderFactory(Provider<RouterInteractor<?>> mediator, Provider<ViewDetails> source, Provider<ViewManager> scheduler) {
        this.loaderProvider = mediator;
        this.sourceProvider = source;
        this.schedulerProvider = scheduler;
    }

    public static LoaderFactory create(Provider<RouterInteractor<?>> mediator, Provider<ViewDetails> source, Provider<ViewManager> scheduler) {
        return new LoaderFactory(mediator, source, scheduler);
    }

    public static BottomSheetScreen newInstance(RouterInteractor<?> mediator, ViewDetails source, ViewManager scheduler) {
        return new BottomSheetScreen(mediator, source, scheduler);
    }

    @Override
    public BottomSheetScreen get() {
        return newInstance(this.loaderProvider.get(), this.sourceProvider.get(), this.schedulerProvider.get());
    }
}

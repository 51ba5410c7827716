package app.pfm.selectcategory;

import dagger.internal.Factory;

import app.category.CategoryActionView;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.architect.Router;
import app.router.RouterInteractor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function2;

/**
 * The action view appears twice: once directly and once as a type argument of the Function2 loader. The
 * two are held as separate providers and fetched independently.
 */
public final class ProcessorFactory implements Factory<PfmCategoryNode> {
    public final Provider<Function2<Long, CategoryActionView, Router>> loaderProvider;
    public final Provider<CategoryActionView> configProvider;
    public final Provider<RouterInteractor<?>> mediatorProvider;
    public final Provider<ViewDetails> sourceProvider;
    public final Provider<ViewManager> schedulerProvider;

    public ProcessorFactory(Provider<Function2<Long, CategoryActionView, Router>> loader, Provider<CategoryActionView> config, Provider<RouterInteractor<?>> mediator, Provider<ViewDetails> source, Provider<ViewManager> scheduler) {
        this.loaderProvider = loader;
        this.configProvider = config;
        this.mediatorProvider = mediator;
        this.sourceProvider = source;
        this.schedulerProvider = scheduler;
    }

    public static ProcessorFactory create(Provider<Function2<Long, CategoryActionView, Router>> loader, Provider<CategoryActionView> config, Provider<RouterInteractor<?>> mediator, Provider<ViewDetails> source, Provider<ViewManager> scheduler) {
        return new ProcessorFactory(loader, config, mediator, source, scheduler);
    }

    public static PfmCategoryNode newInstance(Function2<Long, CategoryActionView, Router> loader, CategoryActionView config, RouterInteractor<?> mediator, ViewDetails source, ViewManager scheduler) {
        return new PfmCategoryNode(loader, config, mediator, source, scheduler);
    }

    /**
     * Resolves all five providers on each call, in constructor order: the Function2, the action view,
     * the router interactor, the view details and the view manager.
     */
    @Override
    public PfmCategoryNode get() {
        return newInstance(this.loaderProvider.get(), this.configProvider.get(), this.mediatorProvider.get(), this.sourceProvider.get(), this.schedulerProvider.get());
    }
}

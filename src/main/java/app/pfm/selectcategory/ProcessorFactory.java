package app.pfm.selectcategory;

import a40.d_2;

import app.category.CategoryActionView;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.architect.Router;
import app.router.RouterInteractor;

import f50.a_2;

import kotlin.jvm.functions.Function2;

/**
 * The action view appears twice: once directly and once as a type argument of the Function2 loader. The
 * two are held as separate providers and fetched independently.
 */
public final class ProcessorFactory implements d_2<PfmCategoryNode> {
    public final a_2<Function2<Long, CategoryActionView, Router>> loaderProvider;
    public final a_2<CategoryActionView> configProvider;
    public final a_2<RouterInteractor<?>> mediatorProvider;
    public final a_2<ViewDetails> sourceProvider;
    public final a_2<ViewManager> schedulerProvider;

    public ProcessorFactory(a_2<Function2<Long, CategoryActionView, Router>> loader, a_2<CategoryActionView> config, a_2<RouterInteractor<?>> mediator, a_2<ViewDetails> source, a_2<ViewManager> scheduler) {
        this.loaderProvider = loader;
        this.configProvider = config;
        this.mediatorProvider = mediator;
        this.sourceProvider = source;
        this.schedulerProvider = scheduler;
    }

    public static ProcessorFactory create(a_2<Function2<Long, CategoryActionView, Router>> loader, a_2<CategoryActionView> config, a_2<RouterInteractor<?>> mediator, a_2<ViewDetails> source, a_2<ViewManager> scheduler) {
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

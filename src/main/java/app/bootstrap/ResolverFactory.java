/*
 * Creates a SearchRouter from a parent RouterInteractor, ViewDetails and a ViewManager. The
 * providers are fixed at construction and are read only inside get(). get() passes their current
 * values in parent, view, state order to newInstance, the single place where the SearchRouter
 * constructor is called.
 */
package app.bootstrap;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

public final class ResolverFactory implements Factory<SearchRouter> {
    /**
     * The wildcard type argument lets a RouterInteractor of any type parameter serve as the
     * parent.
     */
    public final javax.inject.Provider<RouterInteractor<?>> parentProvider;
    public final javax.inject.Provider<ViewDetails> viewProvider;
    public final javax.inject.Provider<ViewManager> appStateProvider;

    public ResolverFactory(javax.inject.Provider<RouterInteractor<?>> parentProvider,
                           javax.inject.Provider<ViewDetails> viewProvider,
                           javax.inject.Provider<ViewManager> appStateProvider) {
        this.parentProvider = parentProvider;
        this.viewProvider = viewProvider;
        this.appStateProvider = appStateProvider;
    }

    public static ResolverFactory create(javax.inject.Provider<RouterInteractor<?>> parentProvider,
                                         javax.inject.Provider<ViewDetails> viewProvider,
                                         javax.inject.Provider<ViewManager> appStateProvider) {
        return new ResolverFactory(parentProvider, viewProvider, appStateProvider);
    }

    public static SearchRouter newInstance(RouterInteractor<?> parent, ViewDetails view, ViewManager appState) {
        return new SearchRouter(parent, view, appState);
    }

    @Override
    public SearchRouter get() {
        // Each call builds a new router, and the three providers are asked again in argument
        // order.
        return newInstance(parentProvider.get(), viewProvider.get(), appStateProvider.get());
    }
}

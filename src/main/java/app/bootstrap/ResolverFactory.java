package app.bootstrap;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

/**
 * Produces a new SearchRouter on each get() call from the parent, view and app state sources.
 */
public final class ResolverFactory implements d_2<SearchRouter> {
    public final f50.a_2<RouterInteractor<?>> parentProvider;
    public final f50.a_2<ViewDetails> viewProvider;
    public final f50.a_2<ViewManager> appStateProvider;

    public ResolverFactory(f50.a_2<RouterInteractor<?>> parentProvider,
                           f50.a_2<ViewDetails> viewProvider,
                           f50.a_2<ViewManager> appStateProvider) {
        this.parentProvider = parentProvider;
        this.viewProvider = viewProvider;
        this.appStateProvider = appStateProvider;
    }

    public static ResolverFactory create(f50.a_2<RouterInteractor<?>> parentProvider,
                                         f50.a_2<ViewDetails> viewProvider,
                                         f50.a_2<ViewManager> appStateProvider) {
        return new ResolverFactory(parentProvider, viewProvider, appStateProvider);
    }

    public static SearchRouter newInstance(RouterInteractor<?> parent, ViewDetails view, ViewManager appState) {
        return new SearchRouter(parent, view, appState);
    }

    @Override
    public SearchRouter get() {
        // Arguments are evaluated left to right, so the sources are read in parent, view, app
        // state order, and this class keeps none of their values.
        return newInstance(parentProvider.get(), viewProvider.get(), appStateProvider.get());
    }
}

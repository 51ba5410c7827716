package app.prisadex;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

/**
 * Yields a new PrisaDexNode on every get() call, and no built node is cached in this class.
 */
public final class ComponentFactory implements d_2<PrisaDexNode> {
    public final f50.a_2<RouterInteractor<?>> parentProvider;
    public final f50.a_2<ViewDetails> viewProvider;
    public final f50.a_2<ViewManager> appStateProvider;

    public ComponentFactory(f50.a_2<RouterInteractor<?>> parentProvider, f50.a_2<ViewDetails> viewProvider,
                            f50.a_2<ViewManager> appStateProvider) {
        this.parentProvider = parentProvider;
        this.viewProvider = viewProvider;
        this.appStateProvider = appStateProvider;
    }

    public static ComponentFactory create(f50.a_2<RouterInteractor<?>> parentProvider,
                                          f50.a_2<ViewDetails> viewProvider, f50.a_2<ViewManager> appStateProvider) {
        return new ComponentFactory(parentProvider, viewProvider, appStateProvider);
    }

    public static PrisaDexNode newInstance(RouterInteractor<?> parent, ViewDetails view, ViewManager appState) {
        return new PrisaDexNode(parent, view, appState);
    }

    @Override
    public PrisaDexNode get() {
        // Java evaluates arguments left to right, so parent, view and app state are read in that
        // order, matching the constructor's parameter order.
        return newInstance(parentProvider.get(), viewProvider.get(), appStateProvider.get());
    }
}

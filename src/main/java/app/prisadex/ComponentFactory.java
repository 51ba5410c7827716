/*
 * Builds a SavingsIntroNode from a parent RouterInteractor, ViewDetails and a ViewManager, taking
 * the same three inputs in the same order as ResolverFactory. The constructor stores the
 * providers. get() reads the parent, view and state providers left to right, and newInstance
 * passes them to the node constructor, so every call produces a distinct node.
 */
package app.prisadex;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

public final class ComponentFactory implements Factory<SavingsIntroNode> {
    /**
     * The wildcard type argument accepts a parent RouterInteractor of any type parameter.
     */
    public final javax.inject.Provider<RouterInteractor<?>> parentProvider;
    public final javax.inject.Provider<ViewDetails> viewProvider;
    public final javax.inject.Provider<ViewManager> appStateProvider;

    public ComponentFactory(javax.inject.Provider<RouterInteractor<?>> parentProvider, javax.inject.Provider<ViewDetails> viewProvider,
                            javax.inject.Provider<ViewManager> appStateProvider) {
        this.parentProvider = parentProvider;
        this.viewProvider = viewProvider;
        this.appStateProvider = appStateProvider;
    }

    public static ComponentFactory create(javax.inject.Provider<RouterInteractor<?>> parentProvider,
                                          javax.inject.Provider<ViewDetails> viewProvider, javax.inject.Provider<ViewManager> appStateProvider) {
        return new ComponentFactory(parentProvider, viewProvider, appStateProvider);
    }

    public static SavingsIntroNode newInstance(RouterInteractor<?> parent, ViewDetails view, ViewManager appState) {
        return new SavingsIntroNode(parent, view, appState);
    }

    @Override
    public SavingsIntroNode get() {
        return newInstance(parentProvider.get(), viewProvider.get(), appStateProvider.get());
    }
}

/*
 * Creates a RegularTopupScreen from a HookableView provider and an o_2<Unit> provider. get() reads
 * both and passes them to newInstance, which calls the screen constructor with the view first.
 */
package overview.saving.topup;

import dagger.internal.Factory;

import app.loading.HookableView;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

public final class ContextFactory implements Factory<RegularTopupScreen> {
    public final Provider<HookableView> sessionProvider;
    public final Provider<o_2<Unit>> sourceProvider;

    public ContextFactory(Provider<HookableView> sessionProvider, Provider<o_2<Unit>> sourceProvider) {
        this.sessionProvider = sessionProvider;
        this.sourceProvider = sourceProvider;
    }

    public static ContextFactory create(Provider<HookableView> sessionProvider, Provider<o_2<Unit>> sourceProvider) {
        return new ContextFactory(sessionProvider, sourceProvider);
    }

    /**
     * The HookableView fills the presenter parameter and the o_2<Unit> fills
     * activityResultsObservable. The two types differ, so swapping the arguments would not
     * compile.
     */
    public static RegularTopupScreen newInstance(HookableView presenter, o_2<Unit> activityResultsObservable) {
        return new RegularTopupScreen(presenter, activityResultsObservable);
    }

    @Override
    public RegularTopupScreen get() {
        return newInstance(sessionProvider.get(), sourceProvider.get());
    }
}

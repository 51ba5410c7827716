package overview.saving.topup;

import a40.d_2;

import app.loading.HookableView;

import b40.o_2;

import f50.a_2;

import kotlin.Unit;

/**
 * Builds a new RegularTopupScreen on every get(). Both sources are read per call.
 */
public final class ContextFactory implements d_2<RegularTopupScreen> {
    public final a_2<HookableView> sessionProvider;
    public final a_2<o_2<Unit>> sourceProvider;

    public ContextFactory(a_2<HookableView> sessionProvider, a_2<o_2<Unit>> sourceProvider) {
        this.sessionProvider = sessionProvider;
        this.sourceProvider = sourceProvider;
    }

    public static ContextFactory create(a_2<HookableView> sessionProvider, a_2<o_2<Unit>> sourceProvider) {
        return new ContextFactory(sessionProvider, sourceProvider);
    }

    /**
     * The presenter comes first and the activity-results observable second, matching
     * RegularTopupScreen's constructor.
     */
    public static RegularTopupScreen newInstance(HookableView presenter, o_2<Unit> activityResultsObservable) {
        return new RegularTopupScreen(presenter, activityResultsObservable);
    }

    @Override
    public RegularTopupScreen get() {
        return newInstance(sessionProvider.get(), sourceProvider.get());
    }
}

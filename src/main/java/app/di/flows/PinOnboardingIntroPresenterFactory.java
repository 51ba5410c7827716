/*
 * Dagger-style factory that builds a PinOnboardingIntroPresenter over the navigation host that the
 * injected provider supplies.
 */
package app.di.flows;

import dagger.internal.Factory;
import app.navigation3.NavigationHost;
import javax.inject.Provider;

public final class PinOnboardingIntroPresenterFactory implements Factory<PinOnboardingIntroPresenter> {
    public final Provider<NavigationHost> provider;

    public PinOnboardingIntroPresenterFactory(Provider<NavigationHost> provider) {
        this.provider = provider;
    }

    public static PinOnboardingIntroPresenterFactory create(Provider<NavigationHost> provider) {
        return new PinOnboardingIntroPresenterFactory(provider);
    }

    public static PinOnboardingIntroPresenter of(NavigationHost navigationHost) {
        return new PinOnboardingIntroPresenter(navigationHost);
    }

    @Override
    public PinOnboardingIntroPresenter get() {
        // Each get() fetches the host anew and returns a fresh presenter; of() does the same for a
        // host the caller already holds.
        return of(this.provider.get());
    }
}

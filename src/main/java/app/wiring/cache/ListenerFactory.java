/*
 * Builds OnboardingErrorViewImpl instances by passing the value from a single o_2<Unit> provider
 * to the view's constructor.
 */
package app.wiring.cache;

import dagger.internal.Factory;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

public final class ListenerFactory implements Factory<OnboardingErrorViewImpl> {
    public final Provider<o_2<Unit>> setProvider;

    public ListenerFactory(Provider<o_2<Unit>> set) {
        this.setProvider = set;
    }

    public static ListenerFactory create(Provider<o_2<Unit>> set) {
        return new ListenerFactory(set);
    }

    public static OnboardingErrorViewImpl newInstance(o_2<Unit> set) {
        return new OnboardingErrorViewImpl(set);
    }

    @Override
    public OnboardingErrorViewImpl get() {
        // The value is resolved on each call and never cached in this factory.
        return newInstance(this.setProvider.get());
    }
}

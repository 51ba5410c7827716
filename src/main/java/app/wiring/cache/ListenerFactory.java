package app.wiring.cache;

import a40.d_2;

import b40.o_2;

import f50.a_2;

import kotlin.Unit;

public final class ListenerFactory implements d_2<OnboardingErrorViewImpl> {
    public final a_2<o_2<Unit>> setProvider;

    public ListenerFactory(a_2<o_2<Unit>> set) {
        this.setProvider = set;
    }

    public static ListenerFactory create(a_2<o_2<Unit>> set) {
        return new ListenerFactory(set);
    }

    public static OnboardingErrorViewImpl newInstance(o_2<Unit> set) {
        return new OnboardingErrorViewImpl(set);
    }

    /**
     * The set provider is read on each call, so every view gets whatever value it supplies at that
     * moment.
     */
    @Override
    public OnboardingErrorViewImpl get() {
        return newInstance(this.setProvider.get());
    }
}

/*
 * Produces a new SavingsIntroView on each get(), passing it the o_2<Unit> value the stored
 * provider returns. newInstance is the one place the view's constructor is called.
 */
package app.prisadex;

import dagger.internal.Factory;

import b40.o_2;

import kotlin.Unit;

public final class ReceiverFactory implements Factory<SavingsIntroView> {
    public final javax.inject.Provider<o_2<Unit>> detectorProvider;

    public ReceiverFactory(javax.inject.Provider<o_2<Unit>> detectorProvider) {
        this.detectorProvider = detectorProvider;
    }

    public static ReceiverFactory create(javax.inject.Provider<o_2<Unit>> detectorProvider) {
        return new ReceiverFactory(detectorProvider);
    }

    public static SavingsIntroView newInstance(o_2<Unit> detector) {
        return new SavingsIntroView(detector);
    }

    @Override
    public SavingsIntroView get() {
        // The value is read on every call and never cached here.
        return newInstance(detectorProvider.get());
    }
}

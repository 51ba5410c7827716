package app.prisadex;

import dagger.internal.Factory;

import b40.o_2;

import kotlin.Unit;

/**
 * Makes a PrisaDexView on each get() call, and the detector source is read anew each time.
 */
public final class ReceiverFactory implements Factory<PrisaDexView> {
    public final javax.inject.Provider<o_2<Unit>> detectorProvider;

    public ReceiverFactory(javax.inject.Provider<o_2<Unit>> detectorProvider) {
        this.detectorProvider = detectorProvider;
    }

    public static ReceiverFactory create(javax.inject.Provider<o_2<Unit>> detectorProvider) {
        return new ReceiverFactory(detectorProvider);
    }

    public static PrisaDexView newInstance(o_2<Unit> detector) {
        return new PrisaDexView(detector);
    }

    @Override
    public PrisaDexView get() {
        return newInstance(detectorProvider.get());
    }
}

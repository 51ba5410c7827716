package app.prisadex;

import a40.d_2;

import b40.o_2;

import kotlin.Unit;

/**
 * Makes a PrisaDexView on each get() call, and the detector source is read anew each time.
 */
public final class ReceiverFactory implements d_2<PrisaDexView> {
    public final f50.a_2<o_2<Unit>> detectorProvider;

    public ReceiverFactory(f50.a_2<o_2<Unit>> detectorProvider) {
        this.detectorProvider = detectorProvider;
    }

    public static ReceiverFactory create(f50.a_2<o_2<Unit>> detectorProvider) {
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

package telroNia;

import dagger.internal.Factory;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

/**
 * Builds a new BioWalletUpdatePromotionViewImpl on every get(). The source value is read per call, not
 * once at construction.
 */
public final class TaskFactory implements Factory<BioWalletUpdatePromotionViewImpl> {
    public final Provider<o_2<Unit>> source;

    public TaskFactory(Provider<o_2<Unit>> source) {
        this.source = source;
    }

    public static TaskFactory create(Provider<o_2<Unit>> source) {
        return new TaskFactory(source);
    }

    public static BioWalletUpdatePromotionViewImpl newInstance(o_2<Unit> source) {
        return new BioWalletUpdatePromotionViewImpl(source);
    }

    @Override
    public BioWalletUpdatePromotionViewImpl get() {
        return newInstance(source.get());
    }
}

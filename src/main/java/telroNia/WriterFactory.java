package telroNia;

import dagger.internal.Factory;

import app.wallet.promotion.BiometricsView;

import javax.inject.Provider;

/**
 * Builds a new BioWalletUpdatePromotionPresenter on every get(). The view comes from the source at call
 * time, not at construction.
 */
public final class WriterFactory implements Factory<BioWalletUpdatePromotionPresenter> {
    public final Provider<BiometricsView> source;

    public WriterFactory(Provider<BiometricsView> source) {
        this.source = source;
    }

    public static WriterFactory create(Provider<BiometricsView> source) {
        return new WriterFactory(source);
    }

    public static BioWalletUpdatePromotionPresenter newInstance(BiometricsView view) {
        return new BioWalletUpdatePromotionPresenter(view);
    }

    @Override
    public BioWalletUpdatePromotionPresenter get() {
        return newInstance(source.get());
    }
}

package telroNia;

import a40.d_2;

import app.wallet.promotion.BiometricsView;

import f50.a_2;

/**
 * Builds a new TelroNiaPresenter on every get(). The view comes from the source at call
 * time, not at construction.
 */
public final class WriterFactory implements d_2<TelroNiaPresenter> {
    public final a_2<BiometricsView> source;

    public WriterFactory(a_2<BiometricsView> source) {
        this.source = source;
    }

    public static WriterFactory create(a_2<BiometricsView> source) {
        return new WriterFactory(source);
    }

    public static TelroNiaPresenter newInstance(BiometricsView view) {
        return new TelroNiaPresenter(view);
    }

    @Override
    public TelroNiaPresenter get() {
        return newInstance(source.get());
    }
}

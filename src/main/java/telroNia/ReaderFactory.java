package telroNia;

import a40.d_2;

import app.feature.presenters.FeaturePresentersComponent;

import f50.a_2;

/**
 * Builds a new TelroNiaNodeBuilder on every get(). Nothing is cached here, so each
 * caller gets its own builder.
 */
public final class ReaderFactory implements d_2<TelroNiaNodeBuilder> {
    public final a_2<FeaturePresentersComponent.FeaturePresentersComponentBuilder> source;

    public ReaderFactory(a_2<FeaturePresentersComponent.FeaturePresentersComponentBuilder> source) {
        this.source = source;
    }

    public static ReaderFactory create(a_2<FeaturePresentersComponent.FeaturePresentersComponentBuilder> source) {
        return new ReaderFactory(source);
    }

    public static TelroNiaNodeBuilder newInstance(FeaturePresentersComponent.FeaturePresentersComponentBuilder componentBuilder) {
        return new TelroNiaNodeBuilder(componentBuilder);
    }

    /**
     * Reads the source on each call, so the builder wraps whatever component builder the source
     * returns at that moment.
     */
    @Override
    public TelroNiaNodeBuilder get() {
        return newInstance(source.get());
    }
}

/*
 * Supplies BioWalletUpdatePromotionNodeBuilder instances. get() reads a FeaturePresentersComponent
 * builder from the stored provider and passes it to newInstance, which constructs the node builder
 * with it.
 */
package telroNia;

import dagger.internal.Factory;

import app.feature.presenters.FeaturePresentersComponent;

import javax.inject.Provider;

/**
 * Builds a new BioWalletUpdatePromotionNodeBuilder on every get(). Nothing is cached here, so each
 * caller gets its own builder.
 */
public final class ReaderFactory implements Factory<BioWalletUpdatePromotionNodeBuilder> {
    /**
     * This is read only inside get(), while create and the constructor just store it.
     */
    public final Provider<FeaturePresentersComponent.FeaturePresentersComponentBuilder> source;

    public ReaderFactory(Provider<FeaturePresentersComponent.FeaturePresentersComponentBuilder> source) {
        this.source = source;
    }

    public static ReaderFactory create(Provider<FeaturePresentersComponent.FeaturePresentersComponentBuilder> source) {
        return new ReaderFactory(source);
    }

    /**
     * Lets callers that already hold a component builder skip the provider.
     */
    public static BioWalletUpdatePromotionNodeBuilder newInstance(FeaturePresentersComponent.FeaturePresentersComponentBuilder componentBuilder) {
        return new BioWalletUpdatePromotionNodeBuilder(componentBuilder);
    }

    @Override
    public BioWalletUpdatePromotionNodeBuilder get() {
        return newInstance(source.get());
    }
}

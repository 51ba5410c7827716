/*
 * Supplies AliasPromotionNodeBuilder objects through Dagger's Factory interface. get() pulls a
 * component builder from the stored provider and hands it to newInstance, which passes it to the
 * node builder's constructor.
 */
package alias2;

import dagger.internal.Factory;

import app.aliaspromotion.AliasPromotionComponent;

import javax.inject.Provider;

public final class EncoderFactory implements Factory<AliasPromotionNodeBuilder> {
    public final Provider<AliasPromotionComponent.AliasPromotionComponentBuilder> source;

    public EncoderFactory(Provider<AliasPromotionComponent.AliasPromotionComponentBuilder> source) {
        this.source = source;
    }

    public static EncoderFactory create(Provider<AliasPromotionComponent.AliasPromotionComponentBuilder> source) {
        return new EncoderFactory(source);
    }

    public static AliasPromotionNodeBuilder newInstance(AliasPromotionComponent.AliasPromotionComponentBuilder componentBuilder) {
        return new AliasPromotionNodeBuilder(componentBuilder);
    }

    @Override
    public AliasPromotionNodeBuilder get() {
        // The provider is queried on every call, so each result wraps whatever builder the
        // provider yields at that moment.
        return newInstance(source.get());
    }
}

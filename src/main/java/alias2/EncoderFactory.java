package alias2;

import a40.d_2;

import app.aliaspromotion.AliasPromotionComponent;

import f50.a_2;

/**
 * Builds a new AliasPromotionNodeBuilder on every get(). The component builder is taken from the
 * source at each call, not once.
 */
public final class EncoderFactory implements d_2<AliasPromotionNodeBuilder> {
    public final a_2<AliasPromotionComponent.AliasPromotionComponentBuilder> source;

    public EncoderFactory(a_2<AliasPromotionComponent.AliasPromotionComponentBuilder> source) {
        this.source = source;
    }

    public static EncoderFactory create(a_2<AliasPromotionComponent.AliasPromotionComponentBuilder> source) {
        return new EncoderFactory(source);
    }

    public static AliasPromotionNodeBuilder newInstance(AliasPromotionComponent.AliasPromotionComponentBuilder componentBuilder) {
        return new AliasPromotionNodeBuilder(componentBuilder);
    }

    @Override
    public AliasPromotionNodeBuilder get() {
        return newInstance(source.get());
    }
}

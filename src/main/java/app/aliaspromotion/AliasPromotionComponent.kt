package app.aliaspromotion

/** The alias promotion component's builder under the name that its factory (alias2.EncoderFactory) takes. */
interface AliasPromotionComponent {
    interface AliasPromotionComponentBuilder : component.AliasPromotionComponent.Builder
}

package appstate

import app.aliaspromotion.di.AliasPromotionComponent

/**
 * The alias promotion's component under the name its builder's provider (app.factories.core2
 * AppStateFactory) gives it: the node component that AliasPromotionNodeBuilder builds.
 */
interface AppStateComponent : AliasPromotionComponent {

    interface Builder : AliasPromotionComponent.Builder
}

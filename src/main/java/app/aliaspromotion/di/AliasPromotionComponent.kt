package app.aliaspromotion.di

import app.aliaspromotion.AliasPromotionListener
import app.architect.Router

/**
 * The alias promotion's node component (app.factories.core2.AliasPromotionNodeBuilder), built with
 * the plug-in host that shows it.
 */
interface AliasPromotionComponent {

    fun node(): Router

    interface Builder {
        fun listener(listener: AliasPromotionListener): Builder

        fun build(): AliasPromotionComponent
    }
}

package app.services

import lv.belleto.mobile.R

/**
 * The pictures of the services' promotions, by the names that their nodes read.
 */
object DrawableResources {
    const val savingsPromotionIcon: Int = R.drawable.ic_savings_promotion
}

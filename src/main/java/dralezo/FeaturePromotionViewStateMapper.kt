/*
 * Maps a FeaturePromotionRequest to its view state, using featureKey as both the item id and the
 * featureKey.
 */
package dralezo

import zendano.FeaturePromotionRequest

fun FeaturePromotionRequest.toViewState(): FeaturePromotionViewState =
    FeaturePromotionViewState(
        featureKey,
        featureKey,
        title,
        titleIcon,
        description,
        action
    )

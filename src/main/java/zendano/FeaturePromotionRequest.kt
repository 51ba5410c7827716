/*
 * Promotion request: a feature key plus resource ids for title, optional icon, description and
 * action.
 */
package zendano

data class FeaturePromotionRequest(
    val featureKey: String,
    val title: Int,
    val titleIcon: Int?,
    val description: Int,
    val action: Int
)

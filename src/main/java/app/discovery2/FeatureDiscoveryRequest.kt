/*
 * One discovery prompt: feature key, target view id, optional text ids.
 */
package app.discovery2

data class FeatureDiscoveryRequest(
    val featureKey: String,
    val discoveredFeatureViewId: Int,
    val title: Int?,
    val description: Int?
)

/*
 * Promotion channel keyed by feature: show, mark seen or hide a feature, and observe the requests,
 * the active key, or one key's signals.
 */
package zendano

import b40.o_2

interface FeaturePromotionStream {

    fun observeFeature(featureKey: String): o_2<Unit>
    fun observeRequests(): o_2<FeaturePromotionRequest>
    fun observeActiveFeature(): o_2<String>

    fun showFeature(request: FeaturePromotionRequest)
    fun markFeatureSeen(featureKey: String)
    fun hideFeature(featureKey: String)

}

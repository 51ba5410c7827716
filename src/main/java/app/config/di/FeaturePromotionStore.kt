/*
 * Keeps three in-memory channels for feature promotions. showFeature, hideFeature and
 * markFeatureSeen each push into one channel, and the observe methods return those same channel
 * objects to subscribers. Note that observeActiveFeature returns the channel that hideFeature
 * writes to.
 */
package app.config.di

import b40.o_2
import zendano.FeaturePromotionRequest
import zendano.FeaturePromotionStream
import app.pubsub.c_2

class FeaturePromotionStore : FeaturePromotionStream {

    private val promotionRequests = c_2.E1<FeaturePromotionRequest>()
    private val dismissedFeatures = c_2.E1<String>()
    private val interactedFeatures = c_2.E1<String>()

    override fun observeRequests(): o_2<FeaturePromotionRequest> {
        return promotionRequests
    }

    override fun observeActiveFeature(): o_2<String> {
        return dismissedFeatures
    }

    /**
     * The predicate keeps only featureKey, and the lambda returns Unit, so subscribers learn that
     * this key was marked seen but not which key it was.
     */
    override fun observeFeature(featureKey: String): o_2<Unit> {
        return interactedFeatures.X { it == featureKey }.w0 { }
    }

    override fun hideFeature(featureKey: String) {
        dismissedFeatures.c(featureKey)
    }

    override fun markFeatureSeen(featureKey: String) {
        interactedFeatures.c(featureKey)
    }

    override fun showFeature(request: FeaturePromotionRequest) {
        promotionRequests.c(request)
    }
}

package app.feature3

import b40.o_2
import b40.w_2

/**
 * Features are looked up by string key, such as "feature_messaging_center" or "feature_overview".
 */
interface FeatureRepository {

    fun isEnabled(feature: String): Boolean

    fun isAvailable(feature: String): Boolean

    fun clearFeature(feature: String)

    fun isRequired(feature: String): Boolean

    fun observeFeature(feature: String): w_2<Boolean>

    fun observeFeatureOnce(feature: String): w_2<Boolean>

    fun streamFeature(feature: String): o_2<Boolean>

    fun markFeatureSeen(feature: String)

    /** isEnabled under the name that most of its callers use. */
    fun isFeatureEnabled(feature: String): Boolean = isEnabled(feature)

    /** observeFeature (whether the feature was seen) under the name that the onboarding intro reads. */
    fun isFeatureDiscovered(feature: String): w_2<Boolean> = observeFeature(feature)

    /** Whether a feature's promotion was seen (streamFeature), under the name the biometric wallet promotion reads. */
    fun observeFeaturePromotionStatus(feature: String): o_2<Boolean> = streamFeature(feature)

    /** Whether a feature's promotion was closed (observeFeatureOnce, the key clearFeature writes), under the name the promotion card's filter reads. */
    fun isFeaturePromoted(feature: String): w_2<Boolean> = observeFeatureOnce(feature)

    /** clearFeature (which marks a feature promoted) under the name the biometric wallet promotion marks its promotion done by. */
    fun setFeaturePromoted(feature: String) = clearFeature(feature)
}

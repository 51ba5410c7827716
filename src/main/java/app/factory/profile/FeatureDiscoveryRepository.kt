/*
 * Answers feature-flag and discovery questions for a feature key. Remote enablement comes from the
 * analytics tracker. Local state lives in two boolean preferences per key, one prefixed
 * FEATURE_DISCOVERED_ and one prefixed FEATURE_PROMOTED_.
 */
package app.factory.profile

import app.di.firebase.FirebaseAnalyticsTracker
import app.feature3.FeatureRepository
import app.preferences3.AppPreferences
import b40.o_2
import b40.w_2

class FeatureDiscoveryRepository(
  private val firebaseRepository: FirebaseAnalyticsTracker,
  private val preferences: AppPreferences
) : FeatureRepository {

  /**
   * Only the remote flag decides this; no preference is read.
   */
  override fun isEnabled(featureKey: String): Boolean {
    return firebaseRepository.isRemoteFlagEnabled(featureKey)
  }

  override fun isAvailable(featureKey: String): Boolean {
    // Reads the discovered flag that markFeatureSeen sets to true.
    return preferences.getBoolean("com.belleto.FEATURE_DISCOVERED_$featureKey").get()
  }

  /**
   * Streams the promoted flag; observeFeatureOnce reuses this same stream.
   */
  override fun streamFeature(featureKey: String): o_2<Boolean> {
    return preferences.getBoolean("com.belleto.FEATURE_PROMOTED_$featureKey").asObservable()
  }

  override fun observeFeature(featureKey: String): w_2<Boolean> {
    return preferences.getBoolean("com.belleto.FEATURE_DISCOVERED_$featureKey").asObservable()
        .a0()
  }

  override fun observeFeatureOnce(featureKey: String): w_2<Boolean> {
    return streamFeature(featureKey).a0()
  }

  override fun markFeatureSeen(featureKey: String) {
    preferences.getBoolean("com.belleto.FEATURE_DISCOVERED_$featureKey").set(true)
  }

  override fun clearFeature(featureKey: String) {
    // Writes true to the promoted flag, which isRequired and streamFeature read.
    preferences.getBoolean("com.belleto.FEATURE_PROMOTED_$featureKey").set(true)
  }

  override fun isRequired(featureKey: String): Boolean {
    return preferences.getBoolean("com.belleto.FEATURE_PROMOTED_$featureKey").get()
  }
}

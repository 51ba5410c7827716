/*
 * Wallet preconditions, each deciding through its own isSatisfied override, which may consult the
 * feature repository.
 */
package app.wallet4

import app.feature3.FeatureRepository

enum class WalletPrecondition {
  NFC {
    override fun isSatisfied(featureRepository: FeatureRepository): Boolean {
      return false
    }
  },
  SECURE_LOCK_SCREEN {
    override fun isSatisfied(featureRepository: FeatureRepository): Boolean {
      return true
    }
  },
  /**
   * Satisfied only while the feature_google_pay flag is disabled.
   */
  DEFAULT_PAY_APP {
    override fun isSatisfied(featureRepository: FeatureRepository): Boolean {
      return !featureRepository.isEnabled("feature_google_pay")
    }
  };

  abstract fun isSatisfied(featureRepository: FeatureRepository): Boolean
}

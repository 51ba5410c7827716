/*
 * Creates a view holder factory that pairs the feature promotion layout with
 * FeaturePromotionViewImpl's constructor reference.
 */
package app.promotion

import app.listplugin.ViewHolderFactory
import dralezo.FeaturePromotionViewImpl
import overview.OverviewLayoutRes

object PromotionModule {

  fun createPromotionCard(): ViewHolderFactory<*, *> {
    return ViewHolderFactory(
      viewLayoutId = OverviewLayoutRes.view_feature_promotion,
      create = ::FeaturePromotionViewImpl)
  }
}

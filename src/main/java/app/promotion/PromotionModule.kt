package app.promotion

import app.listplugin.ViewHolderFactory
import dralezo.DraleZoViewImpl
import overview.OverviewLayoutRes

object PromotionModule {

  /**
   * Each call returns a new factory that builds promotion views from that layout.
   */
  fun createPromotionCard(): ViewHolderFactory<*, *> {
    return ViewHolderFactory<DraleZoModel, DraleZoViewImpl>(
      viewResId = OverviewLayoutRes.view_feature_promotion,
      factoryFun = ::DraleZoViewImpl)
  }
}

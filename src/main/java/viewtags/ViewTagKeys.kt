package viewtags

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val productType: Int = R.id.productType
    const val product_type: Int = R.id.product_type
}

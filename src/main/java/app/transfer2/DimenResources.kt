package app.transfer2

import lv.belleto.mobile.R

/**
 * The transfer screens' sizes under the names their loading placeholders read.
 */
object DimenResources {
    const val listItemHeight: Int = R.dimen.transfer_list_item_height
    const val horizontalPadding: Int = R.dimen.item_horizontal_padding
}

/**
 * The transfer screens' colours under the names their loading placeholders read.
 */
object ColorResources {
    const val shimmerBase: Int = R.color.shimmer_background
}

package overview

/** The category chip's colours (unselected stroke and background, icon tint) under the names that it reads. */
object Attr {
    const val chipIconTint: Int = R.color.expense_chip_icon_tint
    const val chipStrokeColor: Int = R.color.expense_chip_stroke
    const val chipBackgroundColor: Int = R.color.expense_chip_background
}

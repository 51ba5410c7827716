/*
 * Pairs with CategoryColors: both objects list the same fifteen codes, each named with its prefix
 * followed by the code. A code that is not listed, such as 2, has neither an icon nor a colour
 * constant.
 */
package overview

/**
 * The expense categories' icons (expense.resources.ExpenseCategoryMapper), one per category code.
 */
object CategoryIcons {
    const val ICON_CATEGORY_1: Int = R.drawable.ic_category_1
    const val ICON_CATEGORY_13: Int = R.drawable.ic_category_13
    const val ICON_CATEGORY_32: Int = R.drawable.ic_category_32
    const val ICON_CATEGORY_40: Int = R.drawable.ic_category_40
    const val ICON_CATEGORY_48: Int = R.drawable.ic_category_48
    const val ICON_CATEGORY_54: Int = R.drawable.ic_category_54
    const val ICON_CATEGORY_64: Int = R.drawable.ic_category_64
    const val ICON_CATEGORY_70: Int = R.drawable.ic_category_70
    const val ICON_CATEGORY_86: Int = R.drawable.ic_category_86
    const val ICON_CATEGORY_96: Int = R.drawable.ic_category_96
    const val ICON_CATEGORY_101: Int = R.drawable.ic_category_101
    const val ICON_CATEGORY_112: Int = R.drawable.ic_category_112
    const val ICON_CATEGORY_116: Int = R.drawable.ic_category_116
    const val ICON_CATEGORY_210: Int = R.drawable.ic_category_210
    const val ICON_CATEGORY_307: Int = R.drawable.ic_category_307
}

/*
 * Turns a CategoryId into display resources by picking a colour and icon pair from its numeric
 * code, then bundling them with the category's own id and title into an ExpenseCategoryResources.
 * The extension function does all the work, and the ExpenseCategoryMapper object only forwards to
 * it, so both routes give the same result.
 */
package expense.resources

import app.zenrivia.CategoryId
import overview.CategoryColors
import overview.CategoryIcons

fun CategoryId.toExpenseCategoryResources(): ExpenseCategoryResources {
    // The code is converted with toInt before matching. For example, code 13 selects
    // COLOR_CATEGORY_13 and ICON_CATEGORY_13, while code 5 matches no branch.
    val (color, icon) = when (code.toInt()) {
        1 -> CategoryColors.COLOR_CATEGORY_1 to CategoryIcons.ICON_CATEGORY_1
        13 -> CategoryColors.COLOR_CATEGORY_13 to CategoryIcons.ICON_CATEGORY_13
        32 -> CategoryColors.COLOR_CATEGORY_32 to CategoryIcons.ICON_CATEGORY_32
        40 -> CategoryColors.COLOR_CATEGORY_40 to CategoryIcons.ICON_CATEGORY_40
        48 -> CategoryColors.COLOR_CATEGORY_48 to CategoryIcons.ICON_CATEGORY_48
        54 -> CategoryColors.COLOR_CATEGORY_54 to CategoryIcons.ICON_CATEGORY_54
        64 -> CategoryColors.COLOR_CATEGORY_64 to CategoryIcons.ICON_CATEGORY_64
        70 -> CategoryColors.COLOR_CATEGORY_70 to CategoryIcons.ICON_CATEGORY_70
        86 -> CategoryColors.COLOR_CATEGORY_86 to CategoryIcons.ICON_CATEGORY_86
        96 -> CategoryColors.COLOR_CATEGORY_96 to CategoryIcons.ICON_CATEGORY_96
        101 -> CategoryColors.COLOR_CATEGORY_101 to CategoryIcons.ICON_CATEGORY_101
        112 -> CategoryColors.COLOR_CATEGORY_112 to CategoryIcons.ICON_CATEGORY_112
        116 -> CategoryColors.COLOR_CATEGORY_116 to CategoryIcons.ICON_CATEGORY_116
        210 -> CategoryColors.COLOR_CATEGORY_210 to CategoryIcons.ICON_CATEGORY_210
        307 -> CategoryColors.COLOR_CATEGORY_307 to CategoryIcons.ICON_CATEGORY_307
        // Unknown codes fall back to the resources of code 112
        else -> CategoryColors.COLOR_CATEGORY_112 to CategoryIcons.ICON_CATEGORY_112
    }
    // Only the colour and icon depend on the code; id and title are copied unchanged from the
    // receiver.
    return ExpenseCategoryResources(id, title, color, icon)
}

/** The mapping as the statement's and the search's rows call it, with the category handed in. */
object ExpenseCategoryMapper {
    /**
     * Kept as a plain function so callers can pass the category as an argument instead of using
     * the extension syntax.
     */
    fun toExpenseCategoryResources(category: CategoryId): ExpenseCategoryResources = category.toExpenseCategoryResources()
}

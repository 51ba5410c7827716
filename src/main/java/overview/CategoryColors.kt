/*
 * Maps expense category codes to colour resources by name, COLOR_CATEGORY_ followed by the code,
 * as compile-time constants. The codes are sparse, so a code between those listed, such as 2, has
 * no constant here.
 */
package overview

/**
 * The expense categories' colours (expense.resources.ExpenseCategoryMapper), one per category code.
 */
object CategoryColors {
    const val COLOR_CATEGORY_1: Int = R.color.category_1
    const val COLOR_CATEGORY_13: Int = R.color.category_13
    const val COLOR_CATEGORY_32: Int = R.color.category_32
    const val COLOR_CATEGORY_40: Int = R.color.category_40
    const val COLOR_CATEGORY_48: Int = R.color.category_48
    const val COLOR_CATEGORY_54: Int = R.color.category_54
    const val COLOR_CATEGORY_64: Int = R.color.category_64
    const val COLOR_CATEGORY_70: Int = R.color.category_70
    const val COLOR_CATEGORY_86: Int = R.color.category_86
    const val COLOR_CATEGORY_96: Int = R.color.category_96
    const val COLOR_CATEGORY_101: Int = R.color.category_101
    const val COLOR_CATEGORY_112: Int = R.color.category_112
    const val COLOR_CATEGORY_116: Int = R.color.category_116
    const val COLOR_CATEGORY_210: Int = R.color.category_210
    const val COLOR_CATEGORY_307: Int = R.color.category_307
}

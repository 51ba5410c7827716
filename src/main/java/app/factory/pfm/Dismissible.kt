/*
 * Single-method contract for anything that can be dismissed; PfmSplitCategoriesView extends it.
 */
package app.factory.pfm

interface Dismissible {
    fun dismiss()
}

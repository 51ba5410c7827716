/*
 * Lets an adapter decide, per position, whether a divider follows.
 */
package app.loader

interface DividerSupportingAdapter {

    fun hasDividerAt(position: Int): Boolean
}

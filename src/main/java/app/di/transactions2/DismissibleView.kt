/*
 * A view that can be told to close itself.
 */
package app.di.transactions2

interface DismissibleView {

    fun dismiss()
}
